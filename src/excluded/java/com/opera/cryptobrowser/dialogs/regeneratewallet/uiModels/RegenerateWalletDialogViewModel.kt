/*
 * Lets the user re-authenticate and, on success, rebuilds the stored wallet from its decrypted
 * seed, then syncs the webapp and updates the wallet. authenticate launches on mainScope and holds
 * authenticating true for the whole prompt plus regeneration attempt. The regeneration reads the
 * current wallet once, decrypts its seed, saves it again and reports success as a Boolean. Theme
 * colour lookup and blockchain version refresh are thin pass-throughs.
 */
package com.opera.cryptobrowser.dialogs.regeneratewallet.uiModels

import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import auth.AuthenticationPrompt
import blockchain.WalletBlockchainVersionModel
import com.opera.crypto.wallet.encrypt.EncryptionError
import com.opera.cryptobrowser.authentication.AuthenticationRepository
import encryption.Encryptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import theme.SharedTheme
import wallet.WalletProvider
import wallet.WalletSaver
import wallet.WalletUpdater
import webapp.WebappApi

class RegenerateWalletDialogViewModel(
    val sharedTheme: SharedTheme,
    private val mainScope: CoroutineScope,
    private val authenticationRepository: AuthenticationRepository,
    private val walletBlockchainVersionModel: WalletBlockchainVersionModel,
    private val walletProvider: WalletProvider,
    private val encryptor: Encryptor,
    private val walletSaver: WalletSaver,
    private val walletUpdater: WalletUpdater,
    private val webappApi: WebappApi,

): ViewModel() {

    companion object

    /**
     * True from the start of authenticate until the regeneration attempt finishes; the UI reads it
     * through the read-only authenticating flow.
     */
    private val mutableAuthenticating = MutableStateFlow(false)
    val authenticating = mutableAuthenticating.asStateFlow()

    fun authenticate(title: String, subTitle: String) = mainScope.launch {
        mutableAuthenticating.value = true
        val authenticationPrompt = AuthenticationPrompt(title, subTitle)
        val authenticated = authenticationRepository.authenticate(authenticationPrompt)
        if (authenticated) {
            // Runs only when authentication succeeds; its Boolean result is discarded here.
            tryToActivateNewBlockchainsSupport()
        }
        // Placed after the suspending calls so the flag covers both the prompt and the wallet
        // regeneration.
        mutableAuthenticating.value = false
    }




    /**
     * The Int from getColor goes to the Compose Color(Int) constructor, which reads it as packed
     * ARGB.
     */
    fun getThemeColor(color:Int) =
        Color(sharedTheme.getColor(color))

    fun refreshBlockchainVersion() {
        walletBlockchainVersionModel.refresh()
    }

    private suspend fun tryToActivateNewBlockchainsSupport(): Boolean =
        mainScope.async {
            try {
                // first() takes only the current wallet; if it is null the let block is skipped
                // and the result falls through to false.
                walletProvider.observeWallet().first()?.let { wallet ->
                    val encrypted = wallet.encryptedSeed().data()
                    val decryptedSeed =
                        encryptor.decrypt(encrypted).toString(Charsets.UTF_8)
                    // A null result from saveWallet yields false with no sync or update; a
                    // non-null result runs sync, then update, and yields true.
                    return@async walletSaver.saveWallet(decryptedSeed)?.let {
                        webappApi.sync()
                        walletUpdater.update()
                        return@let true
                    } ?: false
                }
            } catch (e: EncryptionError) {
                Log.w(
                    "RegenerateWalletDialogViewModel",
                    e
                )
            }
            return@async false
        }.await()



}
