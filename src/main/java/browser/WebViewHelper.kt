package browser

import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import org.json.JSONObject

/** Helpers for the app's own WebViews (e.g. the crypto corner): dark theme and calls into the page's JavaScript. */
object WebViewHelper {

    /** Darkens (or not) the web content of [webView] for the app's dark theme, where the WebView supports it. */
    @Suppress("DEPRECATION")
    fun applyDarkTheme(webView: WebView, dark: Boolean) {
        val supported = try {
            WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)
        } catch (e: RuntimeException) {
            // No WebView provider to ask (e.g. under Robolectric).
            false
        }
        if (supported) {
            WebSettingsCompat.setForceDark(
                webView.settings,
                if (dark) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF,
            )
        }
    }

    /** Calls the page's JavaScript function [function] with [params] (as JSON values); [callback] gets the result. */
    fun evaluateFunction(webView: WebView, function: String, vararg params: Any?, callback: ValueCallback<String>? = null) {
        val args = params.joinToString(",") { toJsValue(it) }
        webView.evaluateJavascript("$function($args)", callback)
    }

    private fun toJsValue(value: Any?): String = when (value) {
        null -> "null"
        is String -> JSONObject.quote(value)
        is Number, is Boolean -> value.toString()
        else -> JSONObject.wrap(value)?.toString() ?: JSONObject.quote(value.toString())
    }
}
