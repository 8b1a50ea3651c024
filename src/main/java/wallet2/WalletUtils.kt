package wallet2

import app.blockchain.BlockchainRegistry
import app.wallet2.WalletProvider
import app.wallet2.WalletRemover
import com.opera.crypto.wallet.WalletException
import com.opera.cryptobrowser.webapp.rpc.models.Chain
import kotlinx.coroutines.flow.first
import wallet.crypto.KeyAlias
import wallet.crypto.KeyCipher

/**
 * This class is to expose utility methods for getting wallet specific information
 */
class WalletUtils(
    private val walletProvider: WalletProvider,
    private val walletRemover: WalletRemover,
    private val blockchainRegistry: BlockchainRegistry.BlockchainMap,
    private val encryptor: KeyCipher
) {
    @Throws(WalletException::class)
    suspend fun getBackupPhrase(): String {
        // Only the first emitted value is read; a null wallet throws rather than yielding a
        // phrase. Decrypted bytes are read as UTF-8.
        return walletProvider.wallets
            .first()
            ?.let { seed ->
                encryptor.decrypt(KeyAlias.WalletAlias.INSTANCE, seed.wallet.secret.bytes).toString(Charsets.UTF_8)
            }
            ?: throw WalletException("Could not get backup phrase")
    }

    /** The wallet's accounts as the web app knows them: each address with the chains of its coin type. */
    @Throws(WalletException::class)
    suspend fun accounts(): List<com.opera.cryptobrowser.webapp.rpc.models.Account> {
        val wallet = walletProvider.wallets.first() ?: throw WalletException("User has no wallet account")
        // Bitcoin accounts are skipped; each other account gets one chain at the default chain ID.
        return wallet.accounts.filter { !it.coinType.isBitcoin }.map {
            com.opera.cryptobrowser.webapp.rpc.models.Account(it.address.toString(), listOf(Chain.create(it.coinType, Chain.DEFAULT_CHAIN_ID)))
        }
    }

    /**
     * Does nothing when there is no wallet.
     */
    suspend fun removeWallet() {
        walletProvider
            .wallets
            .first()
            ?.let { wallet ->
                walletRemover.remove(wallet.wallet)
            }
    }

    suspend fun hasWallet(): Boolean {
        // Checks only the first emitted value.
        val hasWallet = walletProvider.wallets.first() != null
        return hasWallet
    }

    /** Signs out of the wallet (BrowserRpcModule's name for [removeWallet]). */
    suspend fun signOut() = removeWallet()
}
