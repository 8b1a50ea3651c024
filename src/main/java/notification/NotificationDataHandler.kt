package notification

import app.blockchain.BlockchainRegistry
import app.delegate.Supplier
import app.delegate.getValue
import app.transaction.TransactionNotifier
import app.wallet2.CoinType
import app.wallet2.WalletProvider
import kotlinx.coroutines.flow.first
import log.Logger
import wallet.token.TokenAddresses
import notification.TransactionNotificationData as AmgSpeedDialFetcher

class NotificationDataHandler(
    private val blockchainRegistry: BlockchainRegistry.BlockchainMap,
    private val walletProvider: WalletProvider,
    private val lazyTransactionNotifier: Supplier<TransactionNotifier>,
) : AmgSpeedDialFetcher.NotificationDataSource {
    private val transactionNotifier by lazyTransactionNotifier

    private suspend fun coinTypeToUse(notification: AmgSpeedDialFetcher): CoinType {
        val contractAddress = notification.token?.address ?: return notification.defaultCoinType
        // a known token contract keeps the default coin type when its chain is a testnet
        val possibleToken = CoinType.all().firstOrNull {
            TokenAddresses.matches(
                contractAddress, it.networkInfo.address
            )
        } ?: return notification.defaultCoinType

        // A missing blockchain or chain counts as not a testnet, because only an explicit true
        // returns early.
        if (blockchainRegistry.getBlockchain(possibleToken)?.getChain(notification.chainId)?.isTestnet() == true) {
            return notification.defaultCoinType
        }
        // check if in the wallet we have an account of type 'possibleToken' if so it is safe to switch the coin type, else actually the user belongs to a different coinType.
        val account = walletProvider.wallets.first()?.findByCoinType(possibleToken)
        return if (account == null || !account.account.isVisible()) {
            notification.defaultCoinType
        } else {
            possibleToken
        }
    }

    override suspend fun handleNotificationData(
        notification: AmgSpeedDialFetcher,
    ): Boolean {
        // FAILURE is never notified; other statuses that are not SUCCESS can still reach the coin
        // path below.
        if (notification.status == TransactionStatus.FAILURE) return false

        val coinType = coinTypeToUse(notification)
        val isSuccess = notification.status == TransactionStatus.SUCCESS
        val foundStorage = walletProvider.wallets.first() ?: return false
        // an unknown account address may still belong to a known wallet address
        val accountMatchingCoinType =
            foundStorage.findByCoinTypeAndAddress(coinType, notification.accountAddress)
        if (accountMatchingCoinType == null) {
            // With no account matching the account address, only successful transactions are
            // notified, and only when the wallet address matches.
            if (!isSuccess) return false
            if (foundStorage.findByCoinTypeAndAddress(coinType, notification.walletAddress) == null) {
                Logger.tag("NotificationDataHandler")
                    .d("Got a notification for unrecognized wallet: ${notification.walletAddress}")
                return false
            }
            transactionNotifier.notifyWalletTransaction(notification)
            return true
        }
        if (!accountMatchingCoinType.account.isVisible()) return false

        // non-native tokens other than DAI, cUSD and cEUR are notified as token transactions
        if (notification.token?.isNative() == false && coinType !in arrayOf(
                CoinType.DAI,
                CoinType.CUSD,
                CoinType.CEUR
            )
        ) {
            // Non-successful token transactions are dropped, while the same status on the coin
            // path is still notified.
            if (!isSuccess) return false

            transactionNotifier.notifyTokenTransaction(notification)
        } else {
            transactionNotifier.notifyCoinTransaction(notification)
        }

        // True means exactly one notifier call was made.
        return true
    }
}
