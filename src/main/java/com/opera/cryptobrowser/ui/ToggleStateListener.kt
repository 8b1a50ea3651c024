/*
 * Copies a Boolean into the toggle state. Turning it off also resets the don't-show-again flag to
 * false, and turning it on leaves that flag unchanged.
 */
package com.opera.cryptobrowser.ui

import app.browser.NonNullMutableObservable

class ToggleStateListener(
    private val toggleState: NonNullMutableObservable<Boolean>,
    private val dontShowAgain: NonNullMutableObservable<Boolean>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (p1 as Boolean) {
            toggleState.setValue(true)
        } else {
            toggleState.setValue(false)
            dontShowAgain.setValue(false)
        }
    }
}
