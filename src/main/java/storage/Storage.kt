package storage

/**
 * The key-value storage that the wallet web app reaches through the "storage" RPC module: items kept apart by
 * whether they are encrypted (the second parameter; StorageRpcModule names it `scoped`).
 */
interface Storage {
    suspend fun getItem(key: String, encrypt: Boolean): String?

    suspend fun setItem(key: String, value: String, encrypt: Boolean): Boolean

    suspend fun removeItem(key: String, encrypt: Boolean): Boolean
}
