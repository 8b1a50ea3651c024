/*
 * Handles sign-out for the portfolio web app. Each value on the repository's signedInFlow runs
 * signOut, which removes the current wallet, sets the web view client to clear history on finish,
 * wipes the web app's shared preferences, notifies signedOut observers, and then clears the
 * repository session.
 */
package com.opera.cryptobrowser.webapp.portfolio

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import flowutils.launchCollect
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.wallet2.Wallet
import app.wallet2.WalletProvider
import app.wallet2.WalletRemover
import app.rpc2.BaseViewModel
import webappdata.WebappApi
import webappdata.WebappRepository
import webappdata.WebappRpcRepository
import app.webapp.ui.AssetWebViewClient
import webviewrpc.WebViewRpcInterface

class PortfolioViewModel(
    webViewRpcInterface: WebViewRpcInterface,
    webViewClient: AssetWebViewClient,
    webappRpcRepository: WebappRpcRepository,
    val baseUrl: String,
    private val repository: WebappRepository,
    private val walletRemover: WalletRemover,
    walletProvider: WalletProvider,
    private val webappSharedPrefs: SharedPreferences,
    private val webappApi: WebappApi,
) : BaseViewModel(webViewRpcInterface, webViewClient, webappRpcRepository, baseUrl) {

    /**
     * Started eagerly with a null initial value, so the wallet is collected from construction
     * onward and is only null until the provider first emits.
     */
    private val walletState: StateFlow<Wallet?> = walletProvider.walletFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Has no replay, so a sign-out emitted while nothing is observing signedOut is lost.
     */
    private val signOutEvents = MutableSharedFlow<Unit>()
    val signedOut: LiveData<Unit> = signOutEvents.asLiveData()

    init {
        // Every emission from the repository triggers a sign-out.
        repository.signedInFlow.launchCollect(viewModelScope) {
            signOut()
        }
    }

    private suspend fun removeWallet() {
        // If no wallet is known yet, there is nothing to remove.
        val wallet = walletState.value ?: return
        walletRemover.remove(wallet)
    }

    private suspend fun signOut() {
        removeWallet()
        webViewClient.setClearHistoryOnFinish(true)
        webappSharedPrefs.edit {
            clear()
        }
        // Observers hear of the sign-out before the repository session is cleared.
        signOutEvents.emit(Unit)
        repository.clearSession()
    }
}
