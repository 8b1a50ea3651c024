/*
 * Opens the main settings screen after reading once whether a wallet exists. That flag is passed
 * to MainSettingsFragment as its "hasWallet" argument.
 */
package com.opera.cryptobrowser.settings

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import wallet.WalletProvider

class MainSettingsActivity : BaseSettingsActivity() {

    @Inject
    lateinit var walletProvider: WalletProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.b {
            // first() reads the current value only, so a wallet added or removed later does not
            // change these arguments.
            val hasWallet = walletProvider.observeHasWallet().first()
            val args = MainSettingsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("hasWallet",hasWallet)
                }
            }
            mq.i_2.a(MainSettingsUi(this@MainSettingsActivity, args), this@MainSettingsActivity)
            J0()
        }
    }


}
