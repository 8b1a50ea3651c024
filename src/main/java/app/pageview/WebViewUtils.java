/*
 * Static WebView helpers: stopping a load, checking for file URLs, extracting a normalized host
 * and running JavaScript with an optional result callback.
 */
package app.pageview;

import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;

import app.browser.DataUriParser;
import app.browser.HostUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebViewUtils {
    public static final WebViewUtils INSTANCE = new WebViewUtils();

    // Stops the page's own loading before an error page is put in its place.
    public final void prepare(WebView view) {
        view.stopLoading();
    }

    public static final boolean isFileUrl(String url) {
        return URLUtil.isFileUrl(url);
    }

    /**
     * Returns null when the parsed URI has no host, for example a relative or opaque URL.
     * Otherwise the host is normalized by HostUtils.
     */
    public static final String extractHost(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String result;
        if (host != null) {
            HostUtils parser = HostUtils.INSTANCE;
            result = parser.normalizeHost(host);
        } else {
            result = null;
        }
        return result;
    }

    public static final void evaluateJs(WebView view, String js, Function1<? super String, Unit> callback) {
        // The lambda passes the result through invokeCallback, so a null callback is accepted and
        // the result is simply discarded.
        view.evaluateJavascript(js, (value) -> invokeCallback(callback, value));
    }

    // bit 4 of the mask selects the default (no callback)
    @SuppressWarnings("unchecked")
    public static void evaluateJsDefault(WebView view, String js, Function1 callback,
                                         int mask, Object marker) {
        if ((mask & 4) != 0) {
            callback = null;
        }

        evaluateJs(view, js, callback);
    }

    @SuppressWarnings("unchecked")
    private static final void invokeCallback(Function1 callback, String value) {
        if (callback != null) {
            callback.invoke(value);
        }

    }


}
