/*
 * Wraps a contract Address as a token id. The serialised address serves as its symbol and its
 * serial form, and it goes into a parcel as that string, which is rebuilt through
 * Address.deserialize.
 */
package wallet.token

import android.os.Parcel
import android.os.Parcelable
import app.wallet2.Address
import app.wallet2.CoinType

/**
 * Id of a token that lives at a contract address.
 */
class AddressId(val account: Address) : Token.TokenId {

    /**
     * coinType is not used; the symbol is the address string.
     */
    override fun symbolFor(coinType: CoinType): String = account.serialize()

    override fun serialize(): String = account.serialize()

    /**
     * Equality and hash follow the Address alone, so ids for the same address are interchangeable
     * as map keys.
     */
    override fun equals(other: Any?): Boolean = other is AddressId && other.account == account

    override fun hashCode(): Int = account.hashCode()

    override fun toString(): String = "AddressId(${account.serialize()})"

    override fun describeContents(): Int = 0

    /**
     * Only the serialised address is written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(account.serialize())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressId> = object : Parcelable.Creator<AddressId> {
            // Reads back the string that writeToParcel wrote; a null string throws here.
            override fun createFromParcel(parcel: Parcel) = AddressId(parse(parcel.readString()!!))
            override fun newArray(size: Int) = arrayOfNulls<AddressId>(size)
        }

        /**
         * Returns an Address, not an AddressId; the creator wraps it.
         */
        fun parse(value: String): Address = Address.deserialize(value)
    }
}
