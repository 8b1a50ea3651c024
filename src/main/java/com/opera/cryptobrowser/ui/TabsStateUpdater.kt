/*
 * Maps a nullable tab-open flag onto the top bar's icon and title colour. Null is treated as
 * closed, like false.
 */
package com.opera.cryptobrowser.ui

internal class TabsStateUpdater(
    private val menu: NotMainTopBarUI,
    private val ui: TabsUI,
) : Function1<Boolean?, Unit> {
    private fun applyTabsState(state: Boolean?) {
        val tabOpen = state == true
        menu.setIcon(ui.iconFor(tabOpen))
        menu.setTitleColor(ui.titleColorFor(tabOpen))
    }

    override fun invoke(value: Boolean?) {
        applyTabsState(value)
    }
}
