/*
 * Refreshes the edit text, shows the overlay only for a non-empty query and passes it to
 * suggestions; the second argument is ignored.
 */
package com.opera.cryptobrowser.ui

import app.tabs.ui.SearchEditText

internal class SearchQueryListener(private val editText: SearchEditText, private val searchField: SearchFieldUI) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        editText.refresh()

        searchField.overlayVisible.setValue(p1.isNotEmpty())
        searchField.suggestionsViewModel.setQuery(p1)
    }
}
