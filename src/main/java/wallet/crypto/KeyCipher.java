/*
 * Contract to encrypt, decrypt and clear data under a KeyAlias.
 */
package wallet.crypto;

public interface KeyCipher {

    byte[] encrypt(KeyAlias keyAlias, byte[] bytes);

    byte[] decrypt(KeyAlias keyAlias, byte[] bytes);

    void clear(KeyAlias keyAlias);

}
