/*
 * Builds the whole Compose screen as a Material Scaffold over the theme background color. The top
 * bar and content objects are created anew on each composition and delegate to the fragment.
 */
package ixnora.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import app.theme.Theme

class ComposeScreen(
    private val fragment: ExploreDappsFragment,
    private val activity: FragmentActivity,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = composeScreen()

    @Composable
    fun composeScreen() {
        val background = Theme.colors.background
        // The slots call the named methods directly, which is the same as invoking the objects.
        Scaffold(
            topBar = { ComposeTopBar(fragment, activity).composeTopBar() },
            backgroundColor = background,
            content = { ComposeContentSlot(fragment).composeContent(it) },
        )
    }
}
