package app.pageview

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.browser.NonNullMutableObservable
import app.browser.SearchEngineRegistry
import app.history.Originator
import app.history.Tab
import app.history.TabModel
import app.ui.MainTab
import com.opera.cryptobrowser.IntObserverRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens, shows and closes the pages of the browser tabs: URLs and searches open in a new tab or the current one,
 * one [PageView] per live tab (the least recently used ones are destroyed past [MAX_LIVE_PAGES]), the active one
 * attached to [activePageViewModel]; the start page shows while no tab is active. A page's state is saved with
 * its tab in [tabModel] and restored when the tab is opened again.
 */
class PageViewsController(
    private val context: Context,
    val tabModel: TabModel,
    val activePageViewModel: ActivePageViewModel,
    private val mainUiState: NonNullMutableObservable<MainTab>,
    private val scope: CoroutineScope,
    memoryManager: IntObserverRegistry,
) : TabModel.TabListener {
    /** Creates the WebView of a tab; the default one keeps the tab's url, title, favicon and progress current. */
    fun interface PageViewFactory {
        fun createWebView(tab: Tab): PageView
    }

    enum class UrlType { Url, SearchUrl }

    class UrlWithContext(val uri: String, val type: UrlType)

    var pageViewFactory: PageViewFactory = PageViewFactory { tab -> createDefaultPageView(tab) }

    /**
     * Access order (the third argument) makes iteration run from least to most recently used.
     * trimPages relies on this to destroy the oldest pages first, and every pages[id] read counts
     * as a use.
     */
    private val pages = LinkedHashMap<Long, PageView>(16, 0.75f, true)

    /** True while a web page (not one of the app's own pages) shows its content in the active tab. */
    val secondaryState = NonNullMutableObservable(false)

    /** True while a tab's page is shown (false on the start page): MainActivityUi shows the page UI by it. */
    val pageVisible = NonNullMutableObservable(false)
    private val loadingState = NonNullMutableObservable(false)

    /** After openStartPage(true) the next URL opens in a new tab instead of the last active one. */
    private var openNextInNewTab = false

    init {
        // Out of memory (e.g. while drawing a thumbnail): free the pages in the background.
        memoryManager.addObserver(TrimMemoryRelay(this))

        // Once the stored tabs are loaded, bring back the most recent one (or the start page when there is none).
        scope.launch {
            tabModel.waitForTabLoading()
            // A tab chosen while the stored tabs were loading is kept and not replaced.
            if (currentTabId() != null) return@launch
            val mostRecent = tabModel.getRecentTabs(1).firstOrNull()
            // false leaves the main UI where it is; restoring does not switch to the browser.
            if (mostRecent != null) selectTab(mostRecent.id, false) else openStartPage(true)
        }
    }

    fun getLoadingState() = loadingState

    fun currentTabId(): Long? = activePageViewModel.activePageId.value

    fun getCurrentOrLastTabId(): Long = currentTabId() ?: tabModel.getMostRecentTab()?.id ?: Originator.unknown.id

    fun isPrivateMode(): Boolean = tabModel.privateModeModel.isPrivateMode()

    fun hasPages(): Boolean = tabModel.getTabCount() > 0

    /** Opens the URL (or searches the text) in a new tab, shown at once unless [openInForeground] is false. */
    fun openNewTab(url: String, originator: Originator = Originator.Default, openInForeground: Boolean = true) {
        val target = toUrlWithContext(url)
        scope.launch {
            val tab = tabModel.insertNewTab(target.uri, originator)
            if (openInForeground) {
                selectTab(tab.id, true)
            }
        }
    }

    fun openNewTabAndSearch(query: String) = openNewTab(query)

    fun openSearch(selection: String) = openNewTab(selection)

    /** Opens the URL (or searches the text) in the current tab, or in a new one when no tab is current. */
    fun loadUrl(url: String, originator: Originator = Originator.Default) {
        // The fallback id (Originator.unknown.id when no tab exists) is only used if the model
        // still has that tab; otherwise a new tab opens.
        val tabId = if (openNextInNewTab) null else getCurrentOrLastTabId().takeIf { tabModel.hasTab(it) }
        // The flag applies to one URL only.
        openNextInNewTab = false
        if (tabId == null) {
            openNewTab(url, originator)
            return
        }
        val target = toUrlWithContext(url)
        // restore = false keeps a saved state from replacing the url loaded just below.
        val page = getOrCreatePage(tabModel.getTab(tabId)!!, restore = false)
        showPage(tabId, page)
        page.loadUrl(target.uri)
    }

    fun load(url: String, originator: Originator) = loadUrl(url, originator)

    /** Opens the URL in the current tab (a navigate intent that asked for no new tab). */
    fun loadUrl2(url: String) = loadUrl(url)

    /** Shows the tab's page; [action] tells how the switch came about (e.g. back to the parent of a closed tab). */
    fun openTab(id: Long, action: TabAction = TabAction.SWITCH) {
        selectTab(id, true)
    }

    fun selectTab(id: Long, showBrowser: Boolean) {
        val tab = tabModel.getTab(id) ?: return
        showPage(id, getOrCreatePage(tab))
        if (showBrowser) {
            mainUiState.set(MainTab.Browser)
        }
    }

    /** Shows the start page; with [newTab] the next URL opens in a new tab. */
    fun openStartPage(newTab: Boolean = false) {
        saveActivePageState()
        activePageViewModel.detachPage()
        pageVisible.set(false)
        openNextInNewTab = newTab
    }

    fun closeActivePage() {
        currentTabId()?.let { closeTab(it) }
    }

    /** Closes the tab and its page; the most recently used remaining tab is shown, or the start page. */
    fun closeTab(id: Long) {
        // Read before anything changes, since the steps below depend on whether the closed tab was
        // on screen.
        val wasActive = currentTabId() == id
        if (wasActive) {
            activePageViewModel.detachPage()
        }
        pages.remove(id)?.let { destroyPage(it) }
        // The tab is deleted before getMostRecentTab so that it cannot be picked as the next one.
        tabModel.deleteTab(id)
        if (wasActive) {
            val next = tabModel.getMostRecentTab()
            if (next != null) selectTab(next.id, false) else openStartPage()
        }
    }

    /** Closes every tab of the current mode (or of private mode with [privateMode]). */
    fun closeAllPages(privateMode: Boolean = false) {
        activePageViewModel.detachPage()
        // A copy is taken, since the map is cleared right after.
        pages.values.toList().forEach { destroyPage(it) }
        pages.clear()
        tabModel.clearTabs(privateMode)
        openStartPage()
    }

    /**
     * Tabs left [tabModel] (closed, or hidden by a switch of private mode): so do their pages, a regular one's state
     * kept; the start page shows in place of such an active tab.
     */
    override fun onTabsCleared() {
        pages.keys.filterNot { tabModel.hasTab(it) }.forEach { id ->
            val page = pages.remove(id)!!
            // Private tabs leave no saved state behind.
            if (!page.tab.isPrivate) tabModel.saveState(id, saveState(page), true)
            destroyPage(page)
        }
        // == false separates "no tab active" (null, nothing to do) from "the active tab left the
        // model".
        if (currentTabId()?.let { tabModel.hasTab(it) } == false) {
            openStartPage()
            tabModel.mutableActiveTab.value = null
        }
    }

    /** A tab closed elsewhere (the tabs screen): its page goes; the start page shows in place of the active one. */
    override fun onTabRemoved(tabIndex: Int, tab: Tab) {
        if (currentTabId() == tab.id) {
            activePageViewModel.detachPage()
            openStartPage()
            tabModel.mutableActiveTab.value = null
        }
        pages.remove(tab.id)?.let { destroyPage(it) }
    }

    override fun onTabInserted(index: Int, tab: Tab) {}

    /**
     * A page opened a window (window.open, a link with a target): it opens in a new tab after the opener's, which
     * becomes its parent, and the new page goes to the WebView through [resultMsg]; shown at once if [userRequested].
     */
    fun openInNewPage(opener: TabWebView, resultMsg: Message, userRequested: Boolean) {
        scope.launch {
            val parent = opener.tab
            // The url is empty because the page's content arrives through the WebViewTransport,
            // not through a load.
            val tab = tabModel.insertNewTabAfter("", parent.id, Originator(parent.id, parent.isPrivate))
            val page = getOrCreatePage(tab, restore = false)
            page.isFirstPageLoadInChildTab = true
            (resultMsg.obj as? WebView.WebViewTransport)?.webView = page
            // Sent only after the WebView is set, so the opener receives the new page.
            resultMsg.sendToTarget()
            if (userRequested) {
                selectTab(tab.id, true)
            }
        }
    }

    fun onFaviconUpdated(pageView: TabWebView, icon: Bitmap?) {
        pageView.tab.favicon.set(icon)
    }

    /** A page finished loading: its state is saved with its tab, and the thumbnail of the tab on screen taken. */
    fun onPageLoaded(tabId: Long, pageView: TabWebView) {
        // Callbacks from a page that is no longer the tab's live one (replaced after a crash, or
        // trimmed) are ignored.
        val page = pages[tabId] ?: return
        if (page !== pageView) return
        tabModel.saveState(tabId, saveState(page), false)
        if (currentTabId() == tabId) {
            activePageViewModel.captureThumbnail()
        }
    }

    /**
     * The renderer of the tab's page went away (crashed or killed to free memory): the page is dropped and, when
     * its tab is on screen, created again from the saved state. Returns true: the app goes on.
     */
    fun onWebviewGone(tabId: Long, didCrash: Boolean): Boolean {
        val page = pages.remove(tabId) ?: return true
        val wasActive = currentTabId() == tabId
        if (wasActive) {
            activePageViewModel.detachPage()
        }
        destroyPage(page)
        if (wasActive) {
            // If the tab was deleted meanwhile, the screen stays detached.
            val tab = tabModel.getTab(tabId) ?: return true
            val newPage = getOrCreatePage(tab)
            newPage.restoredAfterCrash = didCrash
            showPage(tabId, newPage)
        }
        return true
    }

    /** Saves the state of every live page with its tab, so that it comes back after the app is killed. */
    fun saveAllViewStates() {
        for ((id, page) in pages) {
            tabModel.saveState(id, saveState(page), true)
        }
    }

    fun pauseTimers() {
        // WebView timers are process-wide, so pausing them through any one page pauses them all.
        // With no live page, nothing is paused.
        pages.values.firstOrNull()?.pauseTimers()
    }

    fun resumeTimers() {
        // Process-wide like pauseTimers, so any one page resumes the timers of all of them.
        pages.values.firstOrNull()?.resumeTimers()
    }

    /** Applies the tabs' settings (desktop mode) to their pages again. */
    fun reapplySettings() {
        for (page in pages.values) {
            applySettings(page)
        }
    }

    /** Only the active page runs: the others are paused. */
    fun refreshPauseState() {
        val activeId = currentTabId()
        for ((id, page) in pages) {
            if (id == activeId) page.onResume() else page.onPause()
        }
    }

    fun setDesktopUserAgent(desktop: Boolean) {
        val id = currentTabId() ?: return
        tabModel.setTabPrivate(id, desktop)
        pages[id]?.let { page ->
            applySettings(page)
            page.reload()
        }
    }

    fun stopLoading() {
        activePageViewModel.getActivePage().value?.stopLoading()
    }

    fun clearFocus() {
        activePageViewModel.getActivePage().value?.clearFocus()
    }

    /** Frees memory: pages other than the active one are destroyed (their state is saved first). */
    fun onTrimMemory(level: Int) {
        val activeId = currentTabId()
        // filter makes a copy of the keys, so removing from pages inside the loop is allowed.
        for (id in pages.keys.filter { it != activeId }) {
            pages.remove(id)?.let { page ->
                tabModel.saveState(id, saveState(page), true)
                destroyPage(page)
            }
        }
    }

    fun destroy() {
        tabModel.listeners.remove(this)
        activePageViewModel.detachPage()
        // Destroyed at once rather than through scope, and without saving state.
        pages.values.forEach { it.destroy() }
        pages.clear()
    }

    private fun showPage(tabId: Long, page: PageView) {
        // A tab on screen replaces the start page: the next URL goes to this tab
        openNextInNewTab = false
        // touchTab makes this the most recent tab, which getMostRecentTab and getRecentTabs then
        // return.
        tabModel.touchTab(tabId)
        activePageViewModel.attachPage(tabId, page)
        pageVisible.set(true)
        // Runs after attach, so the new active page resumes and the previous one pauses.
        refreshPauseState()
    }

    private fun saveActivePageState() {
        val id = currentTabId() ?: return
        pages[id]?.let { tabModel.saveState(id, saveState(it), true) }
    }

    /** The tab's live page, or a new one that (with [restore]) comes back to the tab's saved state or url. */
    private fun getOrCreatePage(tab: Tab, restore: Boolean = true): PageView {
        // This read also marks the page as most recently used.
        pages[tab.id]?.let { return it }
        val page = pageViewFactory.createWebView(tab)
        applySettings(page)
        page.resumeTimers() // the paused activity's timers are global: a page made after all pages closed resumes them
        // The page is stored before trimming, so it counts toward MAX_LIVE_PAGES. Being the most
        // recent entry, it is trimmed last.
        pages[tab.id] = page
        trimPages()
        // The restore runs later, after the page is returned. Callers that load a url at once pass
        // restore = false so the saved state cannot overwrite their load.
        if (restore) scope.launch {
            val state = tabModel.getState(tab.id)
            if (state != null) {
                // The bytes go back under the same key that saveState reads them from.
                page.restoreState(Bundle().apply { putByteArray(WEBVIEW_STATE_KEY, state) })
            } else if (tab.url.value.isNotEmpty()) {
                page.loadUrl(tab.url.value)
            }
        }
        return page
    }

    private fun trimPages() {
        val activeId = currentTabId()
        val iterator = pages.entries.iterator()
        // The active page is skipped, not evicted. For example, with 6 pages where the oldest is
        // active, the second oldest is saved and destroyed, and the loop stops at 5.
        while (pages.size > MAX_LIVE_PAGES && iterator.hasNext()) {
            val (id, page) = iterator.next()
            if (id == activeId) continue
            tabModel.saveState(id, saveState(page), true)
            iterator.remove()
            destroyPage(page)
        }
    }

    private fun destroyPage(page: PageView) {
        // Destruction is launched on scope rather than done inline. Callers remove the page from
        // pages first.
        scope.launch(block = EntryRemovedDestroyJob(page))
    }

    private fun applySettings(page: PageView) {
        page.settings.javaScriptEnabled = true
        page.settings.domStorageEnabled = true
        // null restores the WebView's default user agent.
        page.settings.userAgentString = if (page.tab.isDesktopMode) DESKTOP_USER_AGENT else null
    }

    private fun saveState(page: PageView): ByteArray? {
        val bundle = Bundle()
        page.saveState(bundle)
        return bundle.getByteArray(WEBVIEW_STATE_KEY)
    }

    private fun toUrlWithContext(text: String): UrlWithContext {
        val trimmed = text.trim()
        return when {
            // Blank text trims to "", which isSpecialUrl accepts, so it opens as an empty url
            // rather than a search.
            URLUtil.isValidUrl(trimmed) || isSpecialUrl(trimmed) -> UrlWithContext(trimmed, UrlType.Url)
            // A single word with a dot, like "example.com", gets a scheme from URLUtil.guessUrl.
            // Text with a space or without a dot, like "localhost", becomes a search.
            !trimmed.contains(' ') && trimmed.contains('.') -> UrlWithContext(URLUtil.guessUrl(trimmed), UrlType.Url)
            else -> UrlWithContext(SearchEngineRegistry.instance.buildCurrentSearchUrl(trimmed), UrlType.SearchUrl)
        }
    }

    private fun createDefaultPageView(tab: Tab): PageView {
        val page = PageView(context, tab)
        page.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                page.loadingState.set(true)
                loadingState.set(true)
                page.onLoadingStarted.increment()
                tabModel.updateUrl(tab.id, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                page.loadingState.set(false)
                // Progress is forced to full on finish.
                page.loadingProgress.set(1f)
                loadingState.set(false)
                // An empty title never replaces the stored one.
                view.title?.takeIf { it.isNotEmpty() }?.let { tabModel.updateTitle(tab.id, it) }
            }
        }
        page.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // WebView reports 0..100; for example, 45 becomes 0.45.
                page.loadingProgress.set(newProgress / 100f)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                if (title != null) tabModel.updateTitle(tab.id, title)
            }

            override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
                onFaviconUpdated(page, icon)
            }
        }
        return page
    }

    companion object {
        private const val MAX_LIVE_PAGES = 5
        private const val WEBVIEW_STATE_KEY = "WEBVIEW_CHROMIUM_STATE"
        private const val DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"

        /** The app's own pages (start page, error pages) and other urls without a site behind them. */
        @JvmStatic
        fun isSpecialUrl(url: String?): Boolean =
            url.isNullOrEmpty() || url.startsWith("about:") || url.startsWith("data:") || url.startsWith("chrome:") ||
                url.startsWith("file:///android_asset/")

        @JvmStatic
        fun isInternalUrl(url: String?): Boolean = url != null && (url.startsWith("about:") || url.startsWith("file:///android_asset/"))

        @JvmStatic
        fun isInternalPageUrl(url: String?): Boolean = isInternalUrl(url)

        /** A tab without a page of its own yet (blank): its thumbnail is the app's logo. */
        @JvmStatic
        fun isHelpUrl(url: String?): Boolean = url.isNullOrEmpty() || url == "about:blank"
    }
}
