/*
 * Supplies the top-sheet form of SheetHost: CreateSheet shows the content in the modal TopSheet,
 * which is imported as ModalTopSheet because this class has the same name, with onHidden as its
 * dismiss callback.
 */
package app.sheet

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import app.compose.buttons.ActionCallback
import app.compose.buttons.DismissReason
import app.compose.buttons.TopSheet as ModalTopSheet

/** Shows sheets as modal top sheets. */
class TopSheet(activity: ComponentActivity) : SheetHost(activity) {

    @Composable
    override fun CreateSheet(content: @Composable (ActionCallback) -> Unit, onHidden: (DismissReason?) -> Unit) {
        ModalTopSheet(content = content, onDismiss = onHidden)
    }
}
