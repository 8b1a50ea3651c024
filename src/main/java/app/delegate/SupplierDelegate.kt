package app.delegate

import kotlin.reflect.KProperty

/**
 * Lets a [Supplier] back a delegated property (`val x: T by supplier`): each read returns the supplier's value.
 */
operator fun <T> Supplier<T>.getValue(thisRef: Any?, property: KProperty<*>): T = get()
