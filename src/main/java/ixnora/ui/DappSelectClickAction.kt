/*
 * Toggles a site as a dial. The view's selected state decides whether the uri is removed or the
 * site is added, and then that state is flipped.
 */
package ixnora.ui

import android.net.Uri
import android.view.View
import kotlinx.coroutines.CoroutineScope
import eldevia.EldeVia

class DappSelectClickAction(
    private val view: View,
    private val fragment: ExploreDappsFragment,
    private val uri: Uri,
    private val site: EldeVia,
) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, v: View) = create(scope, v)

    suspend fun create(scope: CoroutineScope, v: View) {
        // Selected means the site is already added, so a click removes it by uri; only additions
        // are tracked.
        if (this.view.isSelected) {
            fragment.eldeViaViewModel.removeDial(uri)
        } else {
            fragment.trackEvent("dapp_add_sd", site.dappId)
            fragment.eldeViaViewModel.addDial(
                site.dappId,
                site.title,
                uri,
                site.categories.toString(),
            )
        }
        // Flipped after the view model call, so the check above sees the state from before the
        // click.
        this.view.setSelected(!this.view.isSelected)
    }
}
