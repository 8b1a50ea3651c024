package app.pageview

import android.net.Uri
import app.browser.AppDispatchers
import app.history.HostnameSettings
import app.history.PermissionStore
import kotlinx.coroutines.withContext

/*
 * The per-site settings that the page layer reads and writes through the PermissionStore (stored per host, and
 * apart for private tabs, in its SiteSettingsRepository).
 */

/** The settings stored for the URL's host (a private tab also sees the normal ones), or null if none. */
suspend fun PermissionStore.hostSettings(uri: Uri, isPrivate: Boolean): HostnameSettings? {
    val host = uri.host?.takeIf { it.isNotEmpty() } ?: return null
    return withContext(AppDispatchers.dbDispatcher) { hostnameStore.getSiteSettings(host, isPrivate) }
}

/** Whether the user excepted the site from cookie-dialog blocking. */
suspend fun PermissionStore.isExcepted(uri: Uri, isPrivate: Boolean): Boolean =
    hostSettings(uri, isPrivate)?.excludeFromCookieDialogBlocking == true

/** Whether the dapp's security report was shown on this site already (it is shown once per site). */
suspend fun PermissionStore.isAllowed(uri: Uri, isPrivate: Boolean): Boolean =
    hostSettings(uri, isPrivate)?.hasShownDappSecurityHint == true

/** Records that the dapp's security report was shown ([allow]) on the site. */
suspend fun PermissionStore.recordDappVisit(uri: Uri, isPrivate: Boolean, allow: Boolean) =
    updateHostSettings(uri, isPrivate) { it.hasShownDappSecurityHint = allow }

/** Lets the site load over plain http in HTTPS-only mode ([allowed]), after the user chose to proceed. */
suspend fun PermissionStore.setInsecureConnectionAllowed(uri: Uri, isPrivate: Boolean, allowed: Boolean) =
    updateHostSettings(uri, isPrivate) { it.excludedFromSecureConnections = allowed }

private suspend fun PermissionStore.updateHostSettings(uri: Uri, isPrivate: Boolean, change: (HostnameSettings) -> Unit) {
    val host = uri.host?.takeIf { it.isNotEmpty() } ?: return
    withContext(AppDispatchers.dbDispatcher) {
        val settings = hostnameStore.findSiteSettings(host, isPrivate) ?: HostnameSettings(host, isPrivate)
        change(settings)
        hostnameStore.saveSiteSettings(settings)
    }
}
