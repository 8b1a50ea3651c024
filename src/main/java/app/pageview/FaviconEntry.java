/*
 * Immutable value pairing an icon size with its URL, compared and hashed by both fields.
 */
package app.pageview;

import kotlin.jvm.internal.Intrinsics;

public final class FaviconEntry {
    private final int size;
    private final String url;

    public FaviconEntry(int size, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.size = size;
        this.url = url;
    }

    public final int getSize() {
        return this.size;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Equal only when both size and url match; any object that is not a FaviconEntry is unequal.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FaviconEntry)) return false;
        FaviconEntry entry = (FaviconEntry) other;
        if (this.size != entry.size) return false;
        return Intrinsics.areEqual(this.url, entry.url);
    }

    /**
     * Computes 31 × the size hash + the URL hash. For example, size 16 gives 496 plus the URL's
     * hash, which keeps it consistent with equals.
     */
    public int hashCode() {
        int hashCode = Integer.hashCode(this.size);
        return this.url.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "FaviconEntry(size=" + this.size + ", url=" + this.url + ')';
    }
}
