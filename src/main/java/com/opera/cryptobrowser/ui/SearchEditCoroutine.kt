/*
 * Suspending text-change handler that ignores the scope and the edited text and just notifies the
 * search field.
 */
package com.opera.cryptobrowser.ui

import android.text.Editable
import kotlinx.coroutines.CoroutineScope

internal class SearchEditCoroutine(private val searchField: SearchFieldUI) : suspend (CoroutineScope, Editable?) -> Unit {
    override suspend fun invoke(p1: CoroutineScope, p2: Editable?) {
        searchField.onSearchTextChanged()
    }
}
