/*
 * Shared no-op function that accepts a PanelView and ignores it.
 */
package com.opera.cryptobrowser.ui

import app.tabs.ui.PanelView

internal object EmptyPanelAction2 : (PanelView) -> Unit {
    override fun invoke(p: PanelView) {}
}
