package app.wallet2

import java.math.BigInteger

/** Amounts as the wallet backends write them. */
object Amounts {
    /** A balance in the token's smallest unit: decimal, or hexadecimal with a `0x` prefix. */
    fun parseBalance(value: String): BigInteger {
        val trimmed = value.trim()
        return if (trimmed.startsWith("0x") || trimmed.startsWith("0X")) BigInteger(trimmed.substring(2), 16)
        else BigInteger(trimmed)
    }
}
