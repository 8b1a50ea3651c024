/*
 * Copies the flag from a selection callback onto the held layout's selected state, whichever view
 * raised the callback.
 */
package ixnora.ui

import android.view.View
import dsl.DslLayout
import kotlinx.coroutines.CoroutineScope

class SearchSelectionAction(
    private val view: DslLayout,
) : suspend (CoroutineScope, View, Boolean) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, v: View, selected: Boolean) = create(scope, v, selected)

    suspend fun create(scope: CoroutineScope, v: View, selected: Boolean) {
        view.setSelected(selected)
    }
}
