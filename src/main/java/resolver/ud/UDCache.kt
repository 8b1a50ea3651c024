package resolver.ud

import app.wallet2.TtlCache

private class NothingFound : Exception()

/**
 * The cached value for [key], computed (and cached for its time to live) when there is none yet; a name that resolves
 * to nothing gives null and is not cached.
 */
internal suspend fun <K, V : Any> TtlCache<K, V>.getOrCompute(key: K, compute: suspend (K) -> V?): V? = try {
    compute(key) { compute(it) ?: throw NothingFound() }
} catch (e: NothingFound) {
    null
}
