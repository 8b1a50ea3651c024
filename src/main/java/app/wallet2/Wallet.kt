/*
 * Holds a wallet record with its secret bytes and moves both through an Android Parcel by hand.
 * writeToParcel and createFromParcel must keep one field order: id, secret bytes, the two flags,
 * externalId, version. isPassphraseAcknowledged defaults to isImported, and version defaults to
 * WalletVersioning.newVersion(). Secret compares and hashes by byte content and prints only its
 * length.
 */
package app.wallet2

import android.os.Parcel
import android.os.Parcelable

data class Wallet(
    val id: Long = 0,
    val secret: Secret,
    val isImported: Boolean,
    val isPassphraseAcknowledged: Boolean = isImported,
    val externalId: String? = null,
    val version: Long = WalletVersioning.newVersion()
) : Parcelable {
    // Parcelable by hand: the build has no Parcelize compiler plugin.
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // The secret goes in as a bare byte array, not through Secret's own parcel methods, and is
        // read back with createByteArray, whose non-null assertion throws if a null array was
        // written.
        parcel.writeByteArray(secret.bytes)
        // Flags are written as 1 or 0 and read back with any nonzero value meaning true.
        parcel.writeInt(if (isImported) 1 else 0)
        parcel.writeInt(if (isPassphraseAcknowledged) 1 else 0)
        parcel.writeString(externalId)
        parcel.writeLong(version)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Wallet> {
            override fun createFromParcel(parcel: Parcel) = Wallet(
                id = parcel.readLong(),
                secret = Secret(parcel.createByteArray()!!),
                isImported = parcel.readInt() != 0,
                isPassphraseAcknowledged = parcel.readInt() != 0,
                externalId = parcel.readString(),
                version = parcel.readLong(),
            )

            override fun newArray(size: Int) = arrayOfNulls<Wallet>(size)
        }
    }

    class Secret(val bytes: ByteArray) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeByteArray(bytes)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Secret> {
                override fun createFromParcel(parcel: Parcel) = Secret(parcel.createByteArray()!!)

                override fun newArray(size: Int) = arrayOfNulls<Secret>(size)
            }

            // empty() hands out this one shared instance, which equals any other zero-length
            // Secret by content.
            private val EMPTY = Secret(ByteArray(0))

            fun empty() = EMPTY
        }

        object Factory {
            fun create(bytes: ByteArray) = Secret(bytes)

            fun bytesOf(secret: Secret) = secret.bytes
        }

        /**
         * Because Wallet is a data class, its generated equals and hashCode rely on this, so two
         * wallets with equal secret bytes in separate arrays still compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Secret

            return bytes.contentEquals(other.bytes)
        }

        override fun hashCode(): Int {
            return bytes.contentHashCode()
        }

        /**
         * Only the length is printed, so Wallet's generated toString shows no secret bytes either.
         */
        override fun toString(): String {
            return "Secret(size=${bytes.size})"
        }
    }
}
