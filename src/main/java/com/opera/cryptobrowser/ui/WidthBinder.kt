/*
 * Once insets are resolved, sets the view's width to the left inset and relayouts; unresolved
 * insets are ignored.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import app.tabs.ui.SystemInsets

class WidthBinder(
    private val view: View
) : (SystemInsets) -> Unit {
    override fun invoke(insets: SystemInsets) {
        if (insets.isResolved) {
            view.layoutParams.width = insets.left
            view.requestLayout()
        }
    }
}
