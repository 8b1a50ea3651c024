/*
 * Tracks the load of one WebView page: it decides whether to show an insecure-connection or fraud
 * warning, loads per-host settings, and fetches dapp security info. For a main-frame request,
 * onInterceptRequest or maybeUpgradeNavigation runs first and stores an HTTPS upgrade result and
 * an advisory lookup job. onLoadStarted then starts loading the host settings and, on uiScope,
 * reads those stored results to pick at most one warning page. The JS injector gets a lambda that
 * waits for those settings before it decides on ad blocking.
 */
package app.pageview

import android.net.Uri
import android.webkit.WebView
import app.browser.DataUriParser
import app.browser.NonNullMutableObservable
import app.browser.NullableMutableObservable
import app.dns.HttpsUpgrader
import app.history.PermissionStore
import app.history.Sitecheck
import app.partner.DappSuggestionsProvider
import com.opera.cryptobrowser.dapp.securityinfo.DappSecurityInfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dapp.securityinfo.DappSecurityInfoFetcher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient

class LoadModel(
    @Assisted private val pageJsInjector: PageViewJsInjector,
    @Assisted private val errorPageController: ErrorPageHandler,
    private val uiScope: CoroutineScope,
    private val dappSuggestionsProvider: DappSuggestionsProvider,
    private val dappSecurityInfoFetcher: DappSecurityInfoFetcher,
    private val siteSettings: PermissionStore,
    private val okhttp: OkHttpClient,
    private val sitecheck: Sitecheck,
    private val httpsUpgrader: HttpsUpgrader,
    private val browserPreferences: HttpsOnlySettings,
) {
    /**
     * Replaced on each requestSitecheck call and awaited in onLoadStarted's UI coroutine; a
     * non-null advisory leads to a fraud warning.
     */
    private var sitecheckJob: Deferred<Sitecheck.Advisory?>? = null

    /**
     * Written on the caller's thread in onLoadStarted and read later inside a uiScope coroutine,
     * so the volatile write makes the latest URL visible there.
     */
    @Volatile
    var currentUrl: String = ""
        private set

    /**
     * Which warning page, if any, the current main-frame load shows and for which URI; instances
     * come only from the companion factories.
     */
    class LoadState private constructor(
        val uri: Uri,
        val kind: WarningKind
    ) {
        companion object {
            fun empty() = LoadState(Uri.EMPTY, WarningKind.EMPTY)
            fun fraudWarning(uri: Uri) = LoadState(uri, WarningKind.FRAUD_WARNING)
            fun insecureConnection(uri: Uri) = LoadState(uri, WarningKind.INSECURE_CONNECTION)
        }

        enum class WarningKind {
            EMPTY,
            FRAUD_WARNING,
            INSECURE_CONNECTION,
        }
    }

    /**
     * Reset to empty for every intercepted main-frame request; onLoadStarted sets it just before
     * it shows an error page.
     */
    var loadState = LoadState.empty()
    /**
     * Cleared only after an insecure-connection warning is shown; otherwise it stays until the
     * next non-null tryToUpgradeRequest overwrites it.
     */
    var upgradeResult: HttpsUpgrader.UpgradeResult? = null
        private set

    /**
     * Set to null for every load with a host, then filled by the dapp security callback.
     */
    val securityInfoState = NullableMutableObservable<DappSecurityInfo>(null)

    var intercepting = false
    /**
     * True only while recordDappVisit runs for a dapp host that was not yet allowed.
     */
    val loadingState = NonNullMutableObservable(false)

    data class DelayedSiteSettings(
        val disableAdBlock: Boolean = false,
        val disableTrackerBlocking: Boolean = false,
        val excludedFromSecureConnections: Boolean = false,
    )
    
    /**
     * Starts already completed with all-false defaults, so awaiting it before the first load never
     * suspends.
     */
    var delayedSettings: kotlinx.coroutines.Deferred<DelayedSiteSettings> = CompletableDeferred(DelayedSiteSettings())
        private set

    fun onLoadStarted(v: WebView, url: String?, isMainFrame: Boolean) {
        if (url == null) return
        currentUrl = url

        val uri = Uri.parse(url)

        // A URI with no host, such as one without an authority part, gets the defaults at once; a
        // URI with a host reads its stored settings on the IO dispatcher.
        delayedSettings = if (uri.host == null) {
            CompletableDeferred(DelayedSiteSettings())
        } else {
            CoroutineScope(Dispatchers.IO).async {
                siteSettings.hostSettings(uri, isMainFrame)?.let { settings ->
                    DelayedSiteSettings(
                        settings.excludedFromAdblock,
                        settings.excludedFromTrackerBlocking,
                        settings.excludedFromSecureConnections,
                    )
                } ?: DelayedSiteSettings()
            }
        }

        // A pending error response suppresses both warnings. If both could apply, the
        // insecure-connection check wins, because it returns before the advisory is awaited.
        uiScope.launch {
            // Suppress any warnings if this request results in an error
            if (errorPageController.hasPendingResponse()) {
                return@launch
            }

            upgradeResult?.let { result ->
                if (checkSecureConnections() && result.isInsecure) {
                    loadState = LoadState.insecureConnection(Uri.parse(result.url))
                    errorPageController.showError(0, result.url, false, null, true)
                    upgradeResult = null
                    return@launch
                }
            }

            // Suspends until the advisory lookup finishes; a null job or a null advisory shows
            // nothing.
            sitecheckJob?.await()?.let { advisory ->
                loadState = LoadState.fraudWarning(Uri.parse(currentUrl))
                errorPageController.showError(0, url, false, advisory)
            }
        }

        val host = uri.host

        if (host != null) {
            securityInfoState.set(null)
            if (dappSuggestionsProvider.isSuggestedHost(host)) {
                // The result is applied on uiScope; a null result only clears the state, and a
                // host that is already allowed is not recorded again.
                dappSecurityInfoFetcher.fetchSecurityInfo(okhttp, host) { dappSecurityInfo ->
                    uiScope.launch {
                        securityInfoState.set(dappSecurityInfo)

                        if (dappSecurityInfo == null) return@launch
                        if (siteSettings.isAllowed(uri, isMainFrame)) return@launch

                        loadingState.set(true)
                        siteSettings.recordDappVisit(uri, isMainFrame, allow = true)
                        loadingState.set(false)
                    }
                }
            }
        }

        // The lambda reads delayedSettings when the injector calls it, so it awaits whichever
        // load's settings are current at that moment.
        pageJsInjector.startInject(v, url) { !delayedSettings.await().disableAdBlock }
    }

    /**
     * Cancels the previous lookup so that only the newest request's advisory can be awaited; a
     * null uri leaves no job at all.
     */
    fun requestSitecheck(uri: Uri?) {
        sitecheckJob?.cancel()
        sitecheckJob = uri?.let {
            CoroutineScope(Dispatchers.IO).async {
                sitecheck.getAdvisory(it)
            }
        }
    }

    /**
     * Blocks the calling thread until the upgrader answers; a null uri keeps the previous result.
     */
    private fun tryToUpgradeRequest(uri: Uri?) {
        if (uri == null) {
            return
        }
        runBlocking { httpsUpgrader.tryUpgrade(uri) }.let {
            upgradeResult = it
        }
    }

    /**
     * True only when HTTPS-only is on and the current host is not excluded; it waits for that
     * load's site settings.
     */
    private suspend fun checkSecureConnections(): Boolean {
        if (browserPreferences.httpsOnly.get()) {
            return runBlocking { !delayedSettings.await().excludedFromSecureConnections }
        } else {
            return false
        }
    }

    fun resetJsInjector() {
        pageJsInjector.reset()
    }

    /**
     * Exempt when the URL has the same origin as the referrer, or when there is no referrer and
     * the URL is an ENS name.
     */
    private fun isExemptUrl(referrer: String, url: String) =
        (DataUriParser.isSameOrigin(referrer, url) || (referrer.isBlank() && DataUriParser.isEnsName(Uri.parse(url))))

    /**
     * Runs on uiScope's context while blocking the caller. A subresource request passes null,
     * which cancels any pending advisory lookup and leaves upgradeResult unchanged.
     */
    fun onInterceptRequest(isMainFrame: Boolean, url: Uri) {
        runBlocking(uiScope.coroutineContext) {
            intercepting = isMainFrame
            if (isMainFrame) {
                loadState = LoadState.empty()
            }
            requestSitecheck(
                if (isMainFrame) url else null
            )
            tryToUpgradeRequest(
                if (isMainFrame) url else null
            )
        }
    }

    fun onPageFinished(v: WebView, url: String) {
        pageJsInjector.onPageFinished(v, url)
    }

    /**
     * Tries an upgrade only for a main-frame navigation that is not exempt.
     */
    fun maybeUpgradeNavigation(referrer: String, url: String, isMainFrame: Boolean) {
        if (isMainFrame && !isExemptUrl(referrer, url)) {
            tryToUpgradeRequest(Uri.parse(url))
        }
    }

    interface Factory {
        fun create(
            pageJsInjector: PageViewJsInjector,
            errorPageController: ErrorPageHandler
        ): LoadModel
    }
}
