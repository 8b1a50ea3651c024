package com.opera.crypto.wallet

import androidx.room.TypeConverter
import app.wallet2.CoinType

/** Coin types are stored as their SLIP-44 index (60 = ETH, the column default of the migrations). */
object CoinTypeConverter {
    @TypeConverter
    @JvmStatic
    fun coinTypeToInt(coinType: CoinType): Int = coinType.index

    @TypeConverter
    @JvmStatic
    fun intToCoinType(value: Int): CoinType = CoinType.requireByIndex(value)
}
