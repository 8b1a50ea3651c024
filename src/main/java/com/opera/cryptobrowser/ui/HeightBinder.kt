/*
 * Sets the view's layout height to the bottom system inset, then requests a relayout.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import app.tabs.ui.SystemInsets

class HeightBinder(private val view: View) : (SystemInsets) -> Unit {
    override fun invoke(insets: SystemInsets) {
        view.layoutParams.height = insets.bottom
        view.requestLayout()
    }
}
