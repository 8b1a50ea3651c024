/*
 * Chooses a Favicon variant for a host, URL and optional bitmap, in priority order. The order is a
 * bundled resource id from FaviconResolver, then the bitmap, then a non-blank URL to load, then a
 * coloured letter from the host, and finally a placeholder. letterFavicon pairs an uppercase
 * initial taken from the cleaned host with a colour chosen by hashing the raw host.
 */
package favicon;

import android.graphics.Bitmap;

import java.util.Locale;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.browser.HostUtils;

public final class FaviconFactory {
    /**
     * Entry point for default arguments: bit 4 of mask replaces bitmap with null, and marker is
     * not read.
     */
    public static Favicon create$default(FaviconFactory faviconFactory, String host, String url, Bitmap bitmap, int mask, Object marker) {
        if ((mask & 4) != 0) {
            bitmap = null;
        }
        return faviconFactory.create(host, url, bitmap);
    }

    public final Favicon create(String host, String url, Bitmap bitmap) {
        Integer it = host != null ? FaviconResolver.INSTANCE.resolveId(host) : null;
        if (it != null) {
            return new Favicon.Resource(it.intValue());
        }
        if (bitmap != null) {
            // An empty URL is stored as null alongside the bitmap, but a blank one such as " " is
            // kept.
            if (url == null || url.length() <= 0) {
                url = null;
            }
            return new Favicon.Image(bitmap, url);
        }
        if (url != null && !StringsKt.isBlank(url)) {
            return new Favicon.Url(url);
        }
        // Reached only when there is no resolved id, no bitmap, and a URL that is null or blank. A
        // blank or null host falls through to Placeholder.
        if (host != null && !StringsKt.isBlank(host)) {
            return letterFavicon(host);
        }
        return new Favicon.Placeholder();
    }

    public final Favicon.Letter letterFavicon(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        return new Favicon.Letter(capitalInitial(hostname), colorIndex(hostname));
    }

    private final String cleanHost(String host) {
        String it = HostUtils.INSTANCE.normalizeHost(host);
        if (!(!StringsKt.isBlank(it))) {
            it = null;
        }
        // Falls back to the raw host when HostUtils.normalizeHost gives a blank string.
        return it != null ? it : host;
    }

    private final String capitalInitial(String host) {
        String host2 = cleanHost(host);
        String it = StringsKt.take(host2, 1);
        // Uppercasing follows the default locale, so the initial can differ by device language,
        // for example for "i" in Turkish.
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String it2 = it.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(it2, "this as java.lang.String).toUpperCase(locale)");
        return it2;
    }

    private final int colorIndex(String host) {
        // Returns the colour value itself, not an index. For example, a hash of 10 gives 10 % 7 =
        // 3, which selects the fourth entry; the long is then narrowed to its low 32 bits.
        int hash = Math.abs(host.hashCode()) % FaviconColors.getColors().length;
        return (int) FaviconColors.getColors()[hash].longValue();
    }
}
