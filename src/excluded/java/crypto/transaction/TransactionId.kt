/*
 * Wraps a transaction hash as an unsigned BigInteger, so one key type serves every coin. parse and
 * encode convert according to the coin's address encoding: hex coins read and write hex digits,
 * while other coins map the hash string's bytes to a number and back. serialize and fromHex give a
 * plain hex round trip for storage, and the Parcel carries the BigInteger itself.
 */
package crypto.transaction

import android.os.Parcel
import android.os.Parcelable
import app.wallet2.Account
import app.wallet2.CoinType
import app.wallet2.Hex
import java.math.BigInteger

class TransactionId(private val value: BigInteger) : Parcelable {

    /**
     * Reads the text in radix 16, so any non-hex character throws NumberFormatException.
     */
    private constructor(placeHolder: String) : this(
        BigInteger(placeHolder, 16)
    )

    fun encode(coinType: CoinType): String {
        return if (Account.encodingOf(coinType) == Account.Encoding.HEX) {
            // Requests width 64 from Hex.toHexString, while serialize returns unpadded hex.
            Hex.toHexString(value, 64)
        } else {
            String(value.toByteArray())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TransactionId) {
            return false
        }
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    fun serialize(): String {
        return value.toString(16)
    }

    override fun toString(): String {
        return "tx:" + Hex.toShortString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(value)
    }

    companion object {

        fun fromHex(hash: String): TransactionId {
            return TransactionId(hash)
        }

        fun parse(hash: String, coinType: CoinType): TransactionId {
            return if (Account.encodingOf(coinType) == Account.Encoding.HEX) {
                // Hex.stripPrefix is applied before parsing in radix 16.
                TransactionId(Hex.stripPrefix(hash))
            } else {
                // Signum 1 reads the string's bytes as a non-negative magnitude, which encode
                // turns back into bytes.
                TransactionId(BigInteger(1, hash.toByteArray()))
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TransactionId> = Creator()
    }

    class Creator : Parcelable.Creator<TransactionId> {

        override fun createFromParcel(parcel: Parcel): TransactionId? {
            return TransactionId(parcel.readSerializable() as BigInteger)
        }

        override fun newArray(size: Int): Array<TransactionId?> {
            return arrayOfNulls(size)
        }
    }
}
