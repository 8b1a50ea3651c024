/*
 * Builds a Google Translate link that shows a given page in a target language.
 */
package app.pageview;

import android.net.Uri;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TranslateUrls {
    /**
     * The page URL goes into the u parameter, and Uri.Builder encodes it. A target of "auto" is
     * replaced by the device locale's language, so "auto" on a French-locale device gives tl=fr.
     * Any other value is passed through unchanged.
     */
    private static final String buildTranslateUrl(String url, String targetLang) {
        String language = Intrinsics.areEqual(targetLang, "auto") ? Locale.getDefault().getLanguage() : targetLang;
        String str = new Uri.Builder()
                .scheme("https")
                .authority("translate.google.com")
                .path("translate")
                .appendQueryParameter("tl", language)
                .appendQueryParameter("js", "y")
                .appendQueryParameter("ie", "UTF-8")
                .appendQueryParameter("u", url)
                .toString();
        Intrinsics.checkNotNullExpressionValue(str, "Builder()\n    .scheme(\"h\u2026ranslate)\n    .toString()");
        return str;
    }

    /**
     * Public entry point that delegates its arguments unchanged.
     */
    public static final String translateUrl(String url, String targetLang) {
        return buildTranslateUrl(url, targetLang);
    }
}
