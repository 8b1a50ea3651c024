/*
 * No-argument action that dismisses the menu held by the UI.
 */
package com.opera.cryptobrowser.ui

internal class DismissAction(
    private val ui: TabsUI,
) : Function0<Unit> {
    override fun invoke() {
        ui.menu.dismiss()
    }
}
