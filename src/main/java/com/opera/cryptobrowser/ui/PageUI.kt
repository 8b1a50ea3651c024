package com.opera.cryptobrowser.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.download.DownloadEntry
import app.downloads.DownloadSnack
import app.history.DownloadsModel
import app.pageview.ActivePageViewModel
import app.pageview.PageView
import com.opera.cryptobrowser.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.wrapContent
import tabs.TabHelper

/**
 * The browser page of the main screen: the address bar on top and, below it, the WebView of the active tab.
 * PageViewsController makes a tab's page active through [ActivePageViewModel]; this UI shows whichever page is
 * active (none while the start page shows: MainActivityUi hides this UI then). The page's top margin follows the
 * address bar's height ([FrameMarginUpdater]). At the bottom, the snack bars of the page ([PageUiSnackHolder]): the
 * progress of each new download of [downloads].
 */
class PageUI(
    activity: MainActivity,
    private val activePage: ActivePageViewModel,
    val addressbarUI: AddressbarUI,
    private val downloads: DownloadsModel,
) : BaseActivityUI<MainActivity>(activity) {

    private lateinit var pageContainer: _FrameLayout

    override fun createView(ui: AnkoContext<MainActivity>): View = with(ui) {
        frameLayout {
            val container = _FrameLayout(context)
            pageContainer = container
            val pageParams = FrameLayout.LayoutParams(matchParent, matchParent)
            addView(container, pageParams)

            val addressbar = include(addressbarUI, this)
            addressbar.layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent, Gravity.TOP)

            val marginUpdater = FrameMarginUpdater(container, pageParams, this@PageUI)
            activity.systemInsets.observe(lifecycleOwner, marginUpdater)
            addressbar.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
                if (bottom - top != oldBottom - oldTop) marginUpdater(null)
            }

            activePage.pageState().observe(lifecycleOwner) { page -> showPage(page) }

            val snackFrame = _FrameLayout(context)
            addView(snackFrame, FrameLayout.LayoutParams(matchParent, wrapContent, Gravity.BOTTOM))
            snackFrame.onClick(handler = PageSnackCoroutine(this@PageUI, snackFrame))
            PageUiSnackHolder(this@PageUI, snackFrame, downloads.observers)
        }
    }

    // Puts the active page (if any) into the page container, in place of the one shown before.
    private fun showPage(page: PageView?) {
        if (page != null && page.parent === pageContainer && pageContainer.childCount == 1) return
        pageContainer.removeAllViews()
        if (page != null) {
            (page.parent as? ViewGroup)?.removeView(page)
            pageContainer.addView(page, FrameLayout.LayoutParams(matchParent, matchParent))
        }
    }

    /**
     * Shows the page's snack bars in [container], one at a time: for each new download that the downloads model tells
     * its observers of (it is one while the page UI lives), the download's snack ([DownloadSnack]) once its entry is
     * read; [DownloadObserver] shows it again on each change of the entry. A snack goes after [SHOW_MS] without a
     * change ([LONGER_SHOW_MS] if asked to stay longer), when swiped away, or when its download is gone.
     */
    class PageUiSnackHolder(
        private val viewFactory: ViewFactory<MainActivity>,
        private val container: _FrameLayout,
        observers: MutableList<(LiveData<DownloadEntry?>) -> Unit>,
    ) : TabHelper<_FrameLayout> {
        private var snack: DownloadSnack? = null
        private var shownData: LiveData<DownloadEntry?>? = null
        private var shownId: Long? = null
        private var hideJob: Job? = null

        init {
            observers.add(NewDownloadRef(this))
            @Suppress("UNCHECKED_CAST")
            viewFactory.lifecycleOwner.lifecycle.addObserver(PageUIPageUiSnackHolder_initLambdaInlinedOnLifecycleDestroyClosure3x1(
                viewFactory, observers as MutableList<Any>, this))
        }

        fun onNewDownload(data: LiveData<DownloadEntry?>) {
            data.observe(viewFactory.lifecycleOwner, object : Observer<DownloadEntry?> {
                override fun onChanged(value: DownloadEntry?) {
                    if (value == null) return
                    data.removeObserver(this)
                    data.observe(viewFactory.lifecycleOwner, DownloadObserver(value, data, this@PageUiSnackHolder))
                }
            })
        }

        fun showDownloadSnack(data: LiveData<DownloadEntry?>, stayLonger: Boolean) {
            if (data !== shownData) {
                dismiss()
                @Suppress("UNCHECKED_CAST")
                val snack = DownloadSnack(viewFactory.activity, this, data as LiveData<DownloadEntry>)
                this.snack = snack
                shownData = data
                snack.bindContainer(container)
            }
            shownId = data.value?.downloadId
            hideJob?.cancel()
            hideJob = viewFactory.activity.activityLifecycle.launch {
                delay(if (stayLonger) LONGER_SHOW_MS else SHOW_MS)
                dismiss()
            }
        }

        fun shownDownloadId(): Long? = shownId

        fun dismiss() {
            hideJob?.cancel()
            hideJob = null
            val shown = snack ?: return
            snack = null
            shownData = null
            shownId = null
            container.removeAllViews()
            shown.release()
        }

        override fun click() = dismiss()

        override fun clear() = dismiss()

        private companion object {
            const val SHOW_MS = 4000L
            const val LONGER_SHOW_MS = 8000L
        }
    }
}
