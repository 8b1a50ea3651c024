/*
 * Once insets are resolved, applies the left and right system insets as the view's horizontal
 * padding; unresolved insets are skipped.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import app.tabs.ui.SystemInsets
import app.views.applyPadding

class PaddingBinder(
    private val view: View
) : (SystemInsets) -> Unit {
    override fun invoke(insets: SystemInsets) {
        if (insets.isResolved) {
            view.applyPadding(left = insets.left, right = insets.right)
        }
    }
}
