/*
 * Observes an empty-result flag and, while the board is visible, swaps between the results list
 * and the empty message.
 */
package ixnora.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

class EmptyStateObserver<T>(
    private val fragment: ExploreDappsFragment,
    private val list: RecyclerView,
    private val emptyView: TextView,
) : Observer<T> {
    override fun onChanged(value: T) {
        // A value of any other type throws ClassCastException.
        value as Boolean
        // While the board is hidden, both views keep their current visibility.
        if (fragment.isBoardVisible()) {
            list.visibility = if (value) View.GONE else View.VISIBLE
            emptyView.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
