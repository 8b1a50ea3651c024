package app.wallet2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Wallet(
    val id: Long = 0,
    val secret: Secret,
    val isImported: Boolean,
    val isPassphraseAcknowledged: Boolean = isImported,
    val externalId: String? = null,
    val version: Long = WalletVersioning.newVersion()
) : Parcelable {
    @Parcelize
    class Secret(val bytes: ByteArray) : Parcelable {
        companion object {
            private val EMPTY = Secret(ByteArray(0))

            fun empty() = EMPTY
        }

        object Factory {
            fun create(bytes: ByteArray) = Secret(bytes)

            fun bytesOf(secret: Secret) = secret.bytes
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Secret

            return bytes.contentEquals(other.bytes)
        }

        override fun hashCode(): Int {
            return bytes.contentHashCode()
        }

        override fun toString(): String {
            return "Secret(bytes=${bytes.contentToString()})"
        }
    }
}
