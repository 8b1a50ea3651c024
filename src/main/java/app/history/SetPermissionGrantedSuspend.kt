/*
 * Stores a granted or denied permission for a hostname in the chosen privacy mode by sending each
 * permission type to its own hostnameStore setter. It takes the hostname directly rather than
 * taking a URI. Only the Web3 branch does more than one write.
 */
package app.history

import kotlinx.coroutines.CoroutineScope

internal class SetPermissionGrantedSuspend(
    private val permissionType: PermissionStore.PermissionType,
    private val permissionStore: PermissionStore,
    private val hostname: String,
    private val isPrivate: Boolean,
    private val granted: Boolean,
    private val chainId: Long?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (permissionType) {
            PermissionStore.PermissionType.AUDIO_CAPTURE -> permissionStore.hostnameStore.setAudioCaptureGranted(
                hostname,
                isPrivate,
                granted,
            )
            PermissionStore.PermissionType.GEOLOCATION -> permissionStore.hostnameStore.setGeolocationGranted(
                hostname,
                isPrivate,
                granted,
            )
            PermissionStore.PermissionType.MIDI_SYSEX -> permissionStore.hostnameStore.setMidiSysExGranted(
                hostname,
                isPrivate,
                granted,
            )
            PermissionStore.PermissionType.VIDEO_CAPTURE -> permissionStore.hostnameStore.setVideoCaptureGranted(
                hostname,
                isPrivate,
                granted,
            )
            PermissionStore.PermissionType.WEB3 -> {
                // Only a Web3 revocation with a known chain sends that chain id to chainConnector,
                // and this happens before the stored flag changes; a grant or a null chainId skips
                // the send.
                if (!granted && chainId != null) {
                    permissionStore.chainConnector.send(chainId)
                }
                permissionStore.hostnameStore.setWeb3Granted(hostname, isPrivate, granted)
            }
        }
    }
}
