/*
 * Loads a sign request from saved state, re-estimates its transaction through the blockchain
 * registered for the network's chain id, and exposes the result as signData. Exchange rates for
 * the wallet currency stream from the DAO as a map keyed by rate key. transactionSummary combines
 * those rates with the sign data and emits null until sign data exists. init must run
 * getTransaction before fetchExchangeRates, because the latter reads the transaction the former
 * stores.
 */
package com.opera.cryptobrowser.signing.uiModels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cg.Blockchain

import com.opera.crypto.wallet.WalletException
import com.opera.crypto.wallet.xr.ExchangeRateDao
import com.opera.cryptobrowser.signing.models.TransactionSummary

import jg.EthereumSettings

import jj.SharedTheme

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import tg.SignData
import tg.SignRequest

import wg.ExchangeRate
import wg.ExchangeRateRepository

import xf.CurrencyFormatter
import xf.WalletSettings

class SignTransactionSheetViewModel(
    state: SavedStateHandle,
    walletSettings: WalletSettings,
    exchangeRateDao: ExchangeRateDao,
    val sharedTheme: SharedTheme,
    private val currencyFormatter: CurrencyFormatter,
    private val blockchainRegistry: Blockchain.BlockchainRegistry,
    private val exchangeRateRepository: ExchangeRateRepository,
    private val ethereumSettings: EthereumSettings
) : ViewModel() {

    private val savedState = state

    private val currency = walletSettings.currency

    /**
     * Shared eagerly in viewModelScope, so collection starts at construction and the map stays
     * empty until the DAO first emits.
     */
    private val exchangeRates = ExchangeRateMapFlow(
        exchangeRateDao.getExchangeRates(currency.currencyCode)
    ).stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * Holds an empty string at start, not null; estimation failures and showError both overwrite
     * it.
     */
    private val mutableError = MutableStateFlow<String?>("")
    val error = mutableError.asStateFlow()

    private val mutableSignData = MutableStateFlow<SignData?>(null)
    val signData = mutableSignData.asStateFlow()

    /**
     * Emits again whenever either the rate map or the sign data changes.
     */
    val transactionSummary = combine(
        exchangeRates, mutableSignData
    ) { txRates, signData ->
        signData?.let {
            TransactionSummary.Builder(
                txRates,
                currencyFormatter
            ).build(signData.transaction)
        }
    }

    // Turns each emitted list of rates into a map keyed by the rate's key.
    private class ExchangeRateMapFlow(
        private val source: Flow<List<ExchangeRate>>
    ) : Flow<Map<String, ExchangeRate>> {
        private class ExchangeRateMapCollector(
            private val delegate: FlowCollector<Map<String, ExchangeRate>>,
        ) : FlowCollector<List<ExchangeRate>> {
            override suspend fun emit(value: List<ExchangeRate>) {
                // associateBy keeps the last rate for a repeated key, so two rates with the same
                // key leave only the later one in the map.
                delegate.emit(value.associateBy { it.key })
            }
        }

        override suspend fun collect(collector: FlowCollector<Map<String, ExchangeRate>>) {
            source.collect(ExchangeRateMapCollector(collector))
        }
    }

    private suspend fun fetchExchangeRates() {
        // Does nothing when getTransaction stored nothing, for example on a missing request,
        // missing fee settings, an unknown chain or a failed estimate.
        val tx = mutableSignData.value?.transaction ?: return
        val blockchain = blockchainRegistry.get(tx.network.chainId)
        // A null registry lookup or a null rate list skips the repository update.
        blockchain?.fetchExchangeRates()?.also { rates ->
            exchangeRateRepository.update(currency, rates.toSet())
        }
    }

    private suspend fun getTransaction() {
        // Only a request that is a SignData gets estimated; any other SignRequest leaves signData
        // null.
        val signData = savedState.get<SignRequest>("sign_sheet_data") ?: return
        if (signData is SignData){
            val tx = signData.transaction
            // A missing fee setting or an unregistered chain id returns silently, with no error
            // set.
            val settings = tx.feeSettings ?: return
            val blockchain = blockchainRegistry.get(tx.network.chainId) ?: return
            try {
                val estimated = blockchain.estimateTransaction(
                    tx.network,
                    settings, tx.options, ethereumSettings.chain.id
                )
                // Storing the estimated transaction in a new SignData makes transactionSummary
                // emit.
                mutableSignData.value = SignData(estimated)
            }catch (e : WalletException){
                // Only WalletException is caught; any other exception reaches the caller of init.
                mutableError.value = e.message
                return
            }
        }
    }

    suspend fun init() {
        getTransaction()
        fetchExchangeRates()
    }

    fun showError(error: String){
        mutableError.value = error
    }
}
