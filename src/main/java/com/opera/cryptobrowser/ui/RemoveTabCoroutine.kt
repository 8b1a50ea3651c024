/*
 * Suspend action that deletes one tab by id, then finishes the tabs activity when the tab count
 * state reads zero afterward.
 */
package com.opera.cryptobrowser.ui

import com.opera.cryptobrowser.TabsActivity
import kotlinx.coroutines.CoroutineScope
import app.history.Tab

internal class RemoveTabCoroutine(
    private val ui: TabsUI,
    private val tab: Tab,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ui.tabModel.deleteTab(tab.id)
        if (ui.tabModel.tabCountState.value == 0)
            (ui.activity as TabsActivity).finish()
    }
}
