package app.encoding

import org.bitcoinj.core.AddressFormatException
import org.bitcoinj.core.Base58

/** Multihash ids of IPFS content (CIDv0: the base58btc text of a sha2-256 multihash, "Qm..."). */
object Multihash {
    /**
     * The binary multihash (hash-function code, digest length, digest) of a base58 id given as its ASCII bytes,
     * or null when the text is not valid base58.
     */
    fun prefixed(base58Ascii: ByteArray): ByteArray? =
        try {
            Base58.decode(String(base58Ascii, Charsets.US_ASCII))
        } catch (e: AddressFormatException) {
            null
        }
}
