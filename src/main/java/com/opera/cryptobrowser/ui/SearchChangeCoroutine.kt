/*
 * Suspending handler that shows or hides the search field by the flag fixed at construction, not
 * one read at call time.
 */
package com.opera.cryptobrowser.ui

import kotlinx.coroutines.CoroutineScope

internal class SearchChangeCoroutine(private val isSearching: Boolean, private val searchField: SearchFieldUI) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (isSearching) {
            searchField.showSearch()
        } else {
            searchField.hideSearch()
        }
    }
}
