package storage

/**
 * Key-value storage of the web apps (an item is kept for the calling site when [scoped], else for all): what the
 * storage RPC module (com.opera.cryptobrowser.storage.StorageRpcModule) exposes and passes on.
 */
interface Storage {
    suspend fun getItem(key: String, scoped: Boolean): String?

    suspend fun setItem(key: String, value: String, scoped: Boolean): Boolean

    suspend fun removeItem(key: String, scoped: Boolean): Boolean
}
