package preferences

interface Preference2<T> {
    suspend fun get(): T
    suspend fun set(value: T)
}
