package com.opera.cryptobrowser.ui

import app.compose.buttons.ActionCallback
import favorites.Favorite

/**
 * Handles Speed Dial editing events by performing the bottom sheet action callback.
 *
 * @param action The [ActionCallback] to perform when any Speed Dial event occurs.
 */
class SpeedDialEventHandler(
    private val action: ActionCallback
) {
    fun onEvent(favorite: Favorite) {
        // The favorite is ignored; every event performs the same callback.
        action.perform()
    }
}
