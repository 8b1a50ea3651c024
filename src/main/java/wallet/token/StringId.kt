/*
 * Wraps a plain string as a token id. The string is its symbol, its serial form and its parcel
 * content, and equality and hash follow the string.
 */
package wallet.token

import android.os.Parcel
import android.os.Parcelable
import app.wallet2.CoinType

/**
 * Id of a token that has no contract address (a native coin, a Tron TRC10 token): a plain string.
 */
class StringId(val value: String) : Token.TokenId {

    /**
     * coinType is not used.
     */
    override fun symbolFor(coinType: CoinType): String = value

    override fun serialize(): String = value

    override fun equals(other: Any?): Boolean = other is StringId && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "StringId($value)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written as one string, which createFromParcel reads back.
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringId> = object : Parcelable.Creator<StringId> {
            // The !! makes a null string in the parcel throw.
            override fun createFromParcel(parcel: Parcel) = StringId(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<StringId>(size)
        }

        /**
         * Returns its input unchanged as a String, unlike AddressId.parse, which builds an
         * Address.
         */
        fun parse(value: String): String = value
    }
}
