package app.browser

// Follows the value of a bound source observable; null while no source is bound.
open class NullableObservable<T> : ValueObservable<T?>(null)
