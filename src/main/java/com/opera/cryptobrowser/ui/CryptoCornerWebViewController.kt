/*
 * Hosts a WebView that shows a remote crypto-corner page on the home screen. The view is created
 * while the NewsEnableCryptoCorner preference is on and destroyed when it is turned off. The page
 * URL comes from a stored preference or remote config, with the device id and locale appended.
 * Page script reads and writes stored prefs through a JavaScript bridge, and main-frame link
 * clicks leave the WebView for a matching app or the main browser. urlLoaded blocks duplicate
 * loads, hasError keeps a failed page hidden, and activity pause and resume are forwarded to the
 * WebView.
 */
package com.opera.cryptobrowser.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import app.browser.NonNullMutableObservable
import app.browser.NullableMutableObservable
import browser.WebViewHelper
import app.history.Preferences.Global.Entries.BooleanEntries
import app.history.Preferences.Global.Entries.StringEntries
import app.pageview.PageViewsController
import app.remoteconfig.RemoteConfig
import app.tabs.ui.FlingNestedScrollView
import app.ui.MainTab

import com.opera.cryptobrowser.MainActivity

import java.net.URISyntaxException

import kotlinx.coroutines.launch

class CryptoCornerWebViewController(
    private val activity: MainActivity,
    mainUiState: NonNullMutableObservable<MainTab>,
    private val remoteConfig: RemoteConfig,
    private val pageViewsController: PageViewsController,
) : DefaultLifecycleObserver {
    private val lifecycleScope = activity.activityLifecycle
    /**
     * Exposed to page script under the name "CryptoCorner". WebView calls these methods off the UI
     * thread, so each one launches a coroutine in lifecycleScope instead of working on the calling
     * thread.
     */
    private inner class CryptoCornerWebViewInterface {
        @JavascriptInterface
        fun getPrefs(callback: String) = lifecycleScope.launch {
            evaluateJavascript(
                callback,
                StringEntries.CryptoCornerPrefs.readValue() ?: "",
            )
        }
        @JavascriptInterface
        fun setPrefs(prefs: String) = lifecycleScope.launch {
            StringEntries.CryptoCornerPrefs.setValue(prefs)
        }
    }
    private val jsInterface = CryptoCornerWebViewInterface()

    /**
     * Becomes true only when a page finishes without an error. It goes back to false when the
     * feature is disabled or the renderer dies.
     */
    val visibilityState = NonNullMutableObservable(false)
    val webViewState = NullableMutableObservable<FlingNestedScrollView?>()
    // The crypto-corner WebView (null while it is off), as the home UI and its scroll listeners read it
    fun webViewState() = webViewState
    val observable get() = webViewState
    /**
     * Set by the host. It receives the flings that the WebView passes to its parent.
     */
    var recyclerView: RecyclerView? = null
    /**
     * True from the start of loadInitialUrl until the page finishes or fails. While it is true,
     * loadInitialUrl and reloadWebView do nothing.
     */
    private var urlLoaded = false
    /**
     * Set by onReceivedError so that the next onPageFinished does not show the page.
     * onPageFinished then clears it for the next load.
     */
    private var hasError = false

    private fun buildUrl(): String {
        // The stored URL wins unless it is null or empty. Otherwise the remote config value
        // "crypto_corner_url" is used.
        val cryptoCornerUrl = StringEntries.CryptoCornerURL.readValue().takeUnless { it.isNullOrEmpty() } ?: remoteConfig.getString("crypto_corner_url")
        val locales: LocaleList = activity.applicationContext.resources.configuration.locales
        val newsDeviceId = StringEntries.NewsDeviceId.readValue()
        val uriBuilder = Uri.parse(cryptoCornerUrl).buildUpon()
            .appendQueryParameter("news_device_id", newsDeviceId)
            .appendQueryParameter("color-scheme-support", "true")

        // With the first locale en_US this appends lang=en&country=US. With no locales only
        // news_device_id and color-scheme-support are added.
        val url = if (locales.size() == 0) {
            uriBuilder.toString()
        } else {
            uriBuilder
                .appendQueryParameter("lang", locales[0].language)
                .appendQueryParameter("country", locales[0].country)
                .toString()
        }

        return url
    }

    private inner class CryptoCornerWebViewClient(
        private val webView: FlingNestedScrollView,
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Clearing the flag here lets later URL changes or tab switches load again.
            urlLoaded = false
            super.onPageFinished(view, url)
            // When an error came first, the page stays hidden and the error flag is reset.
            if (!hasError) visibilityState.set(true)
            else hasError = false
        }
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            if (view == null || request == null || !request.isForMainFrame) {
                // Subframe loads, e.g. iframes, get the default handling
                return super.shouldOverrideUrlLoading(view, request)
            }

            // Main-frame redirects keep loading inside the WebView.
            if (request.isRedirect) return false

            // Play Store links open in an installed app that handles them specifically
            if (
                request.url.scheme == "https" &&
                request.url.host == "play.google.com"
            ) {
                // For a plain https URL, parseUri yields a VIEW intent with that URL as its data.
                Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME).let {
                    val matchingActivities = webView.activity.packageManager
                        .queryIntentActivities(it, PackageManager.GET_RESOLVED_FILTER)
                    // Generic browsers usually register for a scheme alone, so they fail
                    // hasSpecificAuthority. Only an exported app with a host- or path-specific
                    // filter triggers the launch.
                    if (
                        matchingActivities.isNotEmpty() &&
                        countExternalHandlers(matchingActivities) > 0
                    ) {
                        val appIntent = Intent(it).apply {
                            // Names this package as the source app and drops any fallback URL
                            // before launching.
                            putExtra("com.android.browser.application_id", webView.activity.packageName)
                            removeExtra("browser_fallback_url")
                        }
                        try {
                            webView.activity.startActivity(appIntent)
                            return true
                        } catch (ex: URISyntaxException) {
                        }
                    }
                }
            }

            // Other main-frame links open in the main browser
            lifecycleScope.launch {
                webView.activity.startActivity(
                    MainActivity.createNavigateIntent(
                        webView.activity,
                        request.url.toString(),
                        false,
                    )
                )
            }
            // Returning true at once means the WebView never loads the link itself. The main
            // browser opens it from the coroutine above.
            return true
        }

        private fun countExternalHandlers(matchingActivities: List<ResolveInfo>) =
            matchingActivities.count {
                it.activityInfo?.exported == true && it.hasSpecificAuthority()
            }

        /**
         * Returns true when the matched filter has at least one authority or path and none of its
         * hosts is "*". Examples: host play.google.com gives true, a scheme-only filter gives
         * false, and a missing filter gives false. Paths with no authorities also give true.
         */
        private fun ResolveInfo.hasSpecificAuthority(): Boolean {
            return filter?.let {
                it.countDataAuthorities() + it.countDataPaths() > 0 &&
                    it.authoritiesIterator()?.asSequence()?.all {
                        it.host != "*"
                    } ?: true
            } ?: false
        }

        override fun onReceivedError(
            webView: WebView,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Clearing urlLoaded lets loadInitialUrl retry later. hasError keeps this page hidden.
            urlLoaded = false
            hasError = true
            super.onReceivedError(webView, request, error)
        }

        override fun onRenderProcessGone(
            view: WebView?,
            detail: RenderProcessGoneDetail?
        ): Boolean {
            // After a renderer crash, the dead view is hidden, unpublished and destroyed. Then
            // initialized is reset so that initializeWebView builds a fresh one. Returning true
            // tells WebView the app handled the crash.
            urlLoaded = false
            visibilityState.set(false)
            webViewState.set(null)
            view?.destroy()
            initialized = false
            initializeWebView()
            return true
        }
    }
    private fun createWebView(): FlingNestedScrollView {
        val webView = FlingNestedScrollView(activity, false)

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            val packageInfo = webView.context.packageManager.getPackageInfo(webView.context.packageName, 0)
            // Keeps the leading major and minor part, for example "1.2.3" becomes "1.2". A null
            // name or no match gives "".
            val regex = Regex("^(\\d+).(\\d+)")
            val version = regex.find(packageInfo.versionName ?: "")?.value ?: ""
            // Removes the "; wv)" marker and the " Version/x.y " token, then appends "
            // OPX/<version>", for example " OPX/1.2".
            userAgentString = userAgentString
                .replace(Regex(";\\s+wv\\)"), ")")
                .replace(Regex(" Version/[0-9.]+ "), " ") + " OPX/$version"
            cacheMode = if (StringEntries.CryptoCornerURL.readValue() != null) {
                // A custom URL is set, so always load it from the network
                WebSettings.LOAD_NO_CACHE
            } else {
                WebSettings.LOAD_DEFAULT
            }
        }
        webView.setBackgroundColor(Color.TRANSPARENT)
        // Page script reaches getPrefs and setPrefs through the object named here.
        webView.addJavascriptInterface(
            jsInterface,
            "CryptoCorner",
        )
        webView.isFocusable = false
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
        webView.overScrollMode = View.OVER_SCROLL_NEVER

        webView.webChromeClient = WebChromeClient()

        return webView
    }

    private var initialized: Boolean = false
    private fun initializeWebView() {
        // Guards against building a second WebView while one is live.
        if(initialized) return
        val webView = createWebView()

        webView.webViewClient = CryptoCornerWebViewClient(webView)

        // The WebView's fling velocity is negated and passed to the RecyclerView as a vertical
        // fling.
        webView.parentFlingListener = {
            recyclerView?.fling(0, -it)
        }

        // The view must be published before loadInitialUrl runs, because that method reads it
        // through webViewState.value.
        webViewState.set(webView)
        // Each change to the stored URL triggers a reload, but it is skipped while a load is still
        // in flight.
        StringEntries.CryptoCornerURL.flow.observe(webView.activity) {
            loadInitialUrl()
        }
        loadInitialUrl()

        // If the activity is not resumed yet, timers are started later by onResume.
        if (webView.activity.isResumed) {
            webView.resumeTimers()
        }

        // Below Android 13 the dark theme is applied through the helper, using the current theme
        // model.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            WebViewHelper.applyDarkTheme(webView, webView.themeModel.isDarkMode())
        }
        webView.isNestedScrollingEnabled = true
        initialized = true
    }

    private fun loadInitialUrl() {
        if (!urlLoaded) {
            urlLoaded = true
            webViewState.value?.loadUrl(buildUrl())
        }
    }

    /**
     * Creates the view when the feature is on and none exists. When the feature is off, it hides
     * the view and clears the observable before destroying it, so readers never get a destroyed
     * view.
     */
    private fun updateWebView() {
        if (!initialized && BooleanEntries.NewsEnableCryptoCorner.readValue()) {
            initializeWebView()
        } else if (initialized && !BooleanEntries.NewsEnableCryptoCorner.readValue()) {
            initialized = false
            visibilityState.set(false)
            webViewState.value?.let {
                webViewState.set(null)
                it.destroy()
            }
        }
    }

    private fun pauseWebView() {
        // pauseTimers and resumeTimers act on every WebView in the process, not only this one.
        webViewState.value?.pauseTimers()
    }

    private fun resumeWebView() {
        webViewState.value?.resumeTimers()
    }

    init {
        // Each change to the enable preference creates or tears down the view.
        BooleanEntries.NewsEnableCryptoCorner.flow.observe(activity) {
            updateWebView()
        }
        // When a web page covers home while the enabled corner is still hidden, the load is
        // retried in the background.
        mainUiState.liveData.observe(activity) { mainTab ->
            if (pageViewsController.isBrowserNotHome()
                && !visibilityState.value
                && BooleanEntries.NewsEnableCryptoCorner.readValue()
            ) {
                loadInitialUrl()
            }
        }
        // Registers this controller so that onResume and onPause reach the WebView.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Resume runs in the reverse order of onPause: first the view, then the timers.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        webViewState.value?.onResume()
        resumeWebView()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pauseWebView()
        webViewState.value?.onPause()
    }

    /**
     * Does nothing when there is no WebView. f names a page function, and params are handed to
     * WebViewHelper to build the call.
     */
    fun evaluateJavascript(
        f: String,
        vararg params: Any?,
        callback: ValueCallback<String>? = null,
    ) {
        webViewState.value?.let {
            WebViewHelper.evaluateFunction(it, f, *params, callback = callback)
        }
    }

    fun reloadWebView() {
        // Skipped while the initial load is still pending, so a reload does not race it.
        if (!urlLoaded) webViewState.value?.reload()
    }

}

// Whether the browser shows a web page rather than the home page
private fun PageViewsController.isBrowserNotHome(): Boolean =
    activePageViewModel.hasActivePage() && pageVisible.value
