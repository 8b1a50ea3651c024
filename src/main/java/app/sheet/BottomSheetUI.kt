/*
 * Supplies the bottom-sheet form of SheetHost: CreateSheet shows the content in a modal
 * BottomSheet with the default Modifier and hands onHidden the reason the sheet went away.
 */
package app.sheet

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.buttons.ActionCallback
import app.compose.buttons.BottomSheet
import app.compose.buttons.DismissReason

/** Shows sheets as modal bottom sheets. */
class BottomSheetUI(activity: ComponentActivity) : SheetHost(activity) {

    @Composable
    override fun CreateSheet(content: @Composable (ActionCallback) -> Unit, onHidden: (DismissReason?) -> Unit) {
        BottomSheet(content, Modifier, onHidden)
    }
}
