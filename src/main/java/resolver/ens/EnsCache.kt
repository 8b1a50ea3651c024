package resolver.ens

import app.wallet2.TtlCache

/** The cached value for [key], computed (and cached for its time to live) when there is none yet. */
internal suspend fun <K, V : Any> TtlCache<K, V>.getOrCompute(key: K, compute: suspend (K) -> V): V = compute(key, compute)
