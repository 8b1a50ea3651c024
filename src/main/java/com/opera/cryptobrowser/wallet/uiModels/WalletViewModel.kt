package com.opera.cryptobrowser.wallet.uiModels

import androidx.lifecycle.ViewModel
import com.opera.cryptobrowser.webapp.models.WebappRepository
import kotlinx.coroutines.flow.Flow

/**
 * The main activity's side of the wallet tab: the tabs to open ([dials]), texts to copy ([clipboardRequests]) and to
 * share ([mode]) that the wallet asks for, its QR scans ([qrScanRequests], answered by [onQrResult])
 * and on-ramp purchases ([onRampRequests]).
 */
class WalletViewModel(private val webappRepository: WebappRepository) : ViewModel() {

    /** Urls that the wallet wants opened in a new tab. */
    val dials: Flow<String> = webappRepository.openTabRequests()

    /** Texts that the wallet wants copied to the clipboard. */
    val clipboardRequests: Flow<String> = webappRepository.clipboardRequests()

    /** Texts (addresses) that the wallet wants shared through a share sheet. */
    val mode: Flow<String> = webappRepository.shareRequests()

    /** Each emission asks for the QR scanner. */
    fun qrScanRequests(): Flow<Unit> = webappRepository.qrScanRequests()

    /** On-ramp purchases that the wallet starts (the provider's page and the token), for the on-ramp screen. */
    fun onRampRequests(): Flow<WebappRepository.OnRampData> = webappRepository.onRampRequests()

    /** The scanner's result: the scanned text, or null when the scan was cancelled. */
    fun onQrResult(code: String?) = webappRepository.onQrResult(code)

    fun onQrScanResult(code: String?) = onQrResult(code)
}
