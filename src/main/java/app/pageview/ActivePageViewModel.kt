/*
 * Tracks the page view on screen and re-exposes its loading, progress, title, SSL, external-app
 * and dapp-security observables. attachPage rebinds them to a new page and detachPage unbinds
 * them. It also keeps per-tab sets of blocked tracker and ad URLs and publishes the active tab's
 * counts through a StateFlow. Before switching pages it saves a cropped thumbnail of the outgoing
 * page if that page is fully loaded, and it combines SSL and dapp information into a security
 * icon. Storage usage is measured asynchronously by chaining a WebStorage query and a JavaScript
 * evaluation inside a suspended coroutine.
 */
package app.pageview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.http.SslError
import android.util.Log
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import app.browser.NonNullMutableObservable
import app.browser.NullableMutableObservable
import app.browser.NullableObservable
import app.browser.RelayingSource
import app.browser.ValueObservable
import app.history.ImageCropper
import app.history.Originator
import app.history.TabModel
import com.opera.cryptobrowser.IntObserverRegistry
import com.opera.cryptobrowser.dapp.securityinfo.DappSecurityInfo
import contentfilter.ContentFilterModel.FilterCategory
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ActivePageViewModel(
    lifecycleOwner: LifecycleOwner,
    private val memoryManager: IntObserverRegistry,
    private val tabModel: TabModel
) : WebView.FindListener {
    companion object {}

    enum class SecurityState {
        Secure,
        Insecure,
        SslError
    }

    enum class SecurityIcon {
        Padlock,
        NoPadlock,
        Warning
    }

    enum class DappSecurityLevel {
        None, Secure, Vulnerable, Dangerous
    }

    /**
     * Find-in-page counts compared field by field, so two results with the same active match and
     * match count are equal.
     */
    class FindInPageResult(val activeMatch: Int, val numberOfMatches: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FindInPageResult) return false

            if (activeMatch != other.activeMatch) return false
            if (numberOfMatches != other.numberOfMatches) return false

            return true
        }

        override fun hashCode(): Int {
            var result = activeMatch.hashCode()
            // Combines both fields with the 31 multiplier: activeMatch 2 and numberOfMatches 5
            // give 31 * 2 + 5 = 67.
            result = 31 * result + numberOfMatches.hashCode()
            return result
        }

        override fun toString(): String {
            return "FindInPageResult(activeMatch=$activeMatch, numberOfMatches=$numberOfMatches)"
        }
    }

    /**
     * Number of distinct blocked tracker and ad URLs for one tab; EMPTY is published whenever no
     * tab is active or the active tab's sets are cleared.
     */
    class BlockedUrlCounts(val trackers: Int, val ads: Int) {
        companion object {
            val EMPTY = BlockedUrlCounts(0, 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BlockedUrlCounts) return false

            if (trackers != other.trackers) return false
            if (ads != other.ads) return false

            return true
        }

        override fun hashCode(): Int {
            var result = trackers.hashCode()
            result = 31 * result + ads.hashCode()
            return result
        }

        override fun toString(): String {
            return "BlockedUrls(trackers=$trackers, ads=$ads)"
        }
    }

    /**
     * The attached page; set in attachPage and cleared in detachPage, and the page commands below
     * do nothing while it is null.
     */
    private val activePage: NullableMutableObservable<PageView> = NullableMutableObservable()

    /**
     * Except for progress, these observables are bound to the matching source of the attached page
     * in attachPage and bound to null in detachPage.
     */
    private val loading: ValueObservable<Boolean?> = ValueObservable(false)
    /**
     * The flag in ProgressData is false when progress is set directly on attach or detach, and
     * true when it is fed from loadingProgress in init.
     */
    private val progress: NonNullMutableObservable<ProgressData> = NonNullMutableObservable(ProgressData(0f, false))
    private val pageTitle: ValueObservable<String?> = ValueObservable("")
    private val loadingStarted: RelayingSource = RelayingSource()
    private val securityState: NullableObservable<PageView.PendingSslError> = NullableObservable()
    private val externalAppQuestion: NullableObservable<String> = NullableObservable()
    private val sslError: NullableObservable<SslError> = NullableObservable()
    private val dappSecurityInfo: NullableObservable<DappSecurityInfo> = NullableObservable()
    private val showDappSecurityInfoHint: ValueObservable<Boolean?> = ValueObservable(false)
    private val loadingProgress: ValueObservable<Float?> = ValueObservable(0f)

    /**
     * Id of the tab whose page is attached; it keys the blocked-URL maps and is null after
     * detachPage.
     */
    private val activeTabId: NullableMutableObservable<Long> = NullableMutableObservable()
    private var currentTabId: Long = -1L
    private var isPrivate: Boolean = false

    /**
     * Sets make a URL count once per tab; entries are not removed on detach, so a tab's counts
     * return when it is attached again.
     */
    private val trackerUrls = mutableMapOf<Long, MutableSet<String>>()
    private val adUrls = mutableMapOf<Long, MutableSet<String>>()

    /**
     * Holds only the active tab's counts, recomputed on every tab switch and on each newly
     * recorded URL.
     */
    private val mutableBlockedCounts = MutableStateFlow(BlockedUrlCounts.EMPTY)
    val blockedUrlCounts: StateFlow<BlockedUrlCounts> = mutableBlockedCounts.asStateFlow()

    private val findResult: NonNullMutableObservable<FindInPageResult> = NonNullMutableObservable(FindInPageResult(0, 0))

    /**
     * Each progress value from the bound page is wrapped into progress with the flag set to true,
     * for as long as the lifecycle owner is active; the value is taken as non-null.
     */
    init {
        loadingProgress.liveData.observe(lifecycleOwner) { value -> progress.set(ProgressData(value!!, true)) }
    }

    /**
     * Special URLs and views not yet laid out (zero width or height) are skipped. Otherwise the
     * page is drawn into a full-size ARGB bitmap, cropped and stored in the tab model. If drawing
     * or cropping runs out of memory, memory observers are notified and the error is logged.
     */
    private fun saveThumbnail(id: Long, pageView: PageView) {
        if (PageViewsController.isSpecialUrl(pageView.url) || pageView.width <= 0 || pageView.height <= 0) return

        val bitmap = Bitmap.createBitmap(pageView.width, pageView.height, Bitmap.Config.ARGB_8888)
        try {
            pageView.draw(Canvas(bitmap))
            val thumbnail = ImageCropper.crop(bitmap)
            tabModel.updateThumbnail(id, thumbnail)
        } catch (e: OutOfMemoryError) {
            memoryManager.notifyObservers()
            Log.e("ActivePageViewModel", "Could not save thumbnail, not enough memory. $e")
        }
    }

    /**
     * Refreshing the counts here keeps the previous tab's numbers from staying visible after a
     * switch.
     */
    private fun setActivePage(tabId: Long?) {
        activeTabId.set(tabId)
        updateBlockedCounts(tabId)
    }

    private fun updateBlockedCounts(tabId: Long?) {
        mutableBlockedCounts.value = if (tabId == null) {
            BlockedUrlCounts.EMPTY
        } else {
            BlockedUrlCounts(
                trackerUrls[tabId]?.size ?: 0,
                adUrls[tabId]?.size ?: 0
            )
        }
    }

    /**
     * Nothing is recorded while no tab is active. Both sets are created for the tab, so the
     * published pair always carries the current size of each. Categories other than TRACKER and
     * ADBLOCK are dropped, and a URL already in its set returns early: blocking the same tracker
     * URL twice leaves trackers at 1.
     */
    fun recordBlockedUrl(url: String, type: FilterCategory) {
        val id = activeTabId.value ?: return
        val trackerSet = trackerUrls.getOrPut(id) { mutableSetOf() }
        val adSet = adUrls.getOrPut(id) { mutableSetOf() }
        val set = when(type) {
            FilterCategory.TRACKER -> trackerSet
            FilterCategory.ADBLOCK -> adSet
            else -> return
        }
        if (set.contains(url)) return

        set.add(url)
        mutableBlockedCounts.value = BlockedUrlCounts(trackerSet.size, adSet.size)
    }

    /**
     * Empties the active tab's sets in place and publishes EMPTY; other tabs keep their sets.
     */
    fun clearBlockedUrls() {
        val id = activeTabId.value ?: return
        trackerUrls[id]?.clear()
        adUrls[id]?.clear()
        mutableBlockedCounts.value = BlockedUrlCounts.EMPTY
    }

    /**
     * A thumbnail is saved only when the attached page's progress is exactly 1f; it is stored
     * under the current activeTabId.
     */
    fun captureThumbnail() {
        if (activePage.value?.loadingProgress?.value == 1f) {
            activePage.value?.let { pv -> saveThumbnail(activeTabId.value!!, pv) }
        }
    }

    /**
     * An SSL error outranks everything else. Otherwise only a fully secure page counts as Secure,
     * and no attached page gives Insecure.
     */
    fun getSecurityState(): SecurityState {
        return when {
            sslError.value != null -> SecurityState.SslError
            activePage.value?.fullySecure == true -> SecurityState.Secure
            else -> SecurityState.Insecure
        }
    }

    /**
     * On a secure page the padlock is shown, unless the loaded dapp is
     * [DappSecurityLevel.Dangerous], in which case a warning is shown.
     */
    fun getSecurityIcon(): SecurityIcon {
        return when (getSecurityState()) {
            SecurityState.Secure -> when (getDappSecurityLevel()) {
                DappSecurityLevel.None,
                DappSecurityLevel.Secure,
                DappSecurityLevel.Vulnerable -> SecurityIcon.Padlock
                DappSecurityLevel.Dangerous -> SecurityIcon.Warning
            }
            SecurityState.Insecure -> SecurityIcon.NoPadlock
            SecurityState.SslError -> SecurityIcon.Warning
        }
    }

    /**
     * Order matters. The thumbnail is captured before activeTabId changes, so it is stored under
     * the outgoing tab's id. The find listener is removed from the old page before the new page
     * takes it, so only the page on screen reports find results. Progress starts from the page's
     * 0–100 value scaled to 0–1 (40 becomes 0.4) until the bound loadingProgress source updates
     * it.
     */
    fun attachPage(tabId: Long, pageView: PageView) {
        captureThumbnail()
        setActivePage(tabId)
        activePage.value?.setFindListener(null)
        activePage.set(pageView)
        activePage.value?.setFindListener(this)
        progress.set(ProgressData(pageView.progress.toFloat() / 100, false))
        loading.bindSource(pageView.loadingState)
        loadingProgress.bindSource(pageView.loadingProgress)
        loadingStarted.setSource(pageView.onLoadingStarted)
        sslError.bindSource(pageView.sslError)
        securityState.bindSource(pageView.pendingSslError)
        externalAppQuestion.bindSource(pageView.pendingStartExternalActivityQuestion)
        pageTitle.bindSource(pageView.tab.titleObservable)
        dappSecurityInfo.bindSource(pageView.dappSecurityInfo)
        showDappSecurityInfoHint.bindSource(pageView.showDappSecurityInfoHint)
        currentTabId = pageView.tab.id
        isPrivate = pageView.tab.isPrivate
    }

    /**
     * The cookie string length for url is the result only when no page is attached. Otherwise
     * usage comes from the attached page's own origin through the two callbacks below, and the
     * last of them resumes the coroutine.
     */
    suspend fun getStorageUsage(url: String): Long {
        return suspendCoroutine { coroutine ->
            val cookieUsage = (CookieManager.getInstance().getCookie(url)?.length ?: 0).toLong()
            val pageView = activePage.value
            if (pageView == null) {
                coroutine.resume(cookieUsage)
            } else {
                WebStorage.getInstance().getUsageForOrigin(pageView.url.toString(), StorageUsageCallback(pageView, coroutine))
            }
        }
    }

    /**
     * First link of the chain: it receives WebStorage's origin usage and forwards it while asking
     * the page for the serialized length of its local and session storage.
     */
    private class StorageUsageCallback(
        private val pageView: PageView,
        private val coroutine: Continuation<Long>
    ) : ValueCallback<Long> {
        override fun onReceiveValue(usage: Long) {
            pageView.evaluateJavascript("JSON.stringify(localStorage).length + JSON.stringify(sessionStorage).length", OriginUsageCallback(usage, coroutine))
        }
    }

    private class  OriginUsageCallback(
        private val originUsage: Long,
        private val coroutine: Continuation<Long>
    ) : ValueCallback<String> {
        /**
         * The JavaScript result arrives as a string. A result of "20" adds 16 characters to the
         * origin usage, and a null or non-numeric result adds nothing.
         */
        override fun onReceiveValue(value: String?) {
            // Leave out the four characters of the two empty "{}" objects
            val offset = value?.toIntOrNull()?.let { it - 4 } ?: 0
            coroutine.resume(originUsage + offset)
        }
    }

    /**
     * Undoes attachPage: the tab id and counts are cleared first, then the find listener is
     * removed and every bound source is released, so the old page no longer drives these
     * observables. No thumbnail is captured here.
     */
    fun detachPage() {
        setActivePage(null)
        activePage.value?.setFindListener(null)
        activePage.set(null)
        loading.bindSource(null)
        loadingProgress.bindSource(null)
        loadingStarted.setSource(null)
        sslError.bindSource(null)
        securityState.bindSource(null)
        externalAppQuestion.bindSource(null)
        pageTitle.bindSource(null)
        progress.set(ProgressData(0f, false))
        dappSecurityInfo.bindSource(null)
        showDappSecurityInfoHint.bindSource(null)
        currentTabId = Originator.unknown.id
        isPrivate = false
    }

    /**
     * Without dapp info the level is None. isSecure is checked before isVulnerable, so info for
     * which both hold reports Secure, and info for which neither holds is Dangerous.
     */
    fun getDappSecurityLevel(): DappSecurityLevel {
        val info = dappSecurityInfo.value ?: return DappSecurityLevel.None
        return when {
            info.isSecure() -> DappSecurityLevel.Secure
            info.isVulnerable() -> DappSecurityLevel.Vulnerable
            else -> DappSecurityLevel.Dangerous
        }
    }

    fun getActivePage() = activePage

    /** The page on screen (null while none is). */
    fun pageState() = activePage

    /** The SSL error of the page on screen that waits for the user's answer (the bad-SSL dialog shows it). */
    fun sslErrorState() = securityState

    /** The app that the page on screen asks to open, waiting for the user's answer. */
    fun externalAppState() = externalAppQuestion
    /**
     * Observable of the active tab id, null while no page is attached.
     */
    val activePageId get() = activeTabId
    fun getLoadingState() = loading
    fun getLoadingStartedEvent() = loadingStarted
    fun getSecurityStateEvent() = securityState
    fun getExternalAppQuestion() = externalAppQuestion

    fun getDappSecurityInfoState() = dappSecurityInfo

    fun getTitle() = pageTitle
    fun getProgress() = progress
    /**
     * getUrl, getTitleText and getFavicon read the attached page's tab and throw while no page is
     * attached; hasActivePage reports whether one is attached.
     */
    fun getUrl() = activePage.value!!.tab.url.value
    fun getTitleText() = activePage.value!!.tab.title.value ?: ""
    fun getFavicon() = activePage.value!!.tab.favicon.value
    fun getShowDappSecurityInfoHint() = showDappSecurityInfoHint
    fun getSslError() = sslError
    fun hasActivePage() = activeTabId.value != null
    /**
     * True only when the page had history and went back; false with no page or no history.
     */
    fun tryGoBack() = activePage.value?.let { pv ->
        if (pv.canGoBack()) {
            pv.goBack()
            true
        } else {
            false
        }
    } ?: false
    fun goForward() { activePage.value?.takeIf { pv -> pv.canGoForward() }?.goForward() }

    fun reloadOrLoadHome() { activePage.value?.reloadOrLoadHome() }

    fun canGoBack() = activePage.value?.canGoBack() ?: false
    fun canGoForward() = activePage.value?.canGoForward() ?: false

    /**
     * Matches are not returned; they are reported asynchronously through onFindResultReceived.
     */
    fun findInPage(query: String) { activePage.value?.findAllAsync(query) }
    fun findNext(forward: Boolean) { activePage.value?.findNext(forward) }
    fun getFindResult() = findResult

    /**
     * Every callback replaces the stored result, including those sent before counting is done;
     * isDoneCounting is ignored.
     */
    override fun onFindResultReceived(activeMatch: Int, numberOfMatches: Int, isDoneCounting: Boolean) {
        findResult.set(FindInPageResult(activeMatch, numberOfMatches))
    }
}
