/*
 * Immutable pair of a title and a subtitle, both required to be non-null, with value equality. Two
 * requests are equal exactly when both their titles and their subtitles are equal, and the hash
 * combines the two strings.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationRequest {
    private final String subtitle;
    private final String title;

    public AuthenticationRequest(String title, String subtitle) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.title = title;
        this.subtitle = subtitle;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthenticationRequest)) {
            return false;
        }
        AuthenticationRequest authenticationRequest = (AuthenticationRequest) other;
        if (!Intrinsics.areEqual(this.title, authenticationRequest.title) || !Intrinsics.areEqual(this.subtitle, authenticationRequest.subtitle)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The constructor rejects nulls, so both strings can be hashed directly. The result is 31
        // * title hash + subtitle hash, so swapping the title and subtitle usually changes it.
        int result = this.title.hashCode();
        return (result * 31) + this.subtitle.hashCode();
    }

    @Override
    public String toString() {
        return "AuthenticationRequest(title=" + this.title + ", subtitle=" + this.subtitle + ")";
    }
}
