package com.opera.cryptobrowser.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.pageview.ActivePageViewModel
import app.pageview.PageView
import com.opera.cryptobrowser.MainActivity
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

/**
 * The browser page of the main screen: the address bar on top and, below it, the WebView of the active tab.
 * PageViewsController makes a tab's page active through [ActivePageViewModel]; this UI shows whichever page is
 * active (none while the start page shows: MainActivityUi hides this UI then). The page's top margin follows the
 * address bar's height ([FrameMarginUpdater]).
 */
class PageUI(
    activity: MainActivity,
    private val activePage: ActivePageViewModel,
    val addressbarUI: AddressbarUI,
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
}
