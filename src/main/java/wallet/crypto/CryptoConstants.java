/*
 * Declares no members; because the class is final, it cannot be extended.
 */
package wallet.crypto;

public final class CryptoConstants {

}
