/*
 * Finishes adding sites: it logs the chosen dial ids, saves the dials, hides the board if it is
 * shown, then navigates back through the activity.
 */
package ixnora.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope

class AddSitesDoneAction(
    private val fragment: ExploreDappsFragment,
) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) = create(scope, view)

    suspend fun create(scope: CoroutineScope, view: View) {
        val sb = StringBuilder()
        // Builds a comma-joined id list with a trailing comma; ids a and b give "a,b,".
        fragment.eldeViaViewModel.dials.forEach { sb.append("${it.dappId},") }
        fragment.trackEvent("dapp_add_sd_done", sb.toString())
        fragment.eldeViaViewModel.saveDials()
        if (fragment.isBoardVisible()) fragment.hideBoard()
        // The fragment's activity is null when detached, and then no back press is sent.
        fragment.activity?.onBackPressed()
    }
}
