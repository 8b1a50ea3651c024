package app.browser

import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.opera.cryptobrowser.BaseActivity

/** Darkens web content in the app's dark theme (where the WebView supports it). */
object DarkModeHelper {

    fun applyDarkMode(webView: WebView) {
        val dark = (webView.context as? BaseActivity)?.isDarkTheme ?: false
        try {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.settings, dark)
            }
        } catch (e: RuntimeException) {
            // No WebView provider to ask or to set it on (e.g. under Robolectric).
        }
    }
}
