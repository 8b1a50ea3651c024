/*
 * Encrypts and decrypts byte arrays with AES-GCM. Each call looks up the key for the alias in the
 * keystore, or creates it there, and the nonce is framed into the output so that decrypt needs
 * only the alias and the bytes. Keystore failures are rethrown as EncryptionError, and a missing
 * user authentication as UserNotAuthenticatedError, so callers only handle those two.
 */
package wallet.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.UserNotAuthenticatedException
import com.opera.crypto.wallet.encrypt.EncryptionError
import com.opera.crypto.wallet.encrypt.UserNotAuthenticatedError
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * A [KeyCipher] whose keys live in the Android keystore: one AES key per [KeyAlias], made on first use. The output
 * of [encrypt] is the GCM nonce's length (one byte), the nonce, then the cipher text with its tag. [validitySeconds]:
 * when positive, the key can only be used that long after the user authenticated (see [KeyGenSpecs]).
 */
class KeystoreKeyCipher(private val validitySeconds: Int = 0) : KeyCipher {

    /**
     * Opened once, on first use; load(null) opens the Android keystore, which takes no file or
     * password.
     */
    private val keyStore: KeyStore by lazy { KeyStore.getInstance(KEYSTORE).apply { load(null) } }

    /**
     * Returns the key already stored under the alias; otherwise it generates one, which the
     * keystore stores under that alias, so the next call finds it.
     */
    private fun keyOf(alias: KeyAlias): SecretKey {
        (keyStore.getKey(alias.get(), null) as? SecretKey)?.let { return it }
        // The key may encrypt and decrypt, is 256-bit and is limited to GCM without padding,
        // matching TRANSFORMATION.
        val spec = KeyGenParameterSpec.Builder(alias.get(), KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
        // With validitySeconds 0, the default, no authentication is required. The setting is fixed
        // when the key is created, so a different validitySeconds later does not change an
        // existing key.
        if (validitySeconds > 0) {
            spec.setUserAuthenticationRequired(true)
            KeyGenSpecs.setValidityDuration(spec, validitySeconds)
            KeyGenSpecs.setInvalidatedByBiometric(spec, false)
        }
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE).run {
            init(spec.build())
            generateKey()
        }
    }

    override fun encrypt(keyAlias: KeyAlias, bytes: ByteArray): ByteArray = try {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(keyAlias))
        // The nonce is generated at init and is read back here so it can be stored with the cipher
        // text.
        val iv = cipher.iv
        val encrypted = cipher.doFinal(bytes)
        // The layout is [nonce length][nonce][cipher text + tag]. With a 12-byte nonce, 5 input
        // bytes and a 16-byte tag, that is 1 + 12 + 21 = 34 bytes.
        ByteBuffer.allocate(1 + iv.size + encrypted.size).put(iv.size.toByte()).put(iv).put(encrypted).array()
    } catch (e: UserNotAuthenticatedException) {
        // UserNotAuthenticatedException is a GeneralSecurityException, so it is caught first to
        // keep its own error.
        throw UserNotAuthenticatedError("Authenticate to encrypt with key ${keyAlias.get()}", e)
    } catch (e: GeneralSecurityException) {
        throw EncryptionError("Could not encrypt with key ${keyAlias.get()}", e)
    }

    override fun decrypt(keyAlias: KeyAlias, bytes: ByteArray): ByteArray = try {
        // The first byte gives the nonce length; for 12, bytes 1 to 12 are the nonce and the
        // cipher text with its tag starts at index 13.
        val ivSize = bytes[0].toInt()
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // TAG_BITS must match the tag that encryption appended; input that is altered or was
        // encrypted under another key fails in doFinal and becomes an EncryptionError.
        cipher.init(Cipher.DECRYPT_MODE, keyOf(keyAlias), GCMParameterSpec(TAG_BITS, bytes, 1, ivSize))
        cipher.doFinal(bytes, 1 + ivSize, bytes.size - 1 - ivSize)
    } catch (e: UserNotAuthenticatedException) {
        throw UserNotAuthenticatedError("Authenticate to decrypt with key ${keyAlias.get()}", e)
    } catch (e: GeneralSecurityException) {
        throw EncryptionError("Could not decrypt with key ${keyAlias.get()}", e)
    }

    override fun clear(keyAlias: KeyAlias) {
        // After deletion, nothing encrypted under this alias can be decrypted, and the next keyOf
        // creates a fresh key; an absent alias is skipped.
        if (keyStore.containsAlias(keyAlias.get())) keyStore.deleteEntry(keyAlias.get())
    }

    private companion object {
        /**
         * The provider name, used both to open the keystore and to generate keys inside it.
         */
        const val KEYSTORE = "AndroidKeyStore"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val TAG_BITS = 128
    }
}
