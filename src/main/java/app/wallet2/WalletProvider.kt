package app.wallet2

import kotlinx.coroutines.flow.Flow

/**
 * Gives the wallet of the app with its accounts, as it changes (null while there is no wallet).
 */
interface WalletProvider {
    val wallet: Flow<WalletWithAccounts?>

    /** [wallet], by the name that notification.NotificationDataHandler uses. */
    val wallets: Flow<WalletWithAccounts?>
        get() = wallet

    /** [wallet], by the name that TransactionAggregator uses. */
    fun observeWallet(): Flow<WalletWithAccounts?> = wallet
}
