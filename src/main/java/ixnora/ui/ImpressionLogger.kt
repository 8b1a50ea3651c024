/*
 * Called with a page index on page changes. It finds that page's list by tag, stores the index as
 * selected, and logs an impression for each visible dapp plus the next one.
 */
package ixnora.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

class ImpressionLogger(
    private val pager: ViewPager,
    private val fragment: ExploreDappsFragment,
): (Int) -> Unit {
    override fun invoke(position: Int) = logImpressions(position)

    fun logImpressions(position: Int) {
        // Pages are tagged with their index; if no view has that tag, nothing is logged and
        // selectedIndex stays unchanged.
        val rv = pager.findViewWithTag<RecyclerView>(position) ?: return
        fragment.selectedIndex = position
        val dapps = fragment.dappsByCategory[fragment.categories[position].category]
        val lm = rv.layoutManager as LinearLayoutManager
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // A position of -1, meaning no visible item, or a category without dapps stops logging.
        if (first < 0 || last < 0 || dapps == null) return
        // Also covers the item right after the last visible one, if it exists
        for (i in first..last + 1) {
            // For example, items 3 to 5 visible in a 6-item list give i up to 6, which is skipped.
            if (i < dapps.size) {
                fragment.trackParamEvent("dapp_impression", dapps[i].dappId)
            }
        }
    }
}
