package wallet

import app.callback.Account
import app.wallet2.AccountDao
import app.wallet2.Address
import app.wallet2.CoinType
import app.wallet2.Wallet
import com.opera.crypto.wallet.encrypt.EncryptionError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Credentials
import org.web3j.crypto.MnemonicUtils
import wallet.crypto.KeyAlias
import wallet.crypto.KeyCipher

/** Stores a wallet made by [WalletGenerator] or [WalletRestorer] in place of the stored one; the stored wallet, or null when it could not be stored. */
interface WalletSaver {

    suspend fun save(wallet: Wallet): Wallet?

    /**
     * Saves into the wallet database: the recovery phrase encrypted with the wallet's key ([KeyAlias.WalletAlias], kept
     * in the Android keystore by the [KeyCipher]) and the wallet's Ethereum account (the phrase's first BIP-44 address).
     */
    class Internal(private val dao: AccountDao, private val keyCipher: KeyCipher) : WalletSaver {

        override suspend fun save(wallet: Wallet): Wallet? = withContext(Dispatchers.IO) {
            val phrase = wallet.secret.bytes.toString(Charsets.UTF_8)
            val encrypted = try {
                keyCipher.encrypt(KeyAlias.WalletAlias.INSTANCE, wallet.secret.bytes)
            } catch (e: EncryptionError) {
                return@withContext null
            }
            val stored = wallet.copy(secret = Wallet.Secret(encrypted))
            dao.deleteAllWallets() // the app holds one wallet: a new one replaces it (its accounts go with it)
            val id = dao.insertWallet(stored)
            val address = Address.fromString(credentialsOf(phrase).address, CoinType.ETH)
            dao.insertAccount(Account.createAccount(address, CoinType.ETH).copy(walletId = id, isActive = true, position = 0))
            stored.copy(id = id)
        }
    }

    companion object {
        private const val HARDENED = Bip32ECKeyPair.HARDENED_BIT

        /** The keys of the first Ethereum account of a recovery phrase (path m/44'/60'/0'/0/0). */
        fun credentialsOf(phrase: String): Credentials {
            val master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(phrase, null))
            val path = intArrayOf(44 or HARDENED, CoinType.ETH.index or HARDENED, 0 or HARDENED, 0, 0)
            return Credentials.create(Bip32ECKeyPair.deriveKeyPair(master, path))
        }
    }
}
