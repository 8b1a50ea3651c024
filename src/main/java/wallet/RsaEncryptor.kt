/*
 * Encrypts bytes with an RSA public key given as Base64 text of a PKCS#1 RSAPublicKey structure,
 * using PKCS#1 v1.5 padding. encrypt parses the key and creates a new cipher on every call, and
 * turns any failure into an IllegalArgumentException.
 */
package wallet

import android.util.Base64
import java.io.IOException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import org.bouncycastle.asn1.ASN1InputStream
import org.bouncycastle.asn1.pkcs.RSAPublicKey

internal class RsaEncryptor(private val pk: String) {

    fun encrypt(msg: ByteArray): ByteArray {
        try {
            val key = parsePublicKey(pk);
            val cipher = createCipher();
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(msg)
        } catch (e: Exception) {
            // Every exception, including a message too long for the key size, is rethrown as
            // IllegalArgumentException, which is the type XpubConverter catches.
            throw IllegalArgumentException(e)
        }
    }

    companion object {
        @Throws(IOException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        internal fun parsePublicKey(key: String): PublicKey = Base64.decode(key, Base64.DEFAULT).let {
            val pseq = ASN1InputStream(it)
            val pkInfo = RSAPublicKey.getInstance(pseq.readObject());
            val keySpec = RSAPublicKeySpec(pkInfo.modulus, pkInfo.publicExponent);
            createKeyFactory().generatePublic(keySpec)
        }

        @Throws(NoSuchAlgorithmException::class)
        private fun createKeyFactory() = KeyFactory.getInstance("RSA")

        @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
        fun createCipher() = Cipher.getInstance("RSA/ECB/PKCS1PADDING")
    }
}
