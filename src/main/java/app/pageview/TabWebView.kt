package app.pageview

import analytics.Analytics
import analytics.AnalyticsRegistry
import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import app.browser.DarkModeHelper
import app.browser.IncrementingCounter
import app.browser.NonNullMutableObservable
import app.browser.NullableMutableObservable
import app.history.Originator
import app.history.Preferences
import app.history.Tab
import com.opera.cryptobrowser.BaseActivity
import com.opera.cryptobrowser.MediaCaptureNotificationService
import com.opera.cryptobrowser.dapp.securityinfo.DappSecurityInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.json.JSONArray

/**
 * The WebView that shows one [Tab]: besides the page it carries the observable state of the load (loading flag,
 * progress, SSL problems, a pending question to open another app, the dapp security report), which
 * ActivePageViewModel follows for the tab on screen.
 */
open class TabWebView(context: Context, val tab: Tab) : WebView(context), LifecycleOwner {

    // The page's own lifecycle: resumed while it is on screen (attached), created while off screen, destroyed with
    // the page. The page's dialogs and sheets (its coordinator scope) and its requests follow it.
    private val lifecycleRegistry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }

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

    /** The activity that shows the page (the pages of the browser are created by MainActivity). */
    val activity: BaseActivity get() = context as BaseActivity

    val analytics: Analytics get() = AnalyticsRegistry.getInstance()

    /** Work of this page on the main thread; cancelled when the page is destroyed. */
    val uiScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Set by TabWebViewFactory: opens the links that the page wants in a new tab. */
    var pageViewsController: PageViewsController? = null

    /** What the page's navigation handling (its PageViewClient) does for the questions that the page asks. */
    interface Navigation {
        /** Opens the url in the app that handles it, without asking the user again. */
        fun handleUrlAfterRedirect(webView: WebView?, url: String): Boolean
    }

    /** The page's navigation handling (a PageViewClient, set by TabWebViewFactory). */
    var pageViewClient: WebViewClient? = null

    /** Sites whose video controls need a user gesture to go fullscreen get a clickable overlay. */
    var useUserGestureVideoWorkarounds = false

    /** A page opened by another page (window.open): its first load keeps the url that the WebView reports. */
    var isFirstPageLoadInChildTab = false

    /** The renderer of the page went away (PageViewClient.onRenderProcessGone). */
    var crashed = false

    /** The page was created again after its renderer crashed: it comes back from its saved state only. */
    var restoredAfterCrash = false

    /** What the page captures (camera, microphone) with the user's permission; shown as a notification. */
    var mediaCaptureType = MediaCaptureNotificationService.MediaCaptureType.NO_MEDIA
        private set

    fun setMediaCaptureType(type: MediaCaptureNotificationService.MediaCaptureType) {
        if (type == mediaCaptureType) return
        mediaCaptureType = type
        MediaCaptureNotificationService.update(context, type)
    }

    /** Follows the app's theme: web content is darkened in the dark theme. */
    fun updateDarkMode() {
        DarkModeHelper.applyDarkMode(this)
    }

    /** The page asked to open another app (an unsupported scheme): the user is asked first. */
    fun onExternalActivityRequested(url: String) {
        pendingStartExternalActivityQuestion.set(url)
    }

    /** An SSL error on the page's own url: the load waits for the user's answer. */
    fun onSslError(handler: SslErrorHandler, error: SslError) {
        sslError.set(error)
        pendingSslError.set(PageView.PendingSslError(handler, error))
    }

    /** Opens a link of this page in a new tab, whose parent is this tab. */
    fun openInNewTab(url: String) {
        pageViewsController?.openNewTab(url, Originator(tab.id, tab.isPrivate))
    }

    override fun destroy() {
        uiScope.cancel()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.destroy()
    }

    /** Calls back with the text that the user selected in the page (empty if none). */
    fun evaluateSelectedText(callback: (String) -> Unit) {
        evaluateJavascript("(function(){return window.getSelection().toString();})()") { result ->
            callback(decodeJsString(result))
        }
    }

    fun isDappDangerous(): Boolean = dappSecurityInfo.value?.isDangerous() == true

    open fun proceedPendingSslError() {
        pendingSslError.value?.handler?.proceed()
        pendingSslError.set(null)
    }

    fun cancelPendingSslError() {
        pendingSslError.value?.handler?.cancel()
        pendingSslError.set(null)
    }

    /** Opens the app that the page asked for, this time ("just once"). */
    fun cancelPendingExternalActivity() {
        val url = pendingStartExternalActivityQuestion.value ?: return
        pendingStartExternalActivityQuestion.set(null)
        (pageViewClient as? Navigation)?.handleUrlAfterRedirect(this, url)
    }

    /** Opens the app that the page asked for, and opens links in apps without asking from now on ("always"). */
    fun rememberAlways() {
        Preferences.PreferenceItem.StringEnumPreferenceItem.linkPreference.instance.set(true)
        cancelPendingExternalActivity()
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
