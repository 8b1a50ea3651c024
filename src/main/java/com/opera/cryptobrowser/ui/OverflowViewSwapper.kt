/*
 * Reacts to a visibility flag. On true it rebuilds the layout's content from the overflow UI's
 * panel and registers the UI's back listener with the activity's dispatcher; on false it only
 * unregisters that listener.
 */
package com.opera.cryptobrowser.ui

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import android.widget.FrameLayout

class OverflowViewSwapper(
        private val layout: FrameLayout,
        private val overflowUI: OverflowUI
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            // Clearing first keeps a single panel in the layout across repeated true flags.
            layout.removeAllViews()
            overflowUI.activity.onBackPressedDispatcher.addCallback(overflowUI.listener)

            val view = overflowUI.createPanel()
            view.minimumWidth = layout.context.dip(180)
            layout.addView(
                    view,
                    FrameLayout.LayoutParams(
                            matchParent,
                            wrapContent
                    )
            )
        } else {
            overflowUI.listener.remove()
        }
    }
}
