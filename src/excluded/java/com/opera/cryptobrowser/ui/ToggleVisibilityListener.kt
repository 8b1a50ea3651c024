package com.opera.cryptobrowser.ui

internal class ToggleVisibilityListener(private val container: sq.z_2, private val addressbar: AddressbarUI) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        sq.o_2.b(container, addressbar.underlineDrawableRes)
    }
}
