/*
 * Connects the wallet view model to Android screens for the life of a host lifecycle. The view
 * model comes from the activity found for the context, so it is shared with that activity. In
 * onCreate the controller registers a result launcher. It then collects scan and on-ramp requests
 * in the owner's lifecycle scope and opens the QR scanner or the on-ramp screen. Scan results go
 * back to the view model, and SimInfo is updated last.
 */
package com.opera.cryptobrowser.webapp.controllers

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
import com.opera.cryptobrowser.webapp.onramp.ui.OnRampActivity
import telephony.SimInfo
import util.ActivityResolver
import flows.collectIn as onEach

class WalletController(private val context: Context) : DefaultLifecycleObserver {

    private val viewModel: WalletViewModel

    init {
        // Throws if no activity can be found for the context, so the controller must be built from
        // a context backed by an activity.
        val activity = ActivityResolver.findActivity(context)!!
        viewModel = ViewModelProvider(activity)[WalletViewModel::class.java]
    }

    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Only RESULT_OK with a QR_RESULT string passes a code on. A cancel passes null so the view
     * model learns the scan ended. Any other result code, or an OK without the extra, calls
     * nothing.
     */
    private suspend fun qrActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null && data.hasExtra("QR_RESULT")) {
                val code: String? = data.getStringExtra("QR_RESULT")
                code?.let { viewModel.onQrResult(it) }
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            viewModel.onQrResult(null)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        val activity = ActivityResolver.findActivity(context)
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started. If no activity is found, the launcher stays null and scan requests
        // are skipped.
        launcher = activity?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            owner.lifecycleScope.launchWhenCreated {
                qrActivityResult(result)
            }
        }

        // Opens the QR scanner each time the view model requests a scan
        viewModel.qrScanRequests().onEach(owner.lifecycleScope) {
            launcher?.launch(Intent(context, QrActivity::class.java))
        }

        // Opens the on-ramp screen with the provider's page for each purchase that the wallet starts
        viewModel.onRampRequests().onEach(owner.lifecycleScope) {
            context.startActivity(OnRampActivity.createIntent(context, it.walletAddress, it.asset))
        }

        SimInfo.update(context)
    }

}
