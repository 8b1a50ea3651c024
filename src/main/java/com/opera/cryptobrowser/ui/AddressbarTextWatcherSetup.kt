/*
 * Wires an Anko text watcher so each edit to the address field refreshes the search edit, updates
 * the clear button's visibility and recomputes the security icon.
 */
package com.opera.cryptobrowser.ui

import app.tabs.ui.SearchEditText
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

internal class AddressbarTextWatcherSetup(private val searchEdit: SearchEditText, private val addressbar: AddressbarUI) : (__TextWatcher) -> Unit {
    override fun invoke(p1: __TextWatcher) {
        p1.afterTextChanged {
            searchEdit.refresh()
            // The clear view may not exist yet, so its visibility is only touched when it is
            // non-null.
            val clearView = addressbar.clearView
            if (clearView != null) {
                // Clear button is shown only while focused and holding text
                with(addressbar) {
                    clearView.setVisibleOrGone(addressbar.viewModel.focused.value && searchEdit.text?.isNotEmpty() == true)
                }
            }
            addressbar.updateSecurityIcon()
        }
    }
}
