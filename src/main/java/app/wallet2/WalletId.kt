/*
 * Wraps a string wallet identifier as an inline value class. parse and of keep the string
 * unchanged, while fromXpub derives an identifier as the hex of SHA-256 applied twice to the
 * xpub's ASCII bytes.
 */
package app.wallet2

import app.encoding.toHexString
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * Identifier of a wallet.
 */
@JvmInline
value class WalletId(val value: String) {
    fun deriveAddress(coinType: CoinType): Account = Account.create(value, coinType)

    override fun toString(): String = "Wid(value=$value)"

    companion object {
        fun parse(serialized: String): WalletId = WalletId(serialized)

        fun of(serialized: String): WalletId = parse(serialized)

        /** Builds a wallet id from the double SHA-256 hash of an xpub. */
        fun fromXpub(xpub: String): WalletId {
            val digest = doubleSha256(xpub.toByteArray(StandardCharsets.US_ASCII))
            return WalletId(digest.toHexString())
        }

        private fun doubleSha256(bytes: ByteArray): ByteArray {
            val md = MessageDigest.getInstance("SHA-256")
            // digest() resets the MessageDigest, so one instance hashes the 32-byte inner result a
            // second time.
            return md.digest(md.digest(bytes))
        }
    }
}
