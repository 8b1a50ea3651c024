package com.opera.cryptobrowser.ui

import android.os.Parcelable
import android.view.View
import java.util.concurrent.atomic.AtomicReference

/**
 * Restores the RecyclerView scroll state on the next layout.
 *
 * @param ui The HomeIxnoRaUI instance owning the RecyclerView.
 * @param savedState Holder of the saved scroll state.
 */
class RestoreScrollOnLayoutListener(
    private val ui: HomeIxnoRaUI,
    private val savedState: AtomicReference<Parcelable?>
) : View.OnLayoutChangeListener {

    /**
     * Called when the view's layout is changed. Restores scroll state and sets up further listeners.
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
        // Removed first, so the restore runs only on the first layout after registration.
        view.removeOnLayoutChangeListener(this)
        // Throws if the recycler has no layout manager yet.
        val layoutManager = ui.getRecycler().layoutManager!!
        layoutManager.onRestoreInstanceState(savedState.get())
        val controller = ui.cryptoCornerController
        val contentView = controller.observable.value
        // Scheduled only when the controller already holds a content view; otherwise nothing
        // follows the restore.
        contentView?.addOnLayoutChangeListener(ScrollToTopOnLayoutListener(ui))
    }
}
