package preferences

/**
 * Both calls suspend. For preferences made by Preferences, they wait until the stored values are
 * loaded.
 */
interface Preference2<T> {
    suspend fun get(): T
    suspend fun set(value: T)
}

/** The value, once the preferences are read from storage (the name MainActivity uses for [Preference2.get]). */
suspend fun <T> Preference2<T>.awaitInit(): T = get()
