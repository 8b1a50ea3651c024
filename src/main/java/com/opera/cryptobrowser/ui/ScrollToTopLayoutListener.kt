package com.opera.cryptobrowser.ui

import android.view.View

/**
 * Scrolls the RecyclerView a little if the content view is scrolled and resets the search field.
 *
 * @param ui The HomeIxnoRaUI instance hosting the RecyclerView and search field.
 */
class ScrollToTopLayoutListener(private val ui: HomeIxnoRaUI) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // One-shot: removed before acting, so later layouts do nothing.
        view.removeOnLayoutChangeListener(this)
        if (view.scrollY > 0) {
            // Scrolls by 100 pixels only when the content view is scrolled.
            ui.getRecycler().smoothScrollBy(0, 100)
        }
        // Runs whether or not the scroll happened.
        ui.searchFieldViewModel.reset()
    }
}
