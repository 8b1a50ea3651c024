/*
 * True shows the view; false uses GONE, so the hidden view also gives up its layout space.
 */
package com.opera.cryptobrowser.ui

import android.view.View

class VisibilityBinder(
    private val view: View
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
