package common

/** The combined value under the name the address bar uses. */
typealias MediatorValue<T> = NonNullMediatorObservable<T>
