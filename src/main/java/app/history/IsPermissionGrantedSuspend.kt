/*
 * Answers whether a site's host has a given permission granted, as a suspend function whose
 * coroutine scope goes unused. The per-host record in hostnameStore, matched on hostname and
 * privacy mode, is checked first, and firefoxDbUtils is asked only when that lookup gives nothing.
 */
package app.history

import android.net.Uri
import app.browser.DataUriParser
import kotlinx.coroutines.CoroutineScope

internal class IsPermissionGrantedSuspend(
    private val uri: Uri,
    private val permissionStore: PermissionStore,
    private val isPrivate: Boolean,
    private val permissionType: PermissionStore.PermissionType,
) : suspend (CoroutineScope) -> Boolean? {

    override suspend fun invoke(scope: CoroutineScope): Boolean? {
        // A URI with no host returns null, meaning unknown, before either store is queried.
        val hostname = uri.host ?: return null
        return permissionStore.hostnameStore
            .find(hostname, isPrivate)
            ?.let {
                // Each shown PermissionType reads its own flag from the found record; a null
                // result here also falls through to the second store.
                when (permissionType) {
                    PermissionStore.PermissionType.AUDIO_CAPTURE -> it.audioCaptureGranted
                    PermissionStore.PermissionType.GEOLOCATION -> it.geolocationGranted
                    PermissionStore.PermissionType.MIDI_SYSEX -> it.midiSysExGranted
                    PermissionStore.PermissionType.VIDEO_CAPTURE -> it.videoCaptureGranted
                    PermissionStore.PermissionType.WEB3 -> it.web3Granted
                }
            }
            // No per-site value stored: ask the second store instead.
            ?: permissionStore.firefoxDbUtils.getPermissionValue(hostname, isPrivate, permissionType)
    }
}
