package storage2

import androidx.room.RoomDatabase

/** One item of the wallet web app's storage; [value] is Base64 of the cipher text when [encrypted]. */
data class StorageEntry(val key: String, val value: String, val encrypted: Boolean)

/**
 * The app database's table `wallet_storage` (made by its migration 4 -> 5) that [RoomStorage] keeps the items in: one
 * row per key and encryption.
 */
class StorageDao(private val database: RoomDatabase) {

    fun getEntry(key: String, encrypted: Boolean): StorageEntry? =
        database.query("SELECT `value` FROM `wallet_storage` WHERE `key` = ? AND `encrypted` = ?", arrayOf(key, flag(encrypted))).use {
            if (it.moveToFirst()) StorageEntry(key, it.getString(0), encrypted) else null
        }

    fun insertEntry(entry: StorageEntry) = database.openHelper.writableDatabase.execSQL(
        "INSERT OR REPLACE INTO `wallet_storage` (`key`, `value`, `encrypted`) VALUES (?, ?, ?)",
        arrayOf(entry.key, entry.value, flag(entry.encrypted)),
    )

    fun removeEntry(key: String, encrypted: Boolean) = database.openHelper.writableDatabase.execSQL(
        "DELETE FROM `wallet_storage` WHERE `key` = ? AND `encrypted` = ?", arrayOf(key, flag(encrypted)),
    )

    private fun flag(encrypted: Boolean) = if (encrypted) 1 else 0
}
