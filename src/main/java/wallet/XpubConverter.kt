/*
 * Encrypts Base58 extended public keys with an embedded RSA key, re-encodes the ciphertext as
 * Base58, and memoizes the result per input string. On failure it logs the error, then caches and
 * returns the input unchanged, so that input is never retried.
 */
package wallet

import app.wallet2.Logger
import org.bitcoinj.core.Base58

internal class XpubConverter(publicKey: String) {

    private val encryptor: RsaEncryptor = RsaEncryptor(publicKey)
    private val cache: MutableMap<String, String> = HashMap()

    fun encryptXpub(xpub: String): String {
        // PKCS#1 v1.5 padding is randomized, so the cache keeps the encrypted value for a given
        // xpub identical across calls.
        var encrypted = cache[xpub]
        if (encrypted == null) {
            encrypted = try {
                // Invalid Base58 input, through bitcoinj's AddressFormatException, and any
                // encryption failure both arrive here as IllegalArgumentException.
                encryptor.encrypt(Base58.decode(xpub)).let(Base58::encode)
            } catch (e: IllegalArgumentException) {
                if (Logger.isEnabled()) {
                    Logger.error(e)
                }
                cache[xpub] = xpub
                return xpub
            }
            cache[xpub] = encrypted
        }
        return encrypted
    }

    companion object {
        fun create(): XpubConverter {
            // Base64 text in the form RsaEncryptor.parsePublicKey expects; trimIndent removes the
            // indentation and the trailing newline is appended afterwards.
            val rsa = """
                    MIIBCgKCAQEArs4Arm8LYu7YGLHcRN0Hj9riCOuRop2WNPkJJBxREn4wlIT3Tpew
                    ffrPrzaVMbp2q0tIgAyk318zDdS36mFc2xl9Ia+FdimULtubACvApU/oY4z6FLMP
                    INgm2KzbGzp/mz7Hpf20weVPrN4HeWTyH/0uE1Ixpsvja8XYcST1Tn5sVo1xfxU4
                    wKnIg12/Rx5OVV/i3ceF7duNKr9xwyiB80JqocPCuLjB0qc76KiwTbAecH8PqrC1
                    M2/imicCnyRj86IyOsnwoR87ef67AfvVuUrO5PoPEA7qseOK5r/lwNvRTsuxZS15
                    xzsvlGHWoyoD0vbCjfoqRj7xD2t3uvxf0wIDAQAB
                    """.trimIndent() + "\n"
            return XpubConverter(rsa)
        }
    }
}
