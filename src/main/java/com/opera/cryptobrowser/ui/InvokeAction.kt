/*
 * Wraps a lambda as a Function0 object whose invoke simply runs it.
 */
package com.opera.cryptobrowser.ui

internal class InvokeAction(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() = action()
}
