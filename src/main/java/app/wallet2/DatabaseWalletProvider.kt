package app.wallet2

import com.opera.crypto.wallet.WalletDatabase
import kotlinx.coroutines.flow.Flow

/**
 * The wallet as the wallet database stores it.
 */
class DatabaseWalletProvider(private val database: WalletDatabase) : WalletProvider {

    override val wallet: Flow<WalletWithAccounts?>
        get() = database.walletDao().observeWalletWithAccounts()
}
