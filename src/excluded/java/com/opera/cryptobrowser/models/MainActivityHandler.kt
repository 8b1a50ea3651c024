/*
 * Connects the main activity's lifecycle to wallet QR scanning and on-ramp screens. In onCreate it
 * registers an activity-result launcher, starts the QR activity whenever the wallet view model
 * emits a scan request, and opens the on-ramp activity for each repository on-ramp request. It
 * also initializes app services. Scan results come back through the launcher and are passed to the
 * same view model.
 */
package com.opera.cryptobrowser.models

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.opera.cryptobrowser.QrActivity
import com.opera.cryptobrowser.wallet.uiModels.WalletViewModel
import com.opera.cryptobrowser.webapp.models.WebappRepository
import com.opera.cryptobrowser.webapp.onramp.ui.OnRampActivity
import extensions.collectIn
import extensions.findActivity
import services.AppServices

class MainActivityHandler(
    private val context: Context,
    private val webappRepository: WebappRepository
) : DefaultLifecycleObserver {

    /**
     * Scoped to the activity behind the context, so this is the activity's shared WalletViewModel
     * instance; the !! makes construction throw if the context has no activity.
     */
    private val walletViewModel = ViewModelProvider(context.findActivity()!!).get(WalletViewModel::class.java)
    private var qrLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registration has to happen here, before the activity is started. With no activity the
        // launcher stays null, and scan requests are then silently dropped.
        qrLauncher = context.findActivity()?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> owner.lifecycleScope.launchWhenCreated { qrActivityResult(result) } }
        // Opens the QR scanner whenever the wallet asks for a scan
        walletViewModel.qrScanRequests().collectIn(owner.lifecycleScope) {
            qrLauncher?.launch(Intent(context, QrActivity::class.java))
        }
        webappRepository.onRampRequests().collectIn(owner.lifecycleScope, ::onStartOnRamp)
        AppServices.init(context)
    }

    private fun onStartOnRamp(data: WebappRepository.OnRampData) {
        val intent = OnRampActivity.createIntent(context, data.walletAddress, data.asset)
        context.startActivity(intent)
    }

    /**
     * Only OK and CANCELED are handled. OK without a QR_RESULT extra, and any other result code,
     * report nothing to the view model.
     */
    private suspend fun qrActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data?.hasExtra("QR_RESULT") == true) {
                val address = result.data?.getStringExtra("QR_RESULT") ?: return
                walletViewModel.onQrScanResult(address)
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // A null result tells the wallet that the scan was cancelled rather than completed.
            walletViewModel.onQrScanResult(null)
        }
    }
}
