package app.wallet2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallet.crypto.KeyAlias
import wallet.crypto.KeyCipher

/** Signs the user out of a wallet: deletes it (with its accounts) from the wallet database and drops its key. */
class WalletRemover(
    private val dao: AccountDao,
    private val keyCipher: KeyCipher,
) {
    suspend fun remove(wallet: Wallet) {
        withContext(Dispatchers.IO) {
            dao.deleteWallet(wallet)
            keyCipher.clear(KeyAlias.WalletAlias.INSTANCE)
        }
    }
}
