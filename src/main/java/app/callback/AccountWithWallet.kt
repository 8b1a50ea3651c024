/*
 * Bundles an account with its wallet so both can pass through one Parcel. The account's fields are
 * written first, followed by the wallet's. AccountWithWalletCreator reads them back in the same
 * order, so the write and read sides must stay in step.
 */
package app.callback

import android.os.Parcel
import android.os.Parcelable
import app.wallet2.Address
import app.wallet2.CoinType
import app.wallet2.Wallet
import kotlinx.parcelize.parcelableCreator

data class AccountWithWallet(
    val account: Account,
    val wallet: Wallet
) : Parcelable {

    override
    fun describeContents(): Int {
        return 0
    }

    override
    fun writeToParcel(out: Parcel, flags: Int) {
        account.writeToParcel(out, flags)
        wallet.writeToParcel(out, flags)
    }

    companion object AccountWithWalletFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountWithWallet> = AccountWithWalletCreator()

        private val defaultValue = AccountWithWallet(
            Account.createAccount(Address.DEFAULT, CoinType.ETH),
            Wallet(
                secret = Wallet.Secret.empty(),
                isImported = false
            )
        )
    }

    class AccountWithWalletCreator : Parcelable.Creator<AccountWithWallet> {
        override
        fun createFromParcel(parcel: Parcel): AccountWithWallet {
            // Account.CREATOR must run first so that it consumes exactly the account's fields.
            // parcelableCreator then looks up Wallet's creator to read the rest of the parcel.
            return AccountWithWallet(
                Account.CREATOR.createFromParcel(parcel),
                parcelableCreator<Wallet>().createFromParcel(parcel)
            )
        }

        override
        fun newArray(size: Int): Array<AccountWithWallet?> {
            return arrayOfNulls(size)
        }
    }
}
