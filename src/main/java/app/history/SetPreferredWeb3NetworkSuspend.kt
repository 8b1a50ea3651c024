/*
 * Saves the preferred Web3 chain for a URI's host in the given privacy mode. A URI without a host
 * does nothing, and a null chain is passed to the store unchanged.
 */
package app.history

import android.net.Uri
import app.browser.DataUriParser
import com.opera.cryptobrowser.webapp.rpc.models.Chain
import kotlinx.coroutines.CoroutineScope

internal class SetPreferredWeb3NetworkSuspend(
    private val uri: Uri,
    private val permissionStore: PermissionStore,
    private val isPrivate: Boolean,
    private val chain: Chain?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        uri.host?.let {
            permissionStore.hostnameStore.setPreferredWeb3Network(it, isPrivate, chain)
        }
    }
}
