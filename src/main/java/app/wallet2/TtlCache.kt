/*
 * Caches values from a suspend function for a lifetime that computeTtl derives from each value,
 * and lets concurrent callers for one key share a single running computation. The values map holds
 * live entries, expiries orders keys by expiry time, and pending holds unfinished computations,
 * all guarded by locking on values. Every lookup first evicts expired entries.
 */
package app.wallet2

import android.os.SystemClock
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * computeTtl gives milliseconds on the elapsedRealtime clock; a result of zero or less means the
 * value is returned but never cached.
 */
internal class TtlCache<K, V : Any>(private val computeTtl: (V) -> Long) {
    private val values = LinkedHashMap<K, V>()
    private val expiries = TreeMap<Long, K>()
    private val pending = HashMap<K, Deferred<V>>()

    private fun evictExpired(now: Long) {
        synchronized(values) {
            val iterator = expiries.entries.iterator()
            while (iterator.hasNext()) {
                val (expiry, key) = iterator.next()
                // TreeMap iterates in ascending key order, so the first expiry still in the future
                // ends the scan.
                if (expiry > now) break

                values.remove(key)
                iterator.remove()
            }
        }
    }

    /** [compute], by the name that HttpsUpgrader and EnsResolver call it. */
    suspend fun getOrCompute(key: K, compute: suspend (K) -> V): V = compute(key, compute)

    suspend fun compute(key: K, compute: suspend (K) -> V): V {
        val now = SystemClock.elapsedRealtime()
        val (cached, entry) = synchronized(values) {
            evictExpired(now)

            val value = values[key]
            if (value != null) {
                value to null
            } else {
                val value = pending[key]
                if (value != null) {
                    null to value
                } else {
                    // The computation runs in its own scope on Dispatchers.Default, so cancelling
                    // the caller that started it does not cancel it, and later callers await the
                    // same Deferred.
                    val value = CoroutineScope(Dispatchers.Default).async { compute(key) }
                    pending[key] = value
                    null to value
                }
            }
        }
        var value: V? = cached
        try {
            if (value == null && entry != null) {
                value = entry.await()
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        } finally {
            // The pending entry is dropped even when computing fails.
            synchronized(values) {
                // Only the caller that actually removes the pending entry stores the result; other
                // callers awaiting the same Deferred find it gone and skip storing.
                if (pending.remove(key) != null) {
                    val result = value
                    if (result != null) {
                        val ttl = computeTtl(result)
                        if (ttl > 0) {
                            values[key] = result

                            // Expiry counts from when the computation finished, not from the
                            // call's start.
                            var expiry = SystemClock.elapsedRealtime() + ttl
                            // Expiry times are map keys, so a clash is bumped one millisecond at a
                            // time: two entries both due at 5000 end up at 5000 and 5001.
                            while (expiries.containsKey(expiry)) expiry++
                            expiries[expiry] = key
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for a missing or expired key and never starts a computation.
     */
    operator fun get(key: K): V? {
        val now = SystemClock.elapsedRealtime()
        return synchronized(values) {
            evictExpired(now)

            values[key]
        }
    }
}
