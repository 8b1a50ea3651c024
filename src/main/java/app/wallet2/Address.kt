package app.wallet2

import java.util.Locale

/**
 * An address on a blockchain (an account or a token contract). EVM addresses (`0x…`) compare without regard to
 * case; other chains' addresses (Tron, Bitcoin) keep their case.
 */
class Address private constructor(private val value: String) {

    /** The form that accounts store in their data record. */
    fun serialize(): String = value

    override fun equals(other: Any?): Boolean = other is Address && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value

    /** This address as an account of [coinType] knows it (EVM chains share one address form). */
    fun convertTo(coinType: CoinType): Address = fromString(value, coinType)

    /** The key under which the backend knows this address of a [coinType] account. */
    fun keyFor(coinType: CoinType): String = convertTo(coinType).serialize()

    companion object {
        @JvmField
        val EMPTY = Address("")

        @JvmField
        val DEFAULT = Address("0x0000000000000000000000000000000000000000")

        @JvmStatic
        fun deserialize(data: String): Address = Address(data)

        /** The address [value] of a [coinType] account or contract, normalized for comparison. */
        @JvmStatic
        fun fromString(value: String, coinType: CoinType): Address {
            val trimmed = value.trim()
            val isEvm = !coinType.isBitcoin && coinType != CoinType.TRON
            return Address(if (isEvm) trimmed.lowercase(Locale.ROOT) else trimmed)
        }

        @JvmStatic
        fun create(value: String, coinType: CoinType): Address = fromString(value, coinType)
    }
}
