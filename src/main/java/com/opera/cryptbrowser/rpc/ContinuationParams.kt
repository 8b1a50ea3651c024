/*
 * Checks whether a parameter-type array ends in a type assignable from Continuation (Object counts
 * too, an empty array does not), and returns a copy without that last type.
 */
@file:JvmName("ReflectionUtils")

package com.opera.cryptbrowser.rpc

import kotlin.coroutines.Continuation

internal fun Array<Class<*>>.hasContinuationParam() =
    lastOrNull()
        ?.isAssignableFrom(Continuation::class.java) == true

internal fun Array<Class<*>>.dropContinuationParam(): Array<Class<*>> {
    val last = size - 1
    return if (hasContinuationParam()) {
        copyOfRange(0, last)
    } else {
        this
    }
}
