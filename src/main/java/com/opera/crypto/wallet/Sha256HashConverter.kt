package com.opera.crypto.wallet

import androidx.room.TypeConverter
import transaction.TransactionId

/** Transaction hashes are stored as the text the chain prints. */
object Sha256HashConverter {
    @TypeConverter
    @JvmStatic
    fun transactionIdToString(id: TransactionId): String = id.value

    @TypeConverter
    @JvmStatic
    fun stringToTransactionId(value: String): TransactionId = TransactionId.parse(value)
}
