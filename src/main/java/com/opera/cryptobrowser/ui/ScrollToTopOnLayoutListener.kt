package com.opera.cryptobrowser.ui

import android.view.View

/**
 * Scrolls the RecyclerView a little if the content view is scrolled and resets the search field after layout.
 *
 * @param ui The HomeIxnoRaUI instance owning the RecyclerView and search field.
 */
class ScrollToTopOnLayoutListener(
    private val ui: HomeIxnoRaUI
) : View.OnLayoutChangeListener {

    /**
     * Called when the content view is laid out. Scrolls the recycler and resets the search field.
     */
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
        // Removed before acting, so only the first layout after registration is handled.
        view.removeOnLayoutChangeListener(this)
        if (view.scrollY > 0) {
            // Scrolls by 100 pixels, and only when the content view is scrolled.
            ui.getRecycler().smoothScrollBy(0, 100)
        }
        // Runs whether or not the scroll happened.
        ui.searchFieldViewModel.reset()
    }
}
