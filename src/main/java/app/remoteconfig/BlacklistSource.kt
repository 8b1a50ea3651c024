package app.remoteconfig

import app.dispatchers.AppDispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * A config that lives in the remote config under one key (lists of hosts or versions, feature flags...): each
 * subclass reads its key and parses it in [fetch]. [getConfig] fetches it once, on the io dispatcher, and keeps it.
 */
abstract class BlacklistSource<T>(
    private val dispatchers: AppDispatchers,
    remoteConfig: RemoteConfig,
) {
    private val mutex = Mutex()
    private var fetched = false
    private var config: T? = null

    /** Reads and parses the config from the remote config; null when it has none. */
    abstract suspend fun fetch(): T?

    /** The config, fetched on first use. */
    suspend fun getConfig(): T? = mutex.withLock {
        if (!fetched) {
            config = withContext(dispatchers.ioDispatcher) { fetch() }
            fetched = true
        }
        config
    }

    /** [getConfig] under the name the blacklist readers use. */
    suspend fun getBlacklist(): T? = getConfig()
}
