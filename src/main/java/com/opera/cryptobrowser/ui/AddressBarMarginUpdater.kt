/*
 * Ignores its argument; each call sets the content view's top margin to the address bar's current
 * content height and requests a new layout so the margin takes effect.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class AddressBarMarginUpdater(
    private val contentView: View,
    private val layoutParams: CoordinatorLayout.LayoutParams,
    private val ui: PageUI
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        layoutParams.topMargin = ui.addressbarUI.contentHeight
        contentView.requestLayout()
    }

}
