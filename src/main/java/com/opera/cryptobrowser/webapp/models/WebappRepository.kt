package com.opera.cryptobrowser.webapp.models

import com.opera.cryptobrowser.webapp.onramp.RampConfigProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * What the app's web apps (the wallet, the portfolio) ask of the browser through their RPC modules: open a tab, copy
 * or share text, scan a QR code, start an on-ramp. The requests come out as flows that the main activity and its
 * controllers act on; a QR scan waits for the result that the controller hands back.
 */
class WebappRepository {

    /** An on-ramp purchase of [asset] to [walletAddress]. */
    data class OnRampData(val walletAddress: String, val asset: String)

    private fun <T> events() = MutableSharedFlow<T>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val openTab = events<String>()
    private val clipboard = events<String>()
    private val shares = events<String>()
    private val qrScans = events<Unit>()
    private val onRamps = events<OnRampData>()

    private var pendingScan: CompletableDeferred<String?>? = null

    /** Urls that a web app wants opened in a new tab. */
    fun openTabRequests(): Flow<String> = openTab.asSharedFlow()

    /** Texts that a web app wants copied to the clipboard. */
    fun clipboardRequests(): Flow<String> = clipboard.asSharedFlow()

    /** Texts (addresses) that a web app wants shared. */
    fun shareRequests(): Flow<String> = shares.asSharedFlow()

    /** Each emission asks for the QR scanner to be opened. */
    fun qrScanRequests(): Flow<Unit> = qrScans.asSharedFlow()

    /** On-ramp purchases that a web app asks for. */
    fun onRampRequests(): Flow<OnRampData> = onRamps.asSharedFlow()

    suspend fun openNewTab(url: String) = openTab.emit(url)

    suspend fun copyToClipboard(text: String) = clipboard.emit(text)

    fun shareAddress(address: String) {
        shares.tryEmit(address)
    }

    fun startOnRamp(walletAddress: String, asset: String) {
        onRamps.tryEmit(OnRampData(walletAddress, asset))
    }

    /**
     * Starts an on-ramp purchase of [symbol] at [provider]: the provider's page is what the on-ramp screen opens (the
     * first field of [OnRampData] is the address that the screen loads).
     */
    fun startProvider(provider: RampConfigProvider.RampProvider, symbol: String) {
        startOnRamp(requireNotNull(provider.getProviderUrl()) { "No url for ${provider.name}" }.toString(), symbol)
    }

    /** Opens the QR scanner and waits for its result: the scanned text, or null if the scan was cancelled. */
    suspend fun scanQrCode(): String? {
        val result = CompletableDeferred<String?>()
        pendingScan?.complete(null)
        pendingScan = result
        qrScans.emit(Unit)
        return result.await()
    }

    /** Hands the scanner's result ([code], or null when cancelled) to the waiting [scanQrCode]. */
    fun onQrResult(code: String?) {
        pendingScan?.complete(code)
        pendingScan = null
    }
}
