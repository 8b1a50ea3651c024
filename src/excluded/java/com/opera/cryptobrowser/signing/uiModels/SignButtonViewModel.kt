/*
 * Drives the sign button for a pending wallet request. sign() routes a transaction, message or
 * typed message to the Blockchain found for the request's chain id, and signs it in
 * viewModelScope. Signing progress lives in SigningRepository and is read through signingState.
 * startSigning only lets a run begin from INITIAL, success moves the state to DONE, and a
 * WalletException returns it to INITIAL with the exception's message in errorMessage.
 * Authentication runs apart on mainScope and publishes its result in authenticated.
 */
package com.opera.cryptobrowser.signing.uiModels

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authentication.AuthenticationRequest
import blockchain.Blockchain
import com.opera.crypto.wallet.WalletException
import com.opera.cryptobrowser.authentication.AuthenticationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import network.Network
import requests.SignMessageRequest
import requests.SignRequest
import requests.SignTransactionRequest
import requests.SignTypedMessageRequest
import settings.EthereumSettings
import signing.SigningRepository
import signing.SigningState

class SignButtonViewModel(
    savedStateHandle: SavedStateHandle,
    private val mainScope: CoroutineScope,
    private val authenticationRepository: AuthenticationRepository,
    private val blockchainRegistry: Blockchain.BlockchainRegistry,
    private val signingRepository: SigningRepository,
    private val ethereumSettings: EthereumSettings,
) : ViewModel() {

    private val mutableErrorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = mutableErrorMessage.asStateFlow()

    private val mutableAuthenticated = MutableStateFlow(false)
    val authenticated: StateFlow<Boolean> = mutableAuthenticated.asStateFlow()

    /**
     * Throws at construction if the saved state lacks this key, so the sign sheet must always pass
     * it; any Number is accepted and widened to Long.
     */
    private val requestId: Long = savedStateHandle.get<Number>("sign_sheet_request_id")!!.toLong()
    /**
     * State is held by the repository, not this view model, so updateState writes are seen by
     * every other reader of signingRepository.state().
     */
    val signingState: StateFlow<SigningState> = signingRepository.state()

    private fun confirmTransaction(request: SignTransactionRequest) {
        val transaction = request.transaction()
        // The lookup runs before startSigning, so an unregistered chain id returns with the state
        // left as is and no error message.
        val blockchain = blockchainRegistry.get(transaction.network().chainId()) ?: return
        if (!startSigning()) return

        viewModelScope.launch {
            try {
                // The chain id passed to prepare comes from ethereumSettings, not from the
                // transaction's own network.
                val prepared = blockchain.prepare(transaction, ethereumSettings.chain().id)
                val signedTransaction = blockchain.sign(prepared)
                val response = signedTransaction.serialize(Network.ETH)
                onSigned(response)
            } catch (e: WalletException) {
                updateState(SigningState.INITIAL)
                mutableErrorMessage.value = (e.message ?: "")
            }
        }
    }

    private fun onSigned(signature: String) {
        updateState(SigningState.DONE)
    }

    private fun signMessage(request: SignMessageRequest) {
        val blockchain = blockchainRegistry.get(request.network().chainId()) ?: return
        if (!startSigning()) return

        viewModelScope.launch {
            try {
                // A response without a signature returns the state to INITIAL without setting an
                // error, so the button can be pressed again.
                blockchain.signMessage(request).response().signature()?.let { onSigned(it) }
                    ?: updateState(SigningState.INITIAL)
            } catch (e: WalletException) {
                updateState(SigningState.INITIAL)
                mutableErrorMessage.value = (e.message ?: "")
            }
        }
    }

    private fun signTypedMessage(request: SignTypedMessageRequest) {
        val blockchain = blockchainRegistry.get(request.network().chainId()) ?: return
        if (!startSigning()) return

        viewModelScope.launch {
            try {
                blockchain.signTypedMessage(request).response().signature()?.let { signature ->
                    onSigned(signature)
                } ?: updateState(SigningState.INITIAL)
            } catch (e: WalletException) {
                updateState(SigningState.INITIAL)
                mutableErrorMessage.value = (e.message ?: "")
            }
        }
    }

    /**
     * Only a run starting from INITIAL is admitted; a second tap while SIGNING or after DONE
     * returns false and the caller does nothing. A new run also clears the previous error text.
     */
    private fun startSigning(): Boolean {
        if (signingState.value != SigningState.INITIAL) return false
        updateState(SigningState.SIGNING)
        mutableErrorMessage.value = ""
        return true
    }

    /**
     * Any reported error ends the flow in DONE, and the write is skipped when the state is already
     * DONE.
     */
    fun onError(errorMessage: String) {
        if (signingState.value != SigningState.DONE) {
            updateState(SigningState.DONE)
        }
    }

    /**
     * Launched on the injected mainScope rather than viewModelScope. Only AuthenticationException
     * is caught, logged and treated as not authenticated; other exceptions reach the scope.
     */
    fun authenticate(title: String, subTitle: String): Job = mainScope.launch {
        try {
            val result = authenticationRepository.authenticate(
                AuthenticationRequest(
                    title,
                    subTitle,
                )
            )
            mutableAuthenticated.value = result
        } catch (e: AuthenticationRepository.AuthenticationException) {
            Log.w(TAG, e)
            mutableAuthenticated.value = false
        }
    }

    fun sign(data: SignRequest) {
        // A SignRequest of any other type matches no branch and does nothing.
        when (data) {
            is SignTransactionRequest -> confirmTransaction(data)
            is SignMessageRequest -> signMessage(data)
            is SignTypedMessageRequest -> signTypedMessage(data)
        }
    }

    fun updateState(newState: SigningState) {
        signingRepository.setState(newState)
    }

    companion object {
        private const val TAG = "SignButtonViewModel"
    }
}
