/*
 * Fills the scaffold's content slot with the fragment's category list.
 */
package ixnora.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

class ComposeContentSlot(
    private val fragment: ExploreDappsFragment,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(it: PaddingValues) = composeContent(it)

    @Composable
    fun composeContent(it: PaddingValues) {
        // The scaffold's inner padding is accepted to fit the slot's signature and is not passed
        // on.
        fragment.AllCategoryList()
    }
}
