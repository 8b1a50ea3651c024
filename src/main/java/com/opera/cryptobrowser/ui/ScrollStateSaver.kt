package com.opera.cryptobrowser.ui

import android.os.Parcelable
import app.ui.MainTab
import java.util.concurrent.atomic.AtomicReference

/**
 * Saves the RecyclerView scroll state when the selected tab is not the Browser tab.
 *
 * @param savedState Holder for the Parcelable scroll state to persist.
 * @param ui The HomeIxnoRaUI instance providing access to the RecyclerView.
 */
class ScrollStateSaver(
    private val savedState: AtomicReference<Parcelable?>,
    private val ui: HomeIxnoRaUI
) : (Any?) -> Unit {
    /**
     * Called when the selected tab changes. Saves scroll position if the new tab is not Browser.
     *
     * @param tab The newly selected tab.
     */
    override fun invoke(tab: Any?) {
        // A null tab counts as not Browser and saves state; an argument that is not a MainTab
        // throws ClassCastException.
        if (tab as MainTab? != MainTab.Browser) {
            val layoutManager = ui.getRecycler().layoutManager!!
            savedState.set(layoutManager.onSaveInstanceState())
        }
    }
}
