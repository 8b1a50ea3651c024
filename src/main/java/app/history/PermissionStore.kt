package app.history

import android.Manifest
import android.net.Uri
import app.browser.AppDispatchers
import com.opera.cryptobrowser.webapp.rpc.models.Chain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The permissions and other per-site settings that the user gave to sites, kept per host (and apart for private
 * mode) in the app database's HostnameSettings table ([hostnameStore]); answers that the user gave for this run only
 * are kept in memory ([firefoxDbUtils]).
 */
class PermissionStore(
    val hostnameStore: SiteSettingsRepository,
    private val scope: CoroutineScope,
) {
    /** The permissions answered without "remember": asked when the database holds no answer for the site. */
    val firefoxDbUtils = SitePermissionStore()

    private val revocations = MutableSharedFlow<Long>(extraBufferCapacity = 16)

    /** The ids of the tabs whose web3 permission was taken back: the web3 layer (Web3Controller) ends their sessions. */
    val revokedTabIds: SharedFlow<Long> = revocations.asSharedFlow()

    /** Takes the ids of the tabs whose web3 permission was taken back, for [revokedTabIds]. */
    val chainConnector: SendChannel<Long> = Channel<Long>(Channel.UNLIMITED).also { channel ->
        scope.launch { for (tabId in channel) revocations.emit(tabId) }
    }

    /** A permission that a page can ask for, with the Android permission it needs ([key], empty if none). */
    enum class PermissionType(val key: String) {
        AUDIO_CAPTURE(Manifest.permission.RECORD_AUDIO),
        GEOLOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
        MIDI_SYSEX(""),
        VIDEO_CAPTURE(Manifest.permission.CAMERA),
        WEB3(""),
    }

    /**
     * The answer for the permission on the url's host: granted, denied, or null when never asked (see
     * [isPermissionGranted]).
     */
    suspend fun request(permission: PermissionType, url: Uri, isPrivate: Boolean): Boolean? =
        isPermissionGranted(url, isPrivate, permission)

    /** The answer for the permission on the url's host: stored, else given for this run, else null (never asked). */
    suspend fun isPermissionGranted(url: Uri, isPrivate: Boolean, permission: PermissionType): Boolean? =
        withContext(AppDispatchers.dbDispatcher) { IsPermissionGrantedSuspend(url, this@PermissionStore, isPrivate, permission)(this) }

    /**
     * Keeps the user's answer to a page's permission request: in the database if [remember], else for this run.
     * Taking back the web3 permission of the tab [tabId] ends its web3 sessions.
     */
    fun savePermission(permission: PermissionType, url: Uri, isPrivate: Boolean, granted: Boolean, remember: Boolean,
        tabId: Long? = null) {
        val host = url.host?.takeIf { it.isNotEmpty() } ?: return
        if (remember) {
            run(SetPermissionGrantedSuspend(permission, this, host, isPrivate, granted, tabId))
        } else {
            firefoxDbUtils.setPermission(permission, host, isPrivate, granted)
        }
    }

    /** Stores the chain that the dapp on the url's host uses (null: the wallet's chain). */
    fun setDappChain(url: Uri, isPrivate: Boolean, chain: Chain?) =
        run(SetPreferredWeb3NetworkSuspend(url, this, isPrivate, chain))

    /** Excepts the url's host from ad blocking, or not. */
    fun setExcludedFromAdBlocking(url: Uri, isPrivate: Boolean, excluded: Boolean) =
        run(SetExcludeHostnameFromAdBlockingSuspend(url, this, isPrivate, excluded))

    /** Excepts the url's host from tracker blocking, or not. */
    fun setExcludedFromTrackerBlocking(url: Uri, isPrivate: Boolean, excluded: Boolean) =
        run(SetExcludeHostnameFromTrackerBlockingSuspend(url, this, isPrivate, excluded))

    /** Lets the url's host load over plain http in HTTPS-only mode, or not. */
    fun setExcludedFromSecureConnections(url: Uri, isPrivate: Boolean, excluded: Boolean) =
        run(SetExcludedFromSecureConnectionsSuspend(url, this, isPrivate, excluded))

    /** Records whether the dapp security hint was shown on the url's host. */
    fun setHasShownDappSecurityHint(url: Uri, isPrivate: Boolean, shown: Boolean) =
        run(SetHasShownDappSecurityHintSuspend(url, this, isPrivate, shown))

    /** Forgets all stored site settings, of normal and private mode (clear browsing data). */
    fun clearPermissions() {
        scope.launch(AppDispatchers.dbDispatcher) { hostnameStore.clearAll() }
    }

    private fun run(job: suspend (CoroutineScope) -> Unit) {
        scope.launch(AppDispatchers.dbDispatcher) { job(this) }
    }

    /**
     * The settings stored for the url's host, or fresh ones (nothing set) if there are none yet; null if the url has
     * no host.
     */
    suspend fun loadSettings(url: Uri, isPrivate: Boolean): HostnameSettings? {
        val host = url.host?.takeIf { it.isNotEmpty() } ?: return null
        return withContext(AppDispatchers.dbDispatcher) { hostnameStore.findSiteSettings(host, isPrivate) }
            ?: HostnameSettings(host, isPrivate)
    }

    /**
     * The settings that apply to the host where its own settings leave a value unset: in private mode those of
     * normal mode; none otherwise.
     */
    suspend fun defaultSettingsFor(url: Uri, isPrivate: Boolean): HostnameSettings? {
        val host = url.host?.takeIf { it.isNotEmpty() } ?: return null
        if (!isPrivate) return null
        return withContext(AppDispatchers.dbDispatcher) { hostnameStore.findSiteSettings(host, false) }
    }

    /** Stores the answer for the permission on the url's host. */
    fun setPermission(
        permission: PermissionType,
        url: Uri,
        isPrivate: Boolean,
        granted: Boolean,
        externalStorageIfAvailable: Boolean = false,
        tabId: Long? = null,
    ) = update(url) { host ->
        when (permission) {
            PermissionType.AUDIO_CAPTURE -> hostnameStore.setJavaScriptEnabled(host, isPrivate, granted)
            PermissionType.GEOLOCATION -> hostnameStore.setNotificationsAllowed(host, isPrivate, granted)
            PermissionType.MIDI_SYSEX -> hostnameStore.setMicrophoneAllowed(host, isPrivate, granted)
            PermissionType.VIDEO_CAPTURE -> hostnameStore.setAdsBlocked(host, isPrivate, granted)
            PermissionType.WEB3 -> {
                hostnameStore.setAutoplayAllowed(host, isPrivate, granted)
                if (!granted && tabId != null) chainConnector.trySend(tabId)
            }
        }
    }

    /** Excepts the url's host from ad blocking ([allowed]) or not (the site settings' first switch). */
    fun setCookiesAllowed(url: Uri, isPrivate: Boolean, allowed: Boolean) =
        update(url) { host -> hostnameStore.setPopupsAllowed(host, isPrivate, allowed) }

    /** Excepts the url's host from tracker blocking ([allowed]) or not (the site settings' second switch). */
    fun setJavascriptAllowed(url: Uri, isPrivate: Boolean, allowed: Boolean) =
        update(url) { host -> hostnameStore.setCookiesAllowed(host, isPrivate, allowed) }

    /** Forgets the permissions given to the url's host (its other settings stay). */
    fun resetPermissions(url: Uri, isPrivate: Boolean, externalStorageIfAvailable: Boolean = false) =
        update(url) { host -> hostnameStore.resetSiteSettings(host, isPrivate) }

    /** Puts all settings of the url's host back to the defaults (nothing excepted, no permission given). */
    fun clearSiteSettings(tabId: Long?, url: Uri, isPrivate: Boolean) =
        update(url) { host -> hostnameStore.saveSiteSettings(HostnameSettings(host, isPrivate)) }

    private fun update(url: Uri, change: (String) -> Unit) {
        val host = url.host?.takeIf { it.isNotEmpty() } ?: return
        scope.launch(AppDispatchers.dbDispatcher) { change(host) }
    }

    /** Forgets the settings that were made in private mode. */
    fun clearAll() {
        scope.launch(AppDispatchers.dbDispatcher) {
            hostnameStore.deleteAll()
        }
    }
}
