/*
 * Implements Storage on top of a DAO, keeping values as given or, when encrypt is set, encrypting
 * them under an alias built from the key and storing the result as Base64 text. Every encrypt and
 * decrypt call goes through one authenticate-and-retry wrapper, so reading or writing an encrypted
 * entry may call authenticate.
 */
package storage2

import app.auth.AuthenticationRepository
import storage.Storage
import com.opera.crypto.wallet.encrypt.UserNotAuthenticatedError
import wallet.crypto.KeyAlias
import wallet.crypto.KeyCipher

class RoomStorage(
    private val dao: StorageDao,
    private val encryptor: KeyCipher,
    private val authenticationRepository: AuthenticationRepository
) : Storage {

    /**
     * Runs [function]. If the user is not authenticated, asks for authentication
     * and then runs it once more.
     */
    private suspend fun <T> retryIfNotAuthenticated(function: () -> T): T {
        return try {
            function()
        } catch (e: UserNotAuthenticatedError) {
            authenticationRepository.authenticate()
            // A second UserNotAuthenticatedError is not caught and reaches the caller.
            function()
        }
    }

    override suspend fun getItem(
        key: String,
        encrypt: Boolean
    ): String? {
        // A missing entry or a null value returns null without calling the cipher, and encrypt is
        // also passed to the lookup.
        return dao.getEntry(key, encrypt)?.value?.let {
            if (encrypt) {
                retryIfNotAuthenticated { encryptor.decrypt(KeyAlias.StorageAlias(key), it.decodeBase64()).toString(Charsets.UTF_8) }
            } else {
                it
            }
        }
    }

    override suspend fun removeItem(
        key: String,
        encrypt: Boolean
    ): Boolean {
        dao.removeEntry(key, encrypt)
        if (encrypt) {
            // Only encrypted entries have a cipher alias to clear.
            encryptor.clear(KeyAlias.StorageAlias(key))
        }
        return true
    }

    override suspend fun setItem(
        key: String,
        value: String,
        encrypt: Boolean
    ): Boolean {
        if (!encrypt) {
            dao.insertEntry(StorageEntry(key, value, encrypt))
        } else {
            val encryptedValue = retryIfNotAuthenticated {
                encryptor.encrypt(KeyAlias.StorageAlias(key), value.toByteArray(Charsets.UTF_8))
            }
            dao.insertEntry(StorageEntry(key, encryptedValue.encodeBase64(), encrypt))
        }
        return true
    }
}
