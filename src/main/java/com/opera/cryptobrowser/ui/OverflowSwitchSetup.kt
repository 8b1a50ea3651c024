/*
 * Wires a switch so that each toggle passes its new checked state to setDesktopMode inside
 * runAndHide, and locks or unlocks the switch from the enabled flag.
 */
package com.opera.cryptobrowser.ui

import androidx.appcompat.widget.SwitchCompat

internal class OverflowSwitchSetup(
        private val enabled: Boolean,
        private val x: MainOverflowUI
) : (SwitchCompat) -> Unit {
    override fun invoke(overflowSwitch: SwitchCompat) = setupSwitch(overflowSwitch)
    private fun setupSwitch(overflowSwitch: SwitchCompat) {
        overflowSwitch.setOnCheckedChangeListener { _, checked ->
            x.runAndHide { x.viewModel.setDesktopMode(checked) }
        }
        // When enabled is false, clearing both flags stops taps from toggling the switch.
        overflowSwitch.isEnabled = enabled
        overflowSwitch.isClickable = enabled
    }
}
