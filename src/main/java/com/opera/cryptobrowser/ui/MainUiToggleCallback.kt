/*
 * Toggle callback that builds a BrowserBackCallback for the private-mode flag, activates it when
 * toggled on, refreshes it when off, and then runs the action.
 */
package com.opera.cryptobrowser.ui

import app.compose.buttons.ActionCallback

internal class MainUiToggleCallback(
    private val mainUi: MainUI,
    private val inPrivateMode: Boolean,
    private val action: ActionCallback
) : (Boolean) -> Unit {

    override fun invoke(toggled: Boolean) {
        val modeController = mainUi.BrowserBackCallback(inPrivateMode)
        if (toggled) {
            modeController.activate()
        } else {
            modeController.refresh()
        }
        action.perform()
    }
}
