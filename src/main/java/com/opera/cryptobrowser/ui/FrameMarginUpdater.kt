/*
 * Works on a FrameLayout child: each call sets its top margin to the address bar content height
 * and requests layout.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import android.widget.FrameLayout

class FrameMarginUpdater(
    private val contentView: View,
    private val layoutParams: FrameLayout.LayoutParams,
    private val ui: PageUI
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        layoutParams.topMargin = ui.addressbarUI.contentHeight
        contentView.requestLayout()
    }

}
