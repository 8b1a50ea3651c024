package wallet

import app.wallet2.Wallet
import org.web3j.crypto.MnemonicUtils
import java.security.SecureRandom

/** Makes a new wallet: a fresh 12-word recovery phrase (BIP-39), kept in the wallet's [Wallet.secret] until it is saved. */
class WalletGenerator(private val random: SecureRandom = SecureRandom()) {

    fun generate(): Wallet? {
        val entropy = ByteArray(16).also(random::nextBytes)
        return Wallet(secret = Wallet.Secret(MnemonicUtils.generateMnemonic(entropy).toByteArray(Charsets.UTF_8)), isImported = false)
    }
}
