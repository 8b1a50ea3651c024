/*
 * Reads the browser_fallback_url string extra from an Intent and returns it only when
 * DataUriParser accepts it as a valid URL, otherwise null.
 */
package app.browser;

import android.content.Intent;

import analytics.AnalyticsRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class FallbackUrlExtractor {
    public static final FallbackUrlExtractor INSTANCE = new FallbackUrlExtractor();

    private FallbackUrlExtractor() {
    }

    public static String getFallbackUrl(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        try {
            String stringExtra = getStringExtra(intent, "browser_fallback_url");
            if (stringExtra == null || !DataUriParser.INSTANCE.isValidUrl(stringExtra)) {
                return null;
            }
            return stringExtra;
        } catch (Throwable throwable) {
            AnalyticsRegistry.getInstance().logError(throwable);
            return null;
        }
    }

    public static String getStringExtra(Intent intent, String name) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(name, "name");
        try {
            return intent.getStringExtra(name);
        } catch (Throwable unused) {
            return null;
        }
    }
}
