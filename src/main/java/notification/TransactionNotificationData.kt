package notification

import app.callback.Account
import app.wallet2.Address
import app.wallet2.CoinType
import app.wallet2.CurrencyInfo

/**
 * A wallet push message about a transaction, as a network parses it: [transaction] moved [token] (null for the
 * chain's own coin) to or from [accountAddress], an account of the wallet whose address is [walletAddress].
 * [defaultCoinType] is the coin type the push names; [chainId] the network of the transaction.
 */
class TransactionNotificationData(
    val defaultCoinType: CoinType,
    val transaction: Balance,
    val accountAddress: Address,
    val walletAddress: Address,
    val token: CurrencyInfo?,
    data: Map<String, String>
) : NotificationData(defaultCoinType, transaction.chainId, data) {

    val chainId: Long
        get() = transaction.chainId

    val status: TransactionStatus
        get() = transaction.status

    /** Acts on the transaction pushes; the [NotificationData.Handler] of the wallet's notification data. */
    interface NotificationDataSource : Handler {

        /** Acts on [notification]; returns whether the wallet should be updated. */
        suspend fun handleNotificationData(notification: TransactionNotificationData): Boolean

        override suspend fun handle(notificationData: NotificationData): Boolean =
            notificationData is TransactionNotificationData && handleNotificationData(notificationData)
    }
}

/** Whether this is the chain's own coin rather than a token contract. */
internal fun CurrencyInfo.isNative(): Boolean = address == Address.EMPTY

/** Whether the user shows this account in the wallet (the accounts that [app.wallet2.WalletWithAccounts.visibleAccounts] lists). */
internal fun Account.isVisible(): Boolean = isActive

/** All coin types, in declaration order. */
internal fun CoinType.Companion.all(): List<CoinType> = CoinType.values().toList()
