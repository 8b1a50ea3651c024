/*
 * Exposes wallet operations to a web app over RPC under the name "wallet": creating, restoring and
 * reading the wallet, and estimating and sending EVM transactions. Creating, restoring, reading
 * the backup phrase and sending all check authentication first. Sending takes two calls: an
 * estimate is stored in a concurrent map under a fresh id and returned with its cost, then
 * sendTransaction with that id sends the stored transaction and drops it from the map.
 */
package com.opera.cryptobrowser.webapp.wallet.models

import androidx.annotation.Keep
import wallet.WalletGenerator
import wallet.WalletRestorer
import wallet.WalletSaver
import com.opera.cryptbrowser.rpc.RpcExposed as RpcMethod
import com.opera.cryptbrowser.rpc.ReflectiveRpcService as RpcModule
import com.opera.crypto.wallet.WalletException
import app.auth.AuthenticationRepository
import com.opera.cryptobrowser.webapp.rpc.models.Account
import com.opera.cryptobrowser.webapp.rpc.models.EvmTransaction
import com.opera.cryptobrowser.webapp.rpc.models.Token
import com.opera.cryptobrowser.webapp.rpc.models.TransactionCost
import analytics.EventReporter
import app.delegate.Supplier as LazyValue
import app.delegate.getValue
import wallet2.WalletUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

@Keep
class WalletRpcModule(
    private val authenticatorRepository: AuthenticationRepository,
    private val walletGenerator: WalletGenerator,
    private val walletRestorer: WalletRestorer,
    private val eventReporter: EventReporter,
    private val transactionFactory: TransactionFactory,
    lazyWalletSaver: LazyValue<WalletSaver.Internal>,
    private val walletUtils: WalletUtils
) : RpcModule() {

    /**
     * Resolved through the supplier on first access, which happens only in the create and restore
     * paths.
     */
    private val walletSaver by lazyWalletSaver

    override val name = "wallet"

    /**
     * Starts at 1 and is read with incrementAndGet, so the first stored estimate gets id 2, and
     * each later estimate gets the next integer.
     */
    private var transactionCounter = AtomicInteger(1)

    // Estimated transactions, kept by id until they are sent.
    private val estimatedTransactions = ConcurrentHashMap<Int, EvmTransaction>()

    /**
     * Rejects transactions without a gas price or gas limit before an id is taken, so a failed
     * estimate uses no id and adds no map entry. The cost is gas times gas price as a string; for
     * example, gas 21000 at price 3 gives "63000".
     */
    @Throws(TransactionException::class)
    private fun addAndMapTransaction(transaction: EvmTransaction): TransactionCost {
        val gasPrice = transaction.gasPrice
        val maxGas = transaction.gas
        if (gasPrice == null || maxGas == null) {
            throw TransactionException("No gas cost estimated for transaction, make sure it was estimated correctly")
        }

        val id = transactionCounter.incrementAndGet()
        estimatedTransactions[id] = transaction

        return TransactionCost(
            txId = id,
            token = Token(
                chain = transaction.chain,
                symbol = "",
                amount = (maxGas * gasPrice).toString()
            )
        )
    }

    @Throws(WalletException::class)
    @RpcMethod
    suspend fun createNewWallet(): Boolean {
        // A failed authentication returns false instead of throwing; a wallet that fails to save
        // throws, and the event is reported only after a successful save.
        if (!authenticatorRepository.authenticate()) {
            return false
        }
        val wallet = walletGenerator.generate() ?: throw WalletException("Could not create wallet")
        if (walletSaver.save(wallet) == null) {
            throw WalletException("Could not save wallet")
        }
        eventReporter.report(EventReporter.WalletEvent.NEW)
        return true
    }

    @Throws(WalletException::class, TransactionException::class)
    @RpcMethod
    suspend fun estimateEvmTransaction(transaction: EvmTransaction): TransactionCost {
        // The estimate is converted back and stored through addAndMapTransaction, so it must carry
        // a gas price and gas limit or the call throws.
        val preparedTransaction = transactionFactory.prepare(transaction)
        val estimate = preparedTransaction.estimate()
        val mappedTransaction = toEvmTransaction(estimate, transaction.chain)
        return addAndMapTransaction(mappedTransaction)
    }

    @Throws(WalletException::class, TransactionException::class)
    @RpcMethod
    suspend fun estimateTokenTransaction(
        toAddress: String,
        fromAddress: String,
        amount: String,
        token: Token
    ): TransactionCost {
        // Arguments in order: destination, source, amount, then the token's chain.
        val transaction = EvmTransaction(
            toAddress,
            fromAddress,
            amount,
            token.chain
        )
        // A token transfer is prepared like a plain transaction and then switched to the token
        // before estimating.
        val preparedTransaction = transactionFactory.prepare(transaction).forToken(token)
        val estimate = preparedTransaction.estimate()
        val mappedTransaction = toEvmTransaction(estimate, token.chain)
        return addAndMapTransaction(mappedTransaction)
    }

    @Throws(WalletException::class)
    @RpcMethod
    suspend fun getAccounts(): List<Account> {
        return walletUtils.accounts()
    }

    @Throws(WalletException::class)
    @RpcMethod
    suspend fun getBackupPhrase(): String {
        // Unlike create and restore, a failed authentication here throws instead of returning a
        // value.
        if (!authenticatorRepository.authenticate()) {
            throw WalletException("Could not get backup phrase")
        }
        return walletUtils.getBackupPhrase()
    }

    @Throws(WalletException::class)
    @RpcMethod
    suspend fun restoreWallet(mnemonic: String): Boolean {
        if (!authenticatorRepository.authenticate()) {
            return false
        }
        val wallet = walletRestorer.restore(mnemonic) ?: throw WalletException("Could not restore wallet")
        if (walletSaver.save(wallet) == null) {
            throw WalletException("Could not save wallet")
        }
        eventReporter.report(EventReporter.WalletEvent.RESTORED)
        return true
    }

    @Throws(WalletException::class, TransactionException::class)
    @RpcMethod
    suspend fun sendTransaction(transactionId: Int): String {
        // An authentication failure returns before the lookup, so the stored estimate stays in
        // place.
        if (!authenticatorRepository.authenticate()) {
            return ""
        }
        val transaction = estimatedTransactions[transactionId] ?: throw TransactionException(
            "Failed to find a transaction for id: $transactionId"
        )
        val preparedTransaction = transactionFactory.prepare(transaction)
        // The entry is removed only after send returns; if send throws, the estimate stays and the
        // same id can be sent again.
        return preparedTransaction.send().also { estimatedTransactions.remove(transactionId) }
    }
}
