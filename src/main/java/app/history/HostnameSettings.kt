package app.history

import com.opera.cryptobrowser.webapp.rpc.models.Chain

/**
 * Per-host overrides; for the nullable permission flags, null keeps "no stored answer" apart from
 * an explicit false.
 */
data class HostnameSettings(
    val host: String,
    var isPrivate: Boolean = false,
    var excludedFromAdblock: Boolean = false,
    var excludedFromTrackerBlocking: Boolean = false,
    var excludeFromCookieDialogBlocking: Boolean = false,
    var excludedFromSecureConnections: Boolean = false,
    var audioCaptureGranted: Boolean? = null,
    var geolocationGranted: Boolean? = null,
    var midiSysExGranted: Boolean? = null,
    var videoCaptureGranted: Boolean? = null,
    var web3Granted: Boolean? = null,
    var preferredWeb3Network: Chain? = null,
    var hasShownDappSecurityHint: Boolean = false
)
