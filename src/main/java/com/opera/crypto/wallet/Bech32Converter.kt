package com.opera.crypto.wallet

import androidx.room.TypeConverter
import app.wallet2.Address

/** Addresses (favorites, contracts, transfer parties) are stored in their serialized text form. */
object Bech32Converter {
    @TypeConverter
    @JvmStatic
    fun addressToString(address: Address): String = address.serialize()

    @TypeConverter
    @JvmStatic
    fun stringToAddress(value: String): Address = Address.deserialize(value)
}
