package app.history

import android.Manifest
import android.net.Uri
import app.browser.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The permissions and other per-site settings that the user gave to sites, kept per host (and apart for private
 * mode) in the app database's HostnameSettings table ([hostnameStore]).
 */
class PermissionStore(
    val hostnameStore: SiteSettingsRepository,
    private val scope: CoroutineScope,
) {
    /** A permission that a page can ask for, with the Android permission it needs ([key], empty if none). */
    enum class PermissionType(val key: String) {
        AUDIO_CAPTURE(Manifest.permission.RECORD_AUDIO),
        GEOLOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
        MIDI_SYSEX(""),
        VIDEO_CAPTURE(Manifest.permission.CAMERA),
        WEB3(""),
    }

    /** The stored answer for the permission on the url's host: granted, denied, or null when never asked. */
    suspend fun request(permission: PermissionType, url: Uri, isPrivate: Boolean): Boolean? {
        val host = url.host ?: return null
        val settings = withContext(AppDispatchers.dbDispatcher) { hostnameStore.getSiteSettings(host, isPrivate) }
            ?: return null
        return when (permission) {
            PermissionType.AUDIO_CAPTURE -> settings.audioCaptureGranted
            PermissionType.GEOLOCATION -> settings.geolocationGranted
            PermissionType.MIDI_SYSEX -> settings.midiSysExGranted
            PermissionType.VIDEO_CAPTURE -> settings.videoCaptureGranted
            PermissionType.WEB3 -> settings.web3Granted
        }
    }

    /** Forgets the settings that were made in private mode. */
    fun clearAll() {
        scope.launch(AppDispatchers.dbDispatcher) {
            hostnameStore.clearAll()
        }
    }
}
