/*
 * Logs a screen view named after the selected tab's category each time a tab is selected; unselect
 * and reselect do nothing.
 */
package ixnora.ui

import com.google.android.material.tabs.TabLayout

class TabScreenViewListener(
    private val fragment: ExploreDappsFragment,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Throws if the tab is null; the position is used directly as an index into categories.
        val position = tab?.position!!
        fragment.trackParamEvent(
            eventName = "screen_view",
            param = "dapp_center_${fragment.categories[position].category}",
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
