package com.opera.cryptobrowser.ui

/**
 * Reveals the panel by setting its observable visibility flag.
 *
 * @param adapter Reference to the enclosing [HomeIxnoRaUI.SpeedDialAdapter].
 */
class ShowPanelAction(
    private val adapter: HomeIxnoRaUI.SpeedDialAdapter
) : () -> Unit {
    override fun invoke() {
        // Only flips the flag; whatever observes panelVisibility reacts to the change.
        adapter.exploreViewModel.panelVisibility.set(true)
    }
}
