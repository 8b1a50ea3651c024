/*
 * Switches the screen between search and browse modes from a Boolean flag. Search shows the
 * results list and hides the tabs and pager; leaving search restores them, hides the empty message
 * and clears the search field.
 */
package ixnora.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import catalog.PinnedDappCategory
import com.google.android.material.tabs.TabLayout
import com.opera.cryptobrowser.R
import androidx.viewpager.widget.ViewPager

class SearchVisibilityObserver<T>(
    private val tabs: TabLayout,
    private val fragment: ExploreDappsFragment,
    private val pager: ViewPager,
    private val list: RecyclerView,
    private val emptyView: TextView,
    private val root: View,
) : Observer<T> {
    override fun onChanged(value: T) {
        // A value of any other type throws ClassCastException.
        value as Boolean
        // Tabs also stay hidden in browse mode when the first category is pinned; for example,
        // false with categories[0] being a PinnedDappCategory still gives INVISIBLE.
        tabs.visibility =
            if (value ||
                (fragment.categories.size > 0 && fragment.categories[0] is PinnedDappCategory)
            ) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        pager.visibility = if (value) View.INVISIBLE else View.VISIBLE
        list.visibility = if (value) View.VISIBLE else View.GONE
        if (!value) {
            emptyView.visibility = View.GONE
            // The non-null assertion requires root to contain searchEditText; setting null empties
            // the field.
            root.findViewById<EditText>(R.id.searchEditText)!!.setText(null)
        }
    }
}
