package wallet

import app.wallet2.Wallet
import org.web3j.crypto.MnemonicUtils
import java.util.Locale

/** Restores a wallet from the user's recovery phrase; null when the phrase is not a valid BIP-39 phrase. */
class WalletRestorer {

    fun restore(mnemonic: String): Wallet? {
        val phrase = mnemonic.trim().lowercase(Locale.ROOT).split(Regex("\\s+")).joinToString(" ")
        if (!MnemonicUtils.validateMnemonic(phrase)) return null
        return Wallet(secret = Wallet.Secret(phrase.toByteArray(Charsets.UTF_8)), isImported = true)
    }
}
