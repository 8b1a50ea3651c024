/*
 * Composes the app bar with the localized title and connects its back and add callbacks to action
 * objects bound to this fragment.
 */
package ixnora.ui

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import com.opera.cryptobrowser.R

class ComposeTopBar(
    private val fragment: ExploreDappsFragment,
    private val activity: FragmentActivity,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = composeTopBar()

    @Composable
    fun composeTopBar() {
        // Both callbacks are new objects on each composition; they touch the fragment and activity
        // only when invoked.
        DappsAppBar(
            text = fragment.getString(R.string.explore_dapps_title),
            onBackNavigation = BackNavigationAction(fragment, activity),
            onAddSdClick = AddSdClickAction(fragment),
        )
    }
}
