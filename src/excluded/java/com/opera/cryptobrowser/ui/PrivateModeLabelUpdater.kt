package com.opera.cryptobrowser.ui

import android.widget.LinearLayout
import android.widget.TextView
import com.opera.cryptobrowser.R

class PrivateModeLabelUpdater(
        private val layout: LinearLayout,
        private val overflowUI: OverflowUI
) : Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        val view = layout.findViewById<TextView>(R.id.overflowButtonText)
        sq.o_2.i(
                view,
                when (it) {
                    true -> R.string.leavePrivateMode
                    else -> R.string.overflowPrivateMode
                }
        )
        overflowUI.setPaddingEnd(view, sq.l_2.c(overflowUI.activity, 64))
    }
}
