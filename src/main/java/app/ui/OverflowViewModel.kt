/*
 * Backs the overflow menu for the active page: it exposes navigation, bookmark and mode state and
 * forwards menu actions to ActivePageViewModel, PageViewsController and SpeedDialRepository. Back,
 * forward and bookmark state are mediator observables recomputed from the active page id, the
 * loading state (the title for the bookmark) and menuOpen, which setMenuVisible sets. The bookmark
 * lookup is a suspend call, so it runs on mainScope and sets its value when done. backState,
 * forwardState and starState turn these nullable values into plain booleans.
 */
package app.ui

import com.bumptech.glide.request.RequestOptions
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.content.Context
import android.net.Uri
import app.browser.MediatorObservable
import app.browser.NonNullMutableObservable
import app.browser.ShortcutHelper
import app.browser.UrlUtils
import app.browser.NullableMutableObservable
import app.history.PermissionStore
import app.pageview.ActivePageViewModel
import app.pageview.PageViewsController
import app.speeddial.SpeedDialRepository
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opera.cryptobrowser.R
import favicon.Favicon
import favicon.FaviconFactory
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class OverflowViewModel(
    private val activePage: ActivePageViewModel,
    private val pageViewsController: PageViewsController,
    private val mainScope: CoroutineScope,
    private val speedDialRepository: SpeedDialRepository,
    private val siteSettings: PermissionStore,
    private val faviconResolver: FaviconFactory,
) {

    val menuOpen = NonNullMutableObservable(false)
    val canGoBack = MediatorObservable<Boolean?>(false)
    val canGoForward = MediatorObservable<Boolean?>(false)
    val isBookmarked = MediatorObservable<Boolean?>(false)

    /**
     * Falls back to an empty string, as do title and faviconUrl below (favicon falls back to
     * null), when there is no active page or tab.
     */
    val url get() = activePage.getActivePage().value?.tab?.url?.value ?: ""
    val title get() = activePage.getActivePage().value?.tab?.title?.value ?: ""
    private val favicon get() = activePage.getActivePage().value?.tab?.favicon?.value
    private val faviconUrl get() = activePage.getActivePage().value?.tab?.faviconUrl?.value ?: ""

    val isDesktopMode get() = pageViewsController.isNotTranslatedUrl()
    val canZoom get() = pageViewsController.isBrowserHome()
    val isPrivateMode get() = pageViewsController.isPrivateMode()
    val hasPages get() = pageViewsController.hasPages()
    val isLoading get() = activePage.getLoadingState().value == true
    val canShare get() = activePage.hasActivePage()
    /**
     * Only setMenuVisible writes this.
     */
    var menuVisible = false
        private set

    init {
        canGoBack.addSources(activePage.activePageId, activePage.getLoadingState(), menuOpen) {
            activePage.canGoBack()
        }
        canGoForward.addSources(activePage.activePageId, activePage.getLoadingState(), menuOpen) {
            activePage.canGoForward()
        }
        isBookmarked.addSources(activePage.activePageId, activePage.getTitle(), menuOpen) {
            // The lambda itself yields null. The real answer is set from the coroutine once the
            // speed-dial lookup returns, and starState reads null as false.
            mainScope.launch {
                isBookmarked.set(isInSpeedDial(), forceEmit = true)
            }
            null
        }
    }

    /**
     * A null customTitle saves the page title instead; the returned Job lets a caller wait for the
     * save.
     */
    fun addToSpeedDial(customTitle: String?): Job =
        speedDialRepository.save(UrlUtils.parseUri(url), customTitle ?: title, faviconUrl)

    fun removeFromSpeedDial() {
        speedDialRepository.deleteByUrl(Uri.parse(url))
    }

    fun createShortcut(context: Context, title: String) {
        // Picks the icon in this order: a resource is decoded, and an Image that ShortcutHelper
        // finds large enough is used as it is. A smaller Image with a url, or a Url icon, is
        // loaded through Glide, while a Placeholder or a small Image without a url gives a null
        // bitmap. For example, a small Image that has a url is fetched from that url instead of
        // being used. Loading is asynchronous, so the shortcut may be added after this method
        // returns.
        val icon = faviconResolver.create(UrlUtils.parseUri(url).host, faviconUrl, favicon)
        val onBitmap: (Bitmap?) -> Unit = { bitmap ->
            ShortcutHelper.INSTANCE.addToHomeScreen(context, title, url, bitmap)
        }
        val loadFromUrl: (String) -> Unit = {
            loadFavicon(context, it, onBitmap)
        }
        when {
            icon is Favicon.Resource ->
                onBitmap(BitmapFactory.decodeResource(context.resources, icon.resId))
            icon is Favicon.Image && ShortcutHelper.INSTANCE.isIconLargeEnough(context, icon.bitmap) ->
                onBitmap(icon.bitmap)
            icon is Favicon.Image && icon.url != null ->
                loadFromUrl(icon.url!!)
            icon is Favicon.Url ->
                loadFromUrl(icon.url)
            icon is Favicon.Placeholder || icon is Favicon.Image ->
                onBitmap(null)
            else ->
                onBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.favicon_placeholder))
        }
    }

    fun loadFavicon(context: Context, faviconUrl: String, onReady: (Bitmap) -> Unit) {
        // Loads the bitmap untransformed. On failure, onReady still gets the decoded placeholder,
        // and a cleared load calls nothing.
        Glide.with(context).asBitmap().load(faviconUrl).apply(RequestOptions().dontTransform())
            .placeholder(R.drawable.favicon_placeholder)
            .error(R.drawable.favicon_placeholder)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onReady(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onReady(BitmapFactory.decodeResource(context.resources, R.drawable.favicon_placeholder))
                }
            })
    }

    suspend fun isInSpeedDial(): Boolean {
        return speedDialRepository.isSaved(UrlUtils.parseUri(url))
    }

    fun setDesktopMode(desktop: Boolean) {
        pageViewsController.setDesktopUserAgent(desktop)
    }

    fun setMenuVisible(visible: Boolean = false) {
        menuVisible = visible
        // Set to true whatever visible is.
        menuOpen.set(true)
    }

    fun closeActivePage() {
        pageViewsController.closeActivePage()
    }

    fun reload() {
        activePage.getActivePage().value?.reload()
    }

    fun reloadOrLoadHome() {
        activePage.reloadOrLoadHome()
    }

    fun resetZoom() {
        // showTabs calls the same method with true.
        pageViewsController.openStartPage()
    }

    fun showTabs() {
        pageViewsController.openStartPage(true)
    }


    // The names the main overflow menu uses
    val backState = canGoBack.map { it == true }
    val forwardState = canGoForward.map { it == true }
    val starState = isBookmarked.map { it == true }

    fun isMenuVisible() = menuVisible

    fun canZoom() = canZoom

    /**
     * A null value counts as false.
     */
    fun canNavigateForward() = canGoForward.value == true

    // The translate item is offered for a loaded page
    fun isAudioPlaying() = activePage.hasActivePage()

    // Back button
    fun create() {
        activePage.tryGoBack()
    }

    // Forward button
    fun reloadPage() {
        activePage.goForward()
    }

    // Star button on a page already in the speed dials: takes it out again
    fun openExternally() {
        removeFromSpeedDial()
    }

    // Translate item: opens the page's translation in a new tab
    fun dismiss() {
        // The page url is encoded as the u parameter, so an empty url still opens the translate
        // page, with an empty u.
        pageViewsController.openNewTab("https://translate.google.com/translate?u=" + Uri.encode(url))
    }
}
