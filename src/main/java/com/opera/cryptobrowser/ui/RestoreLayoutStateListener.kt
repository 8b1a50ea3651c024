package com.opera.cryptobrowser.ui

import android.os.Parcelable
import android.view.View
import java.util.concurrent.atomic.AtomicReference

/**
 * Listens for layout changes on the main layout and restores the RecyclerView scroll state.
 *
 * @param ui The HomeIxnoRaUI instance hosting the layout and RecyclerView.
 * @param savedState Holder of the Parcelable scroll state to restore.
 */
class RestoreLayoutStateListener(
    private val ui: HomeIxnoRaUI,
    private val savedState: AtomicReference<Parcelable?>
) : View.OnLayoutChangeListener {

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
        // Removed first so the restore runs once, on the first layout after registration.
        view.removeOnLayoutChangeListener(this)
        // The recycler must already have a layout manager, or this throws.
        val layoutManager = ui.getRecycler().layoutManager!!
        layoutManager.onRestoreInstanceState(savedState.get())
        val controller = ui.cryptoCornerController
        val contentView = controller.observable.value
        // With no content view yet, the scroll-to-top follow-up is never scheduled.
        if (contentView != null) {
            contentView.addOnLayoutChangeListener(ScrollToTopLayoutListener(ui))
        }
    }
}
