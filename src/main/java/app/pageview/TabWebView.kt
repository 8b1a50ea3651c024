package app.pageview

import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import app.browser.IncrementingCounter
import app.browser.NonNullMutableObservable
import app.browser.NullableMutableObservable
import app.history.Tab
import com.opera.cryptobrowser.dapp.securityinfo.DappSecurityInfo
import org.json.JSONArray

/**
 * The WebView that shows one [Tab]: besides the page it carries the observable state of the load (loading flag,
 * progress, SSL problems, a pending question to open another app, the dapp security report), which
 * ActivePageViewModel follows for the tab on screen.
 */
open class TabWebView(context: Context, val tab: Tab) : WebView(context) {

    val loadingState = NonNullMutableObservable(false)
    val loadingProgress = NonNullMutableObservable(0f)
    val onLoadingStarted = IncrementingCounter()
    val sslError = NullableMutableObservable<SslError>()
    val pendingSslError = NullableMutableObservable<PageView.PendingSslError>()
    val pendingStartExternalActivityQuestion = NullableMutableObservable<String>()
    val dappSecurityInfo = NullableMutableObservable<DappSecurityInfo>()
    val showDappSecurityInfoHint = NonNullMutableObservable(false)

    /** Set when a secure page loaded a resource over plain http. */
    var hasInsecureResources = false

    /** The page came over https without any SSL error or insecure resource. */
    val fullySecure: Boolean
        get() = url?.startsWith("https://") == true && sslError.value == null && !hasInsecureResources

    val isPrivateTab: Boolean get() = tab.isPrivate

    /** Calls back with the text that the user selected in the page (empty if none). */
    fun evaluateSelectedText(callback: (String) -> Unit) {
        evaluateJavascript("(function(){return window.getSelection().toString();})()") { result ->
            callback(decodeJsString(result))
        }
    }

    fun isDappDangerous(): Boolean = dappSecurityInfo.value?.isDangerous() == true

    fun proceedPendingSslError() {
        pendingSslError.value?.handler?.proceed()
        pendingSslError.set(null)
    }

    fun cancelPendingSslError() {
        pendingSslError.value?.handler?.cancel()
        pendingSslError.set(null)
    }

    fun dismissPendingExternalActivity() {
        pendingStartExternalActivityQuestion.set(null)
    }

    /** Stops a load in progress; a stopped page is reloaded (the stop/reload button), an empty one goes home. */
    fun reloadOrLoadHome() {
        when {
            loadingState.value -> stopLoading()
            url.isNullOrEmpty() -> loadUrl(tab.url.value)
            else -> reload()
        }
    }

    private companion object {
        // evaluateJavascript hands back a JSON value: a quoted string, or null.
        fun decodeJsString(result: String?): String {
            if (result == null || result == "null") return ""
            return try {
                JSONArray("[$result]").getString(0)
            } catch (e: Exception) {
                result.trim('"')
            }
        }
    }
}
