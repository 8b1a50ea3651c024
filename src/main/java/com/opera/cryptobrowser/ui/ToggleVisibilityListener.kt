/*
 * Ignores the boolean it receives and just reapplies the address bar's current underline drawable
 * to the container.
 */
package com.opera.cryptobrowser.ui

import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundResource

internal class ToggleVisibilityListener(private val container: _LinearLayout, private val addressbar: AddressbarUI) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        container.backgroundResource = addressbar.underlineDrawableRes()
    }
}
