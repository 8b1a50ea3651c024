/*
 * Shows the given view only while the address bar is in normal mode; every other mode hides it as
 * gone.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import app.ui.AddressBarViewModel.AddressBarMode

internal class NormalModeToggle(private val viewFactory: ViewFactory<*>, private val view: View) : (AddressBarMode) -> Unit {
    override fun invoke(p1: AddressBarMode) {
        with(viewFactory) {
            view.setVisibleOrGone(p1 == AddressBarMode.NORMAL)
        }
    }
}
