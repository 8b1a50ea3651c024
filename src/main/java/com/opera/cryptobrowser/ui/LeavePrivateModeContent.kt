/*
 * Builds the leave-private-mode sheet: removeData chooses activate over refresh on the browser
 * mode controller, and the callback is performed afterward.
 */
package com.opera.cryptobrowser.ui

import androidx.compose.runtime.Composable
import app.compose.buttons.ActionCallback
import app.privatemode.ui.LeavePrivateModeSheet

internal fun LeavePrivateModeContent(
    ui: TabsUI,
): @Composable (ActionCallback) -> Unit = {
    LeavePrivateModeSheet({ removeData ->
        val modeController = ui.browserModeController.get()
        if (removeData) modeController.activate() else modeController.refresh()
        it.perform()
    })
}
