/*
 * Records whether the dapp security hint was shown for a URI's host in the given privacy mode; a
 * URI without a host is ignored and nothing is written.
 */
package app.history

import android.net.Uri
import app.browser.DataUriParser
import kotlinx.coroutines.CoroutineScope

internal class SetHasShownDappSecurityHintSuspend(
    private val uri: Uri,
    private val permissionStore: PermissionStore,
    private val isPrivate: Boolean,
    private val shown: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        uri.host?.let {
            permissionStore.hostnameStore.setHasShownDappSecurityHint(it, isPrivate, shown)
        }
    }
}
