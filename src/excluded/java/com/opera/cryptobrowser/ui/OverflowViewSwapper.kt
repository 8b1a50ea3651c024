package com.opera.cryptobrowser.ui

import android.widget.FrameLayout

class OverflowViewSwapper(
        private val layout: FrameLayout,
        private val overflowUI: OverflowUI
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            layout.removeAllViews()
            overflowUI.activity.onBackPressedDispatcher.addCallback(overflowUI.listener)

            val view = overflowUI.createPanel()
            view.minimumWidth = sq.l_2.c(layout.context, 180)
            layout.addView(
                    view,
                    FrameLayout.LayoutParams(
                            sq.j_2.a(),
                            sq.j_2.b()
                    )
            )
        } else {
            overflowUI.listener.remove()
        }
    }
}
