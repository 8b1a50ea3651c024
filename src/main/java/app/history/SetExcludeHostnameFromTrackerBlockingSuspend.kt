/*
 * Sets whether a URI's host is excluded from tracker blocking in the given privacy mode; a URI
 * without a host is ignored and nothing is written.
 */
package app.history

import android.net.Uri
import app.browser.DataUriParser
import kotlinx.coroutines.CoroutineScope

internal class SetExcludeHostnameFromTrackerBlockingSuspend(
    private val uri: Uri,
    private val permissionStore: PermissionStore,
    private val isPrivate: Boolean,
    private val excluded: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        uri.host?.let {
            permissionStore.hostnameStore.setExcludedFromTrackerBlocking(it, isPrivate, excluded)
        }
    }
}
