/*
 * Handles the top bar's back action: a focused search is cleared first, and only when search is
 * not focused does the activity receive the back press.
 */
package ixnora.ui

import androidx.fragment.app.FragmentActivity

class BackNavigationAction(
    private val fragment: ExploreDappsFragment,
    private val activity: FragmentActivity,
) : () -> Unit {
    override fun invoke() = handleBack()

    fun handleBack() {
        if (fragment.isSearchFocused()) {
            fragment.clearSearch()
        } else {
            activity.onBackPressed()
        }
    }
}
