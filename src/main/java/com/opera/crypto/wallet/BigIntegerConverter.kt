package com.opera.crypto.wallet

import androidx.room.TypeConverter
import java.math.BigInteger

/** Amounts (balances, token amounts, transfer values) are stored as decimal text. */
object BigIntegerConverter {
    @TypeConverter
    @JvmStatic
    fun bigIntegerToString(value: BigInteger): String = value.toString()

    @TypeConverter
    @JvmStatic
    fun stringToBigInteger(value: String): BigInteger = if (value.isEmpty()) BigInteger.ZERO else BigInteger(value)
}
