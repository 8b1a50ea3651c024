/*
 * Turns transaction callbacks into stored notifications and push-received analytics events. Each
 * callback does its work in a coroutine launched on mainScope. getCoinInfo resolves the chain that
 * formats the stored amount. onCompleted reuses the type and metadata of a notification already
 * stored under the transaction id; if there is none, it infers send or receive from the wallet's
 * own addresses. The money and token callbacks always record a receive and report it to the wallet
 * tracker.
 */
package com.opera.cryptobrowser.notifications.models

import analytics.Analytics
import analytics.AnalyticsEvent
import app.blockchain.Blockchain
import app.blockchain.BlockchainRegistry
import com.opera.cryptobrowser.webapp.rpc.models.Chain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import notification.Balance
import app.notifications.ui.NotificationTokenLoader
import tokens.amount
import app.converters.AnalyticsEventTracker
import transactions.TransactionListener
import app.wallet2.CoinType
import app.wallet2.WalletProvider

class TransactionAggregator(
    private val repository: NotificationRepository,
    private val blockchain: BlockchainRegistry.BlockchainMap,
    private val walletEvents: AnalyticsEventTracker,
    private val walletProvider: WalletProvider,
    private val mainScope: CoroutineScope,
    private val notificationDataUtils: NotificationTokenLoader,
    private val analytics: Analytics
) : TransactionListener {

    /**
     * Loads the token for the balance and reports its symbol, the amount returned by amount for
     * that token, and the chain built from the chain id and coin type id.
     */
    private suspend fun reportTransactionReceived(data: Balance) {
        val token = notificationDataUtils.getToken(data)
        walletEvents.trackTransaction(
            token.symbol,
            data.amount(token, 2).toString(),
            Chain(data.chainId, data.coinType.id)
        )
    }

    override fun onCompleted(data: Balance) {
        // The chain is looked up before launching, so an unknown chain means no analytics and no
        // insert for this callback.
        getCoinInfo(data.coinType, data.chainId)?.let { coin ->
            mainScope.launch {
                // A notification stored under this transaction id carries its type and metadata
                // into the new transaction entry.
                val notification = repository.getByKey(data.transactionId)
                if (notification != null) {
                    sendTransactionTypeEvent(notification.type)
                    repository.insertTransaction(
                        data,
                        notification.type,
                        coin.formatAmount(data.transactionId),
                        notification.metaData
                    )
                } else {
                    // No stored notification: derive the direction from the wallet's own addresses
                    val tokenList = walletProvider.observeWallet()
                        .map { wallet -> wallet?.accounts?.map { account -> account.resolveAddress() } }
                        .first()
                        ?: emptyList()
                    // The sender is checked first, so a transfer between two of the wallet's own
                    // addresses is stored as TransactionSend. Addresses belonging to neither side
                    // store nothing.
                    val type = when {
                        tokenList.contains(data.fromAddress) -> NotificationType.TransactionSend
                        tokenList.contains(data.toAddress) -> NotificationType.TransactionReceive
                        else -> return@launch
                    }
                    sendTransactionTypeEvent(type)
                    repository.insertTransaction(
                        data,
                        type,
                        coin.formatAmount(data.transactionId)
                    )
                }
            }
        }
    }

    override fun onMoneyReceived(data: Balance) {
        // Unlike onCompleted, both analytics reports happen before the chain lookup, so they are
        // sent even when the chain is unknown and nothing is stored.
        mainScope.launch {
            reportTransactionReceived(data)
            val type = NotificationType.TransactionReceive
            sendTransactionTypeEvent(type)
            getCoinInfo(data.coinType, data.chainId)?.let { coin ->
                repository.insertTransaction(
                    data,
                    type,
                    coin.formatAmount(data.transactionId)
                )
            }
        }
    }

    override fun onTokenReceived(data: Balance) {
        // Same flow as onMoneyReceived: both analytics reports first, then an insert only if the
        // chain resolves.
        mainScope.launch {
            reportTransactionReceived(data)
            val type = NotificationType.TransactionReceive
            sendTransactionTypeEvent(type)
            getCoinInfo(data.coinType, data.chainId)?.let { coin ->
                repository.insertTransaction(
                    data,
                    type,
                    coin.formatAmount(data.transactionId)
                )
            }
        }
    }

    fun getCoinInfo(coinType: CoinType, chainId: Long): Blockchain? {
        // Two-step lookup, first by coin type and then by chain id; the result is null when either
        // step finds nothing.
        return blockchain.getBlockchain(coinType)?.getChain(chainId)
    }

    private fun sendTransactionTypeEvent(type: NotificationType) {
        // Uses the enum constant's name as the label of the push-received event.
        analytics.logEvent(AnalyticsEvent.PushEvent.PushReceivedEvent(type.name))
    }
}
