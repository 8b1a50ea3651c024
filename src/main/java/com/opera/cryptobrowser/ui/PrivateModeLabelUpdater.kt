/*
 * Sets the overflow button label from a nullable private-mode flag and reapplies a 64dp end
 * padding through the overflow UI's setPaddingEnd.
 */
package com.opera.cryptobrowser.ui

import org.jetbrains.anko.dip
import android.widget.LinearLayout
import android.widget.TextView
import com.opera.cryptobrowser.R

class PrivateModeLabelUpdater(
        private val layout: LinearLayout,
        private val overflowUI: OverflowUI
) : Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        // The !! throws if the layout has no overflowButtonText view.
        val view = layout.findViewById<TextView>(R.id.overflowButtonText)!!
        view.setText(
                when (it) {
                    true -> R.string.leavePrivateMode
                    else -> R.string.overflowPrivateMode
                }
        )
        with(overflowUI) { view.setPaddingEnd(view.dip(64)) }
    }
}
