package com.opera.crypto.wallet

import androidx.room.TypeConverter
import java.util.Date

/** Update times are stored as epoch milliseconds. */
object DateConverter {
    @TypeConverter
    @JvmStatic
    fun dateToLong(date: Date): Long = date.time

    @TypeConverter
    @JvmStatic
    fun longToDate(value: Long): Date = Date(value)
}
