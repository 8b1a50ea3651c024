/*
 * Builds the close-tabs sheet content: confirming runs the callback, then clears the tabs for the
 * current private-mode state and finishes the activity.
 */
package com.opera.cryptobrowser.ui

import androidx.compose.runtime.Composable
import app.closetabs.CloseTabsSheet
import com.opera.cryptobrowser.TabsActivity
import app.compose.buttons.ActionCallback
import kotlinx.coroutines.launch

internal fun CloseTabsContent(
    ui: TabsUI,
): @Composable (ActionCallback) -> Unit = {
    CloseTabsSheet(
        {
        it.perform()
        ui.scope.launch {
            val removed = ui.tabModel.clearTabs(ui.activity.privateModeModel.isPrivateMode())
            // Join suspends until clearing completes, so finish runs only after the tabs are gone.
            removed.join()
            (ui.activity as TabsActivity).finish()
        }
    }
    )
}
