package app.browser

import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.opera.cryptobrowser.BaseActivity

/** Darkens web content in the app's dark theme (where the WebView supports it). */
object DarkModeHelper {

    fun applyDarkMode(webView: WebView) {
        val dark = (webView.context as? BaseActivity)?.isDarkTheme ?: false
        val supported = try {
            WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)
        } catch (e: RuntimeException) {
            // No WebView provider to ask (e.g. under Robolectric).
            false
        }
        if (supported) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.settings, dark)
        }
    }
}
