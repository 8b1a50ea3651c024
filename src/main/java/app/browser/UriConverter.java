package app.browser;

import android.net.Uri;

/** Room type converter: a Uri to and from its string form (null stays null). */
public final class UriConverter {
    public final String fromUri(Uri uri) {
        return uri != null ? uri.toString() : null;
    }

    public final Uri toUri(String value) {
        return value != null ? Uri.parse(value) : null;
    }
}
