package app.ui

import a8.h_2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.content.Context
import android.net.Uri
import app.browser.MediatorObservable
import app.browser.NonNullMutableObservable
import app.browser.ShortcutHelper
import app.browser.UrlUtils
import app.history.PermissionStore
import app.pageview.ActivePageViewModel
import app.pageview.PageViewsController
import app.speeddial.SpeedDialRepository
import b8.c_2
import c8.d_2
import com.opera.cryptobrowser.R
import favicon.Favicon
import favicon.FaviconFactory
import glide.ext.GlideWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.x1_2

internal class OverflowViewModel(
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

    val url get() = activePage.titleFlow.value
    val title get() = activePage.url
    private val favicon get() = activePage.favicon
    private val faviconUrl get() = activePage.title

    val isDesktopMode get() = pageViewsController.isNotTranslatedUrl()
    val canZoom get() = pageViewsController.isBrowserHome()
    val isPrivateMode get() = pageViewsController.isPrivateMode()
    val hasPages get() = pageViewsController.hasPages()
    val isLoading get() = activePage.isLoading()
    val canShare get() = activePage.canShare()
    var menuVisible = false
        private set

    init {
        canGoBack.addSources(activePage.activePageId, activePage.loadingState, menuOpen) {
            activePage.canGoBack()
        }
        canGoForward.addSources(activePage.activePageId, activePage.loadingState, menuOpen) {
            activePage.canGoForward()
        }
        isBookmarked.addSources(activePage.activePageId, activePage.titleFlow, menuOpen) {
            mainScope.launch {
                isBookmarked.set(isInSpeedDial(), forceEmit = true)
            }
            null
        }
    }

    fun addToSpeedDial(customTitle: String?): x1_2 =
        speedDialRepository.add(UrlUtils.parseUri(url), customTitle ?: title, faviconUrl)

    fun removeFromSpeedDial() {
        speedDialRepository.remove(Uri.parse(url))
    }

    fun createShortcut(context: Context, title: String) {
        val icon = faviconResolver.resolve(UrlUtils.parseUri(url).host, faviconUrl, favicon)
        val onBitmap: (Bitmap?) -> Unit = { bitmap ->
            ShortcutHelper.addShortcut(context, title, url, bitmap)
        }
        val loadFromUrl: (String) -> Unit = {
            loadFavicon(context, it, onBitmap)
        }
        when {
            icon is Favicon.Resource ->
                onBitmap(BitmapFactory.decodeResource(context.resources, icon.id))
            icon is Favicon.Image && ShortcutHelper.isIconUsable(context, icon.bitmap) ->
                onBitmap(icon.bitmap)
            icon is Favicon.Image && icon.url != null ->
                loadFromUrl(icon.url!!)
            icon is Favicon.Url ->
                loadFromUrl(icon.url)
            icon is Favicon.None || icon is Favicon.Image ->
                onBitmap(null)
            else ->
                onBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.favicon_placeholder))
        }
    }

    fun loadFavicon(context: Context, faviconUrl: String, onReady: (Bitmap) -> Unit) {
        GlideWith.with(context).k().N0(faviconUrl).a(h_2().l())
            .e0(R.drawable.favicon_placeholder)
            .i(R.drawable.favicon_placeholder)
            .C0(object : c_2<Bitmap>() {
                override fun i(resource: Bitmap, transition: d_2<in Bitmap>?) {
                    onReady(resource)
                }

                override fun n(placeholder: Drawable?) {}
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
        menuOpen.set(true)
    }

    fun closeActivePage() {
        pageViewsController.closeActivePage()
    }

    fun reload() {
        activePage.reload()
    }

    fun stopLoading() {
        activePage.stopLoading()
    }

    fun resetZoom() {
        pageViewsController.openStartPage()
    }

    fun showTabs() {
        pageViewsController.openStartPage(true)
    }

}
