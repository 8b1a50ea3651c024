/*
 * Turns raw Notification2 records into display-ready SimpleNotification objects.
 * fetchNotifications copies the record's fields and fills in the title through
 * NotificationTitleFactory and the content through selectContent. For transaction types, the
 * content is a sentence built from a token loaded by NotificationTokenLoader, with the other party
 * shown by ENS reverse lookup or as a shortened address. Alert-style types reuse the push title of
 * their crypto info.
 */
package app.notifications.ui

import android.content.Context
import app.wallet2.Address as Account
import app.wallet2.CoinType
import app.wallet2.CurrencyFormatter
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.notifications.models.CryptoInfoEvent
import com.opera.cryptobrowser.notifications.models.Notification2
import com.opera.cryptobrowser.notifications.models.NotificationFetcher
import com.opera.cryptobrowser.notifications.models.NotificationType
import com.opera.cryptobrowser.notifications.models.NotificationType.*
import com.opera.cryptobrowser.notifications.models.SimpleNotification
import androidx.compose.ui.text.AnnotatedString as NotificationContent
import notification.Balance
import app.notifications.ui.BalanceFormatKt.formatBalance
import org.web3j.ens.EnsResolver
import theme.AppTheme

internal class SimpleNotificationFactory(
    private val context: Context,
    private val ensResolver: EnsResolver,
    private val themeModel: AppTheme,
    private val currencyFormatter: CurrencyFormatter,
    private val notificationDataUtils: NotificationTokenLoader
) : NotificationFetcher {

    override suspend fun fetchNotifications(notification: Notification2): SimpleNotification {
        return SimpleNotification(
            notification.id,
            notification.type,
            NotificationTitleFactory.titleFor(notification, context),
            selectContent(notification, context),
            notification.url,
            notification.createdAt,
            notification.metaData
        )
    }

    private suspend fun selectContent(
        notification: Notification2,
        context: Context
    ): NotificationContent {
        // The when is used as a value, so its branches must cover every NotificationType.
        return when (notification.type) {
            TransactionReceive, TransactionSend, TransactionSwap -> {
                // Transaction types require a non-null transaction; the !! throws
                // NullPointerException otherwise.
                buildTransactionContent(notification.transaction!!, context, notification.type)
            }
            PriceIncreaseAlert, PriceDecreaseAlert, News, TopStories, HackEvent, Airdrop -> {
                // Alert-style types likewise require cryptoInfo to be present.
                alertContent(notification.cryptoInfo!!)
            }
        }
    }

    private suspend fun buildTransactionContent(
        transaction: Balance,
        context: Context,
        type: NotificationType
    ): NotificationContent {
        val token = notificationDataUtils.getToken(transaction)
        // TransactionSwap falls into the else branch and so yields empty content.
        val content = when (type) {
            TransactionReceive -> {
                // The string resource receives its arguments in this order: formatted amount,
                // token symbol, sender name.
                String.format(
                    context.getString(R.string.notificationTransactionReceived),
                    formatBalance(transaction, token),
                    token.symbol,
                    displayName(transaction.sender, transaction.coinType)
                )
            }
            TransactionSend -> {
                String.format(
                    context.getString(R.string.notificationTransactionSent),
                    formatBalance(transaction, token),
                    token.symbol,
                    displayName(transaction.receiver, transaction.coinType),
                )
            }
            else -> ""
        }

        return NotificationContent(content)
    }

    private fun alertContent(cryptoInfo: CryptoInfoEvent): NotificationContent {
        return NotificationContent(cryptoInfo.info.pushTitle)
    }

    /**
     * For a 42-character address, dropLast(37) keeps the first 5 characters and drop(38) keeps the
     * last 4, giving a form like "0x1ab...9f3c".
     */
    private suspend fun displayName(account: Account, coinType: CoinType): String {
        val address = account.addressFor(coinType)
        // Only a RuntimeException from the lookup triggers the fallback; any other exception
        // propagates to the caller.
        try {
            return ensResolver.reverseResolve(address)
        } catch (ignored: RuntimeException) {}

        // Reverse resolution failed: show a shortened address instead
        return address.dropLast(address.length - 5) + "..." + address.drop(address.length - 4)
    }
}
