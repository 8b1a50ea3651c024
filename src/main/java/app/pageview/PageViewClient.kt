/*
 * Drives one tab's WebView through navigation, loading and error callbacks, deciding for each URL
 * whether the WebView loads it or it is routed elsewhere. Override checks, history updates and the
 * public entry points all go through handleUrl, which records the step in a NavigationTracker,
 * asks the injected handledOutside router and may then fall back to an intent's fallback URL. Load
 * callbacks update the tab model, loading state, analytics counters and history, while failures go
 * to the error page controller. mainUri, errorUrl and the tracker flags are shared across
 * callbacks and are reset when a navigation finishes or leaves the WebView. Page scripts reach
 * back, filterUrl and proceed through the "_pvc_" bridge.
 */
package app.pageview

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.browser.DarkModeHelper
import app.browser.ExternalLinkRouter
import app.browser.FallbackUrlExtractor
import app.browser.IpfsUriResolver
import app.browser.SearchEngineRegistry
import app.browser.WebTranslator
import app.pageview.WebViewUtils
import app.browser.isIntentScheme
import app.browser.isMarketScheme
import app.browser.isTelegramScheme
import app.dns.HttpsUpgrader
import app.history.HistoryModel
import app.history.PermissionStore
import app.history.Preferences
import app.history.Sitecheck
import app.history.SslErrorWhitelist
import app.history.Tab
import app.history.TabModel
import com.opera.cryptobrowser.MediaCaptureNotificationService
import com.opera.cryptobrowser.models.CookieDialogBlocker
import java.net.URISyntaxException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Every collaborator is injected, so this client only sequences the calls; the function parameters
 * let the caller decide how external intents, activity starts and HTTP auth prompts are handled.
 */
