/*
 * Models a wallet account whose data string holds either a serialized Address or, for BTC and
 * BTC_TEST, a value passed to WalletId.of. The address property chooses how to decode data by coin
 * type: the listed non-bitcoin coins deserialize through dataAddress, and bitcoin coins derive
 * through the lazily built WalletId. Balances are kept as confirmed and unconfirmed amounts and
 * summed on demand. Parcelling writes the fields in a fixed order that AccountCreator reads back
 * in the same order.
 */
package app.callback

import android.os.Parcel
import android.os.Parcelable
import app.wallet2.Address
import app.wallet2.CoinType
import app.wallet2.WalletId
import java.math.BigInteger
import java.util.Date

data class Account(
    val id: Long = 0,
    val walletId: Long = 0,
    val coinType: CoinType,
    val data: String, // Encoded data record
    val confirmed: BigInteger = BigInteger.ZERO,
    val updated: Date = Date(),
    val isUsed: Boolean = false,
    val unconfirmed: BigInteger = BigInteger.ZERO,
    val isActive: Boolean = false,
    val position: Int = -1
) : Parcelable {

    /**
     * Decoded once on first access and then cached. It throws IllegalStateException when coinType
     * reports isBitcoin, so only non-bitcoin accounts may reach it.
     */
    val dataAddress: Address by lazy {
        if (coinType.isBitcoin) {
            error("Bitcoin don't support getting address from account")
        }
        Address.deserialize(data)
    }

    /**
     * Built lazily through bitcoinData, so the first access on a non-bitcoin account throws from
     * requireBitcoin's check.
     */
    private val addressWallet by lazy { WalletId.of(bitcoinData()) }

    val addressString: String
        get() = addressWallet.value

    /**
     * For example, confirmed 5 and unconfirmed 3 give 8.
     */
    val total: BigInteger
        get() {
            return confirmed + unconfirmed
        }

    /**
     * Tests the sum, not each field, so confirmed 5 with unconfirmed -5 counts as zero.
     */
    val isZeroBalance: Boolean
        get() = total.compareTo(BigInteger.ZERO) == 0

    fun bitcoinData(): String {
        requireBitcoin()
        return data
    }

    companion object AccountFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = AccountCreator()

        private val defaultAccount = createAccount(Address.DEFAULT, CoinType.ETH)

        /**
         * Creates a non-bitcoin account that holds the serialized address.
         */
        fun createAccount(address: Address, coinType: CoinType): Account {
            // Rejects bitcoin coins with IllegalArgumentException, because dataAddress cannot
            // decode bitcoin data.
            require(!coinType.isBitcoin)
            return Account(
                coinType = coinType,
                data = address.serialize(),
            )
        }
    }

    class AccountCreator : Parcelable.Creator<Account> {
        override
        /**
         * Reads the fields in exactly the order writeToParcel writes them. Changing one side
         * without the other misaligns every later field.
         */
        fun createFromParcel(parcel: Parcel): Account {
            return Account(
                parcel.readLong(),
                parcel.readLong(),
                CoinType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readSerializable() as BigInteger,
                parcel.readSerializable() as Date,
                parcel.readInt() != 0, // 0 is false
                parcel.readSerializable() as BigInteger,
                parcel.readInt() != 0, // 0 is false
                parcel.readInt()
            )
        }

        override
        fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    override
    fun describeContents(): Int {
        return 0
    }
    override
    fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(walletId)
        out.writeString(coinType.name)
        out.writeString(data)
        out.writeSerializable(confirmed)
        out.writeSerializable(updated)
        // Booleans travel as ints. For example, isUsed true writes 1, and 1 != 0 reads back as
        // true.
        out.writeInt(
            if (isUsed) {
                1
            } else {
                0
            }
        )
        out.writeSerializable(unconfirmed)
        out.writeInt(
            if (isActive) {
                1
            } else {
                0
            }
        )
        out.writeInt(position)
    }

    /** The account's address ([address]). */
    fun resolveAddress(): Address = address

    private fun requireBitcoin() {
        check(coinType == CoinType.BTC || coinType == CoinType.BTC_TEST) { "This method is only supported by bitcoin accounts." }
    }

    /**
     * Bitcoin accounts derive the address from the WalletId built from data. The other listed
     * coins deserialize data directly.
     */
    val address: Address
        get() {
            return when (coinType) {
                CoinType.CELO,
                CoinType.CEUR,
                CoinType.CUSD,
                CoinType.DAI,
                CoinType.ETH,
                CoinType.TRON,
                CoinType.MATIC,
                CoinType.BNB -> dataAddress
                CoinType.BTC,
                CoinType.BTC_TEST -> addressWallet.deriveAddress(coinType)
            }
        }
}
