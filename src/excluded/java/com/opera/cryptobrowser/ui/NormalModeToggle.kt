package com.opera.cryptobrowser.ui

import android.view.View
import tabs.TabState

internal class NormalModeToggle(private val viewFactory: ViewFactory<*>, private val view: View) : (TabState.Mode) -> Unit {
    override fun invoke(p1: TabState.Mode) {
        with(viewFactory) {
            view.setVisibleOrGone(p1 == TabState.Mode.NORMAL)
        }
    }
}
