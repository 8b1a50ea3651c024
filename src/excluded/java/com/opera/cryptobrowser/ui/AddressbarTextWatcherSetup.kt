package com.opera.cryptobrowser.ui

import app.tabs.ui.SearchEditText

internal class AddressbarTextWatcherSetup(private val searchEdit: SearchEditText, private val addressbar: AddressbarUI) : yq.b_2.() -> Unit {
    override fun invoke(p1: yq.b_2) {
        p1.a {
            searchEdit.refresh()
            val clearView = addressbar.clearView
            if (clearView != null) {
                // Clear button is shown only while focused and holding text
                with(addressbar) {
                    clearView.setVisibleOrGone(addressbar.viewModel.focused.value && searchEdit.text.isNotEmpty())
                }
            }
            addressbar.updateSecurityIcon()
        }
    }
}