class PageViewClient(
        private val pageView: app.pageview.TabWebView,
        private val pageViewsController: app.pageview.PageViewsController,
        private val goBack: () -> Unit,
        private val handledOutside: (Intent, String, String, Boolean, Boolean, Boolean, Boolean, Boolean, app.pageview.PageViewClient.NavigationTracker) -> app.browser.ExternalLinkRouter.HandleResult,
        private val startActivity: (Intent, Boolean, app.pageview.PageViewClient.NavigationTracker, Boolean) -> app.browser.ExternalLinkRouter.HandleResult,
        private val handleGetHttpAuth: (String, Boolean, (String?, String?) -> Unit) -> Unit,
        private val tabModel: TabModel,
        private val sitecheck: Sitecheck,
        private val requestInterceptor: app.pageview.PageViewRequestInterceptor,
        private val loadModel: app.pageview.PageViewLoadModel,
        private val errorPageController: app.pageview.ErrorPageHandler,
        private val siteSettings: PermissionStore,
        private val sslWhitelist: SslErrorWhitelist,
        private val analytics: Analytics,
        private val cookieDialogBlocker: CookieDialogBlocker,
        private val historyModel: HistoryModel,
        private val browserPreferences: HttpsOnlySettings,
        private val httpsUpgrader: HttpsUpgrader
) : WebViewClient(), TabWebView.Navigation {

    // Places a clickable overlay over a video's controls so that a user gesture can request fullscreen
    private val videoFullscreenScript = """
        if (!document.querySelector('#video-full-screen-fix')){
          let clicker=document.body.appendChild(document.createElement('div'));
          let target;
          clicker.id="video-full-screen-fix";
          clicker.setAttribute("style", "position: fixed; z-index:9999999; width:8vw; height: 8vh; top: 100px;display:none;");
          clicker.addEventListener("click", function() { this.style.top="-100px"; target.requestFullscreen()});

          document.head.appendChild(document.createElement('style')).appendChild(document.createTextNode('video::-webkit-media-controls-fullscreen-button { pointer-events: none; }'));

          document.body.addEventListener("mousemove", x=>{
            console.log(x);
            if (!x.target.controls || x.target.nodeName !== "VIDEO") return;
            if (document.fullscreen) document.exitFullscreen();
              else {
            clicker.style.display="block";
            clicker.style.top=x.clientY+"px";
            clicker.style.left=x.clientX + "px";
            target = x.target;
              }
          });
        }
    """

    /**
     * Keeps state for the current main-frame navigation chain: the URLs of its redirects, sticky
     * flags about how it started, and a bounded log of step tags that is sent to analytics when a
     * load fails.
     */
    class NavigationTracker() {
        /**
         * Entries are short pipe-separated step tags plus values, written by logStep and sent out
         * only by reportSteps; a partial reset keeps them.
         */
        private val stepLog = ArrayList<String>()
        /**
         * The three after* flags are OR-ed in by updateFlags and stay set across redirects until
         * resetTracker clears them.
         */
        private var afterExternal = false
        private var afterManual = false
        private var afterGesture = false
        /**
         * Holds the first URL of a navigation followed by its redirects; finishStep compares its
         * last entry with the finished URL.
         */
        private val urlChain = ArrayList<String>()

        /**
         * Set when the router reports NOT_HANDLED_CAN_FORCE; onReceivedError then hands an
         * unsupported-scheme failure to an external activity instead of showing an error page.
         */
        var canForce = false
            private set

        fun isAfterGesture(): Boolean = afterGesture

        /**
         * Starts a new chain, so any URLs left over from an earlier, unfinished navigation are
         * dropped.
         */
        fun startNavigation(url: String) {
            logStep("-3 | 0 | $url")
            if (!urlChain.isEmpty()) {
                urlChain.clear()
            }
            urlChain.add(url)
        }

        /**
         * A redirect with no chain in progress, such as one arriving after a reset, is treated as
         * the start of a new navigation.
         */
        fun recordRedirect(url: String) {
            if (urlChain.isEmpty()) {
                startNavigation(url)
            } else {
                logStep("-4 | 0 | $url")
                urlChain.add(url)
            }
        }

        /**
         * Resets only when the finished URL is the last one in the chain, so a page finishing for
         * an older redirect step leaves the chain alone. The step log is cleared only when aborted
         * is true; onPageFinished passes false, so the log stays.
         */
        fun finishStep(url: String, aborted: Boolean = false) {
            logStep("-4 | 0 | $url")
            logStep("-4 | 1 | $aborted")
            if (!urlChain.isEmpty() && urlChain.last() == url) {
                logStep("-4 | 2")
                resetTracker(aborted)
            }
            logStep("-4 | 2 | ${urlChain.size}")
        }

        fun isAfterManual(): Boolean = afterManual

        /**
         * Example: after a manual call (external false, manual true), afterManual is true; a later
         * redirect with manual false keeps it true. If the first call also had external true, that
         * redirect makes afterManual false.
         */
        fun updateFlags(isExternal: Boolean, hasGesture: Boolean, isManual: Boolean) {
            logStep("-2 | 0 | $isExternal | $hasGesture | $isManual")
            afterExternal = afterExternal || isExternal
            afterGesture = afterGesture || hasGesture
            // A manual navigation sets the flag; an earlier one is kept only while no external navigation happened
            afterManual = !afterExternal && afterManual || isManual
            logStep("-2 | 1 | $afterExternal | $afterGesture | $afterManual")
        }

        /**
         * A partial reset (false) clears flags, canForce and the chain but keeps the step log for
         * a later error report; only a full reset empties the log as well.
         */
        fun resetTracker(isFullReset: Boolean) {
            logStep("-1 | 0 | $isFullReset")
            if (isFullReset) {
                stepLog.clear()
            }
            afterExternal = false
            afterGesture = false
            afterManual = false
            canForce = false
            urlChain.clear()
        }

        fun setCanForce(value: Boolean) {
            canForce = value
        }

        /**
         * The check runs before the add, so the log tops out at 201 entries: at 200 nothing is
         * removed and the add makes 201; at 201 the oldest goes and the add brings it back to 201.
         */
        fun logStep(step: String) {
            if (stepLog.size > STEP_LOG_LIMIT) {
                stepLog.removeAt(0)
            }
            stepLog.add(step)
        }

        /**
         * Sends the flags and then each logged step as separate screen logs, between start and end
         * markers, so one failed navigation appears as a contiguous block.
         */
        fun reportSteps(analytics: Analytics) {
            analytics.logScreen("OULC | Start")
            analytics.logScreen("OULC | afterExternal=$afterExternal afterGesture=$afterGesture afterManual=$afterManual canForce=$canForce")
            analytics.logScreen("OULC | STEPS:")
            stepLog.forEach { entry ->
                analytics.logScreen("OULC | $entry")
            }
            analytics.logScreen("OULC | End")
        }
    }

    companion object {
        /**
         * Bound for NavigationTracker.logStep, which trims from the front once the size exceeds
         * this value.
         */
        private const val STEP_LOG_LIMIT = 200
    }

    /**
     * Set from outside through setErrorUrl and cleared whenever onReceivedError shows or drops an
     * error; the delayed unknown-error path compares it with the failing URL.
     */
    private var errorUrl = ""

    private val navigationTracker = NavigationTracker()

    private val uiScope = pageView.uiScope

    private val tab = pageView.tab

    /**
     * Only the methods annotated with JavascriptInterface (back, filterUrl, proceed) are reachable
     * from page scripts under this name.
     */
    init {
        pageView.addJavascriptInterface(this, "_pvc_")
    }

    /**
     * Last main-frame URI seen by handleUrl; it is the reference for history comparisons, the HTTP
     * auth prompt title and matching SSL errors to the page.
     */
    private var mainUri: Uri? = null

    private fun resetNavigation(isFullReset: Boolean) {
        navigationTracker.logStep("12 | 0")
        navigationTracker.resetTracker(isFullReset)
    }

    /**
     * Used when the router did not handle an intent: the intent's fallback URL is loaded in the
     * WebView if one is given. Without a WebView, the fallback is parsed as an intent pinned to
     * this app's own package and started. Returns false when there is no fallback or it cannot be
     * parsed.
     */
    private fun tryLaunchIntent(webView: WebView?, intent: Intent): Boolean {
        navigationTracker.logStep("1 | 0")
        val fallbackUrl = FallbackUrlExtractor.getFallbackUrl(intent)
        if (fallbackUrl != null) {
            navigationTracker.logStep("1 | 1 | $fallbackUrl")
            if (webView != null) {
                webView.loadUrl(fallbackUrl)
                navigationTracker.logStep("1 | 2 | result=true")
                return true
            } else {
                navigationTracker.logStep("1 | 3")
                try {
                    Intent.parseUri(fallbackUrl, 0)?.let { fallbackIntent ->
                        val pkg = pageView.activity.applicationContext.packageName
                        // Tags the intent with this app's package name as the browser application
                        // id, and setPackage keeps the launch inside this app.
                        fallbackIntent.putExtra("com.android.browser.application_id", pkg)
                        fallbackIntent.setPackage(pkg)
                        val handled = startActivity.invoke(
                                fallbackIntent, false, navigationTracker, false
                        ).isHandled()
                        navigationTracker.logStep("1 | 4 | result=${handled}")
                        return handled
                    }
                } catch (ignored: URISyntaxException) {
                    navigationTracker.logStep("1 | 5")
                }
            }
        }
        navigationTracker.logStep("1 | 6 | result=false")
        return false
    }

    /**
     * Runs after every finished page; the script checks for its own overlay element by id, so a
     * repeated injection adds nothing.
     */
    private fun applyVideoWorkaround() {
        if (pageView.useUserGestureVideoWorkarounds) {
            evaluateScript(pageView, videoFullscreenScript)
        }
    }

    /**
     * Only hosts with a non-empty rule set get injection. runBlocking makes the calling callback
     * wait until the rules are injected, and handleUrl catches and logs any exception.
     */
    private fun injectSiteScripts(url: String) {
        val host = WebViewUtils.extractHost(url)
        if (host != null) {
            val rules = cookieDialogBlocker.getCookieRules(host)
            if (rules != null && rules.isNotEmpty()) {
                runBlocking {
                    cookieDialogBlocker.injectRules(pageView, url, host, rules)
                }
            }
        }
    }

    /**
     * Sends the step log first and only then clears it with a full reset, so the report holds the
     * steps that led to this error. Each known code is logged as an exception named after it;
     * unsupported scheme is split by the force-load preference, and any other code is logged with
     * its number.
     */
    private fun reportLoadError(errorCode: Int) {
        navigationTracker.reportSteps(analytics)
        resetNavigation(true)
        when (errorCode) {
            WebViewClient.ERROR_AUTHENTICATION -> analytics.logError(RuntimeException("ERROR_AUTHENTICATION"))
            WebViewClient.ERROR_BAD_URL -> analytics.logError(RuntimeException("ERROR_BAD_URL"))
            WebViewClient.ERROR_CONNECT -> analytics.logError(RuntimeException("ERROR_CONNECT"))
            WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> analytics.logError(RuntimeException("ERROR_FAILED_SSL_HANDSHAKE"))
            WebViewClient.ERROR_FILE -> analytics.logError(RuntimeException("ERROR_FILE"))
            WebViewClient.ERROR_FILE_NOT_FOUND -> analytics.logError(RuntimeException("ERROR_FILE_NOT_FOUND"))
            WebViewClient.ERROR_HOST_LOOKUP -> analytics.logError(RuntimeException("ERROR_HOST_LOOKUP"))
            WebViewClient.ERROR_IO -> analytics.logError(RuntimeException("ERROR_IO"))
            WebViewClient.ERROR_PROXY_AUTHENTICATION -> analytics.logError(RuntimeException("ERROR_PROXY_AUTHENTICATION"))
            WebViewClient.ERROR_REDIRECT_LOOP -> analytics.logError(RuntimeException("ERROR_REDIRECT_LOOP"))
            WebViewClient.ERROR_TIMEOUT -> analytics.logError(RuntimeException("ERROR_TIMEOUT"))
            WebViewClient.ERROR_TOO_MANY_REQUESTS -> analytics.logError(RuntimeException("ERROR_TOO_MANY_REQUESTS"))
            WebViewClient.ERROR_UNKNOWN -> analytics.logError(RuntimeException("ERROR_UNKNOWN"))
            WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> analytics.logError(RuntimeException("ERROR_UNSUPPORTED_AUTH_SCHEME"))
            WebViewClient.ERROR_UNSUPPORTED_SCHEME -> if (Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.ForceLoadInBrowser.getValue()) {
                analytics.logError(RuntimeException("ERROR_UNSUPPORTED_SCHEME | 1"))
            } else {
                analytics.logError(RuntimeException("ERROR_UNSUPPORTED_SCHEME | 0"))
            }
            -16 -> analytics.logError(RuntimeException("ERROR_UNSAFE_RESOURCE"))
            else -> analytics.logError(RuntimeException("errorCode=$errorCode "))
        }
    }

    /**
     * For URIs that match a registered search engine, logs a search-page event labelled with the
     * pair's first element and "linked" or "unlinked", depending on whether the engine (the second
     * element) recognises the URI as a search URI.
     */
    private fun reportLinkState(url: String) {
        val uri = Uri.parse(url)
        SearchEngineRegistry.instance.findEngineForUri(uri)?.let { searchEngine ->
            val linkState = if (searchEngine.second.isSearchUri(uri, false)) "linked" else "unlinked"
            analytics.logEvent(AnalyticsEvent.BrowserEvent.SearchPageLoaded("${searchEngine.first}-$linkState"))
        }
    }

    override fun doUpdateVisitedHistory(webView: WebView?, url: String?, isReload: Boolean) {
        // Acts only when the reported URL is the one the WebView now shows.
        if (url != null && webView?.url == url) {
            navigationTracker.logStep("13 | 0 | $url")
            val fixedUrl = WebTranslator.normalizeUri(url)
            // A committed URL that differs from mainUri did not pass through handleUrl as a
            // main-frame navigation, so it is run through it now as a redirect from mainUri. If it
            // is routed outside, the load is stopped.
            val aborted = if (fixedUrl != mainUri) {
                handleUrl(
                        webView,
                        url, mainUri.toString(),
                        hasGesture = false, mainFrame = true, redirect = true
                )
            } else {
                false
            }
            navigationTracker.logStep("13 | 1 | result=$aborted")
            if (aborted) {
                webView?.stopLoading()
            } else if (fixedUrl.scheme in arrayOf("http", "https")) {
                // Settings are awaited inside the coroutine, so the callback does not block. The
                // visit is recorded only when the URL has no site advisory and the HTTPS upgrade
                // does not apply, the site is excluded from secure connections, or a cached
                // upgrade lookup was handled.
                uiScope.launch {
                    val excludedFromSecure = loadModel.delayedSettings.await().excludedFromSecureConnections
                    val cachedUpgrade = httpsUpgrader.lookupCached(fixedUrl)
                    if (sitecheck.getAdvisory(fixedUrl) == null) {
                        val upgradeIrrelevant = httpsUpgrader.upgradeIrrelevant(fixedUrl)
                        if (upgradeIrrelevant || excludedFromSecure || cachedUpgrade?.isHandled == true) {
                            historyModel.visit(fixedUrl, title = pageView.title.toString())
                        }
                    }
                }
                // Incremented for every committed http or https URL that was not aborted, before
                // the asynchronous history check finishes.
                Preferences.PreferenceItem.StringEnumPreferenceItem.EthereumNetworkPreference.HttpCounter.let { httpCounter ->
                    httpCounter.setValue(httpCounter.getValue() + 1)
                }
            }
        }
    }

    override fun onLoadResource(webView: WebView, url: String) {
        // Any plain-http subresource marks the page; onPageStarted clears the flag when the tab's
        // URL changes.
        if (url.startsWith("http://")) {
            pageView.hasInsecureResources = true
        }
    }

    /**
     * The favicon is cleared once the new page becomes visible; secondaryState is turned on here
     * for non-internal pages and off in onPageStarted for internal ones.
     */
    override fun onPageCommitVisible(webView: WebView, url: String) {
        pageViewsController.onFaviconUpdated(pageView, null)
        if (!PageViewsController.isInternalPageUrl(url)) {
            pageViewsController.apply {
                secondaryState.set(true)
            }
        }
    }

    override fun onPageFinished(webView: WebView, url: String) {
        // Closes the tracker's chain if this URL ends it (a partial reset that keeps the step
        // log).
        navigationTracker.finishStep(url)
        pageView.loadingState.set(false)
        if (pageView.activity.isPrivateModeEnabled) {
            analytics.logEvent(AnalyticsEvent.BrowserEvent.PageLoadPrivateEvent)
        }
        analytics.logEvent(AnalyticsEvent.BrowserEvent.PageLoadEvent, true)
        Preferences.PageLoadCounter.let { pageLoadCounter ->
            pageLoadCounter.setValue(pageLoadCounter.getValue() + 1)
        }
        pageViewsController.onPageLoaded(tab.id, pageView)
        loadModel.onPageFinished(webView, url)
        // Injects the fullscreen overlay script when the page view asks for user-gesture video
        // workarounds.
        applyVideoWorkaround()
    }

    override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
        if (PageViewsController.isInternalPageUrl(url)) {
            pageViewsController.apply {
                secondaryState.set(false)
            }
        }
        // Looks up the SSL error recorded for this URL in the whitelist, replacing the previous
        // page's value.
        pageView.sslError.set(sslWhitelist.getError(Uri.parse(url)))
        var urlToUse = if (!loadModel.intercepting) {
            pageView.updateDarkMode()
            url
        } else {
            DarkModeHelper.applyDarkMode(pageView)
            url
        }
        pageView.setMediaCaptureType(MediaCaptureNotificationService.MediaCaptureType.NO_MEDIA)
        // The first load in a child tab takes the URL the WebView reports, or about:blank if it
        // has none, and the flag is then cleared so later loads use the callback's URL.
        if (pageView.isFirstPageLoadInChildTab) {
            urlToUse = webView.url ?: "about:blank"
            pageView.isFirstPageLoadInChildTab = false
        }
        // Loading state, the insecure-resource flag and the tab URL change only when the URL
        // differs from the tab's current one.
        if (tab.url.value != urlToUse) {
            pageView.loadingState.set(true)
            pageView.hasInsecureResources = false
            if (urlToUse != null) {
                tabModel.updateUrl(tab.id, urlToUse)
            }
        }
        pageViewsController.apply {
            activePageViewModel.clearBlockedUrls()
        }
        loadModel.onLoadStarted(
                webView, urlToUse, tab.isPrivate
        )
        if (urlToUse != null) {
            reportLinkState(urlToUse)
        }
        // Bumps the page view's load-start counter.
        pageView.onLoadingStarted.increment()
    }

    override fun onReceivedError(
            webView: WebView?, errorCode: Int, description: String?,
            failingUrl: String?
    ) {
        // Unsupported-scheme failures for ipfs: and ipns: URLs are remapped: "ipfs:..." becomes
        // ERROR_BAD_URL and "ipns:..." becomes ERROR_HOST_LOOKUP; every other code passes through
        // unchanged.
        val issue = if (errorCode != WebViewClient.ERROR_UNSUPPORTED_SCHEME || failingUrl == null) {
            errorCode
        } else if (failingUrl.startsWith("ipfs:")) {
            WebViewClient.ERROR_BAD_URL
        } else if (failingUrl.startsWith("ipns:")) {
            WebViewClient.ERROR_HOST_LOOKUP
        } else {
            errorCode
        }
        navigationTracker.logStep("8 | 0 | $issue")
        navigationTracker.logStep("8 | 1 | $description")
        navigationTracker.logStep("8 | 2 | $failingUrl")
        if (failingUrl != null && webView != null) {
            // Error pages are shown only for the URL the load model is currently loading. Failures
            // of other URLs, such as subresources or superseded loads, are only reported.
            if (loadModel.currentUrl == failingUrl && !failingUrl.startsWith("neterror:")) {
                // An unsupported scheme is offered to an external activity only if the user has
                // not chosen to force loading in the browser and the router marked the navigation
                // as forceable.
                if (issue == WebViewClient.ERROR_UNSUPPORTED_SCHEME && !Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.ForceLoadInBrowser.getValue() && navigationTracker.canForce) {
                    navigationTracker.logStep("8 | 4")
                    pageView.onExternalActivityRequested(failingUrl)
                } else if (issue != WebViewClient.ERROR_UNKNOWN) {
                    reportLoadError(issue)
                    errorUrl = ""
                    errorPageController.showError(issue, failingUrl)
                } else {
                    // Unknown errors are shown only if no other page replaced the failing one in the meantime
                    uiScope.launch {
                        // The one-second wait gives setErrorUrl time to mark the failing URL
                        // before the check. errorUrl is cleared afterwards whether or not the page
                        // is shown.
                        delay(1000)
                        if (errorUrl != failingUrl) {
                            errorPageController.showError(issue, failingUrl)
                        }
                        errorUrl = ""
                    }
                }
            } else if (failingUrl.startsWith("neterror:")) {
                // "neterror:" is nine characters, so the remainder is the numeric id:
                // "neterror:12" shows error 12, and a non-numeric remainder falls back to
                // ERROR_BAD_URL. The report still uses the incoming code.
                val errorIdStr = failingUrl.substring(9)
                val errorId = try {
                    errorIdStr.toInt()
                } catch (ignored: NumberFormatException) {
                    WebViewClient.ERROR_BAD_URL
                }
                reportLoadError(issue)
                errorPageController.showError(errorId, failingUrl)
            } else {
                reportLoadError(issue)
            }
        } else {
            reportLoadError(issue)
        }
    }

    override fun onReceivedHttpAuthRequest(
            webView: WebView,
            httpAuthHandler: HttpAuthHandler?,
            host: String,
            realm: String
    ) {
        // A null handler means nothing can answer the challenge, so the request is ignored.
        httpAuthHandler?.let { authHandler ->
            val loadingState = pageViewsController.getLoadingState()
            loadingState.set(true)
            tabModel.updateTab(tab.id) { t ->
                t.url.set(mainUri.toString())
                t.title.set("${mainUri?.scheme}://${mainUri?.host}")
            }
            handleGetHttpAuth(
                    "${mainUri?.scheme}://${mainUri?.host}",
                    pageView.isPrivateTab
            ) { userName, password ->
                pageViewsController.getLoadingState().set(false)
                // A missing user name or password cancels the challenge; only a complete pair is
                // sent on.
                if (userName == null || password == null) {
                    authHandler.cancel()
                } else {
                    authHandler.proceed(userName, password)
                }
            }
            loadingState.set(true)
        }
    }

    override fun onReceivedSslError(
            webView: WebView,
            sslErrorHandler: SslErrorHandler?,
            sslError: SslError?
    ) {
        // Without both a handler and an error, the request is cancelled if a handler exists.
        if (sslErrorHandler == null || sslError == null) {
            sslErrorHandler?.cancel()
        } else {
            // Errors already allowed in the whitelist are accepted without prompting.
            if (sslWhitelist.isAllowed(sslError)) {
                sslErrorHandler.proceed()
                return
            }
            val uri = Uri.parse(sslError.getUrl())
            // Only errors for the tab's URL or the current main-frame URI reach the page view's
            // SSL handling. Subresource errors are cancelled silently.
            if (uri == Uri.parse(tab.url.value) || uri == mainUri) {
                pageView.onSslError(sslErrorHandler, sslError)
                val pv = pageView
                // Copies the page view's current URL and title into the tab model, since the load
                // stops here awaiting the user's choice.
                tabModel.updateTab(tab.id) { t ->
                    pv.url?.let { t.url.set(it) }
                    pv.title?.let { t.title.set(it) }
                }
                pageView.loadingState.set(false)
            } else {
                sslErrorHandler.cancel()
            }
        }
    }

    override fun onRenderProcessGone(
            webView: WebView, detail: RenderProcessGoneDetail?
    ): Boolean =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                false
            } else {
                if (webView is TabWebView) {
                    webView.crashed = true
                }
                pageViewsController.onWebviewGone(pageView.tab.id, detail?.didCrash() ?: false)
            }

    /**
     * The older callback carries no request details, so every URL is treated as a main-frame
     * navigation made with a user gesture.
     */
    override fun shouldOverrideUrlLoading(
            webView: WebView,
            url: String
    ): Boolean = handleUrl(
            webView, url, "", hasGesture = true, mainFrame = true
    )

    override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // A missing Referer header becomes an empty string, which handleUrl passes on to the
        // upgrade logic and the router.
        val referer = request.requestHeaders?.get("Referer") ?: ""
        return handleUrl(
                webView, url, referer, request.hasGesture(), request.isForMainFrame,
                request.isRedirect
        )
    }

    /**
     * Follows the override contract: true means the URL was taken away from the WebView, and false
     * lets the WebView load it. Main-frame calls first update mainUri and the tracker chain; then
     * file URLs and manual navigations stay in the WebView, and anything else is parsed as an
     * intent and offered to the router.
     */
    private fun handleUrl(
            webView: WebView?, url: String, referer: String,
            hasGesture: Boolean = false, mainFrame: Boolean = false, redirect: Boolean = false,
            manual: Boolean = false, external: Boolean = false, directIntent: Boolean = false
    ): Boolean {
        navigationTracker.logStep("0 | 0 | $url")
        navigationTracker.logStep("0 | 1 | $referer")
        navigationTracker.logStep("0 | 2 | $hasGesture | $mainFrame | $redirect | $manual | $external | $directIntent")
        val uri = Uri.parse(url)
        if (mainFrame) {
            // Runs before mainUri and the tracker change, with the original referer and URL.
            loadModel.maybeUpgradeNavigation(referer, url, redirect)
            mainUri = uri
            // Redirects extend the current chain, while new navigations replace it; the flags are
            // then OR-ed in either way.
            if (redirect) {
                navigationTracker.recordRedirect(url)
            } else {
                navigationTracker.startNavigation(url)
            }
            navigationTracker.updateFlags(
                    external, hasGesture, manual
            )
        }
        if (cookieDialogBlocker.isBlockingActive()) {
            try {
                injectSiteScripts(url)
            } catch (error: Exception) {
                analytics.logError(error)
            }
        }
        // After a manual navigation only intent, market and telegram links are routed outside
        if (WebViewUtils.isFileUrl(url) || navigationTracker.isAfterManual() && !(isIntentScheme(uri.scheme) || isMarketScheme(
                        uri.scheme
                ) || isTelegramScheme(uri.scheme))) {
            navigationTracker.logStep("0 | 6 | result=false")
            return false
        }
        // Every URL is parsed as an intent, including plain http, so the router sees all non-file
        // navigations. A URL that cannot be parsed stays in the WebView.
        val intent = try {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (error: URISyntaxException) {
            navigationTracker.logStep("0 | 3 | result=false")
            return false
        }
        // Passes the tracker's sticky gesture flag rather than this call's hasGesture, so a
        // gesture earlier in the redirect chain still counts.
        val outcome = handledOutside.invoke(
                intent, loadModel.currentUrl, referer,
                navigationTracker.isAfterGesture(), mainFrame, redirect,
                isIntentScheme(uri.scheme), directIntent, navigationTracker
        )
        return when (outcome) {
            ExternalLinkRouter.HandleResult.HANDLED_WITH_ASYNC_ACTION,
            ExternalLinkRouter.HandleResult.HANDLED_WITH_EXTERNAL_APP -> {
                // A URL that left the WebView ends the navigation, but the step log is kept.
                resetNavigation(false)
                navigationTracker.logStep("0 | 4 | result=true")
                true
            }
            ExternalLinkRouter.HandleResult.NOT_HANDLED,
            ExternalLinkRouter.HandleResult.NOT_HANDLED_CAN_FORCE -> {
                if (outcome == ExternalLinkRouter.HandleResult.NOT_HANDLED_CAN_FORCE) {
                    navigationTracker.setCanForce(true)
                }
                // The fallback attempt runs for both not-handled results; canForce is recorded
                // first so a later unsupported-scheme error can consult it.
                val handled = tryLaunchIntent(webView, intent)
                if (handled) {
                    resetNavigation(false)
                }
                navigationTracker.logStep("0 | 5 | result=${handled}")
                handled
            }
        }
    }

    /**
     * Turns the force-load preference on persistently before loading, so later unsupported-scheme
     * errors show an error page instead of an external activity request.
     */
    fun loadUrlDirectly(url: String) {
        navigationTracker.logStep("9 | $url")
        Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.ForceLoadInBrowser.setValue(
                true
        )
        pageView.loadUrl(url)
    }

    /**
     * Reports with a full tracker reset and then shows the unsupported-scheme error page for the
     * URL.
     */
    fun reportUnsupportedScheme(url: String) {
        navigationTracker.logStep("10 | $url")
        reportLoadError(WebViewClient.ERROR_UNSUPPORTED_SCHEME)
        errorPageController.showError(
                WebViewClient.ERROR_UNSUPPORTED_SCHEME, url
        )
    }

    fun openPageInNewTab(url: String) {
        navigationTracker.logStep("11 | $url")
        pageView.openInNewTab(url)
    }

    /**
     * The optional callback receives the script's result string; without one the result is
     * ignored.
     */
    private fun evaluateScript(webView: WebView, script: String, callback: ((String) -> Unit)? = null) {
        webView.evaluateJavascript(script) { result -> invokeCallback(callback, result) }
    }

    private fun invokeCallback(callback: ((String) -> Unit)?, jsResult: String) {
        callback?.invoke(jsResult)
    }

    fun setErrorUrl(url: String) {
        errorUrl = url
    }

    /**
     * Marks the navigation both manual and external. Because external sticks until a reset, a
     * later non-manual redirect in the same chain clears afterManual, while handleUrlWithFlags
     * keeps it.
     */
    fun handleUrlSkippingHistory(webView: WebView?, url: String): Boolean = handleUrl(
            webView, url, "", hasGesture = true, mainFrame = true, redirect = false,
            manual = true, external = true
    )

    fun handleUrlWithFlags(webView: WebView?, url: String): Boolean = handleUrl(
            webView, url, "", hasGesture = true, mainFrame = true, redirect = false,
            manual = true
    )

    /**
     * Bridge calls arrive off the main thread, so the navigation callback is launched on uiScope.
     */
    @JavascriptInterface
    fun back() {
        uiScope.launch { goBack() }
    }

    @JavascriptInterface
    fun filterUrl(url: String): String {
        return IpfsUriResolver.INSTANCE.canonicalizeUrl(url)
    }

    /**
     * Sent as a fresh main-frame navigation with directIntent set, which is passed on to the
     * router.
     */
    override fun handleUrlAfterRedirect(webView: WebView?, url: String): Boolean = handleUrl(
            webView, url, "", hasGesture = true, mainFrame = true, redirect = false,
            manual = false, external = false, directIntent = true
    )

    /**
     * The request interceptor has first choice; a null result falls through to WebView's default
     * handling.
     */
    override fun shouldInterceptRequest(
            webView: WebView, request: WebResourceRequest
    ): WebResourceResponse? = requestInterceptor.shouldInterceptRequest(webView, request)
            ?: super.shouldInterceptRequest(webView, request)

    fun getErrorUrl(): String = errorUrl

    fun getTab(): Tab = tab

    /**
     * Blocks the bridge thread while the block runs in uiScope's context. An insecure-connection
     * warning stores permission for the URI, respecting private mode, and a fraud warning marks
     * the URI's check stale; both then reload, and any other kind does nothing.
     */
    @JavascriptInterface
    fun proceed() {
        runBlocking(uiScope.coroutineContext) {
            val loadState = loadModel.loadState
            when (loadState.kind) {
                LoadModel.LoadState.WarningKind.EMPTY -> {
                }
                LoadModel.LoadState.WarningKind.INSECURE_CONNECTION -> {
                    siteSettings.setInsecureConnectionAllowed(loadState.uri, tab.isPrivate, true)
                    pageView.reload()
                }
                LoadModel.LoadState.WarningKind.FRAUD_WARNING -> {
                    sitecheck.markStale(loadState.uri)
                    pageView.reload()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Resets the load model's script injector for the new site.
     */
    fun onSiteChanged() {
        loadModel.resetJsInjector()
    }
}
