package app.sheet

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import app.compose.buttons.ActionCallback
import app.compose.buttons.DismissReason
import com.opera.cryptobrowser.ui.coordinator.UiCoordinator

/**
 * Shows composable sheets in a [SheetHost] through the [UiCoordinator], one at a time: [show] puts the sheet over
 * whatever is shown, [enqueue] waits for its turn. [onHidden] gets the reason the sheet went away (null when its
 * content closed it through the [ActionCallback]).
 */
open class SheetCoordinator(
    private val uiCoordinator: UiCoordinator.UiCoordinatorScoped,
    private val sheetUI: SheetHost
) {
    fun enqueue(content: @Composable (ActionCallback) -> Unit, onHidden: (DismissReason?) -> Unit = {}) {
        uiCoordinator.enqueueSheet(createHandle(content, onHidden))
    }

    fun show(content: @Composable (ActionCallback) -> Unit, onHidden: (DismissReason?) -> Unit = {}) {
        uiCoordinator.showSheet(createHandle(content, onHidden))
    }

    /** [show] for content compiled as a composable lambda object (`composableLambdaInstance`), as MainActivity passes it. */
    fun show(content: ComposableLambda) {
        show({ callback -> content(callback, currentComposer, 0) })
    }

    private fun createHandle(
        content: @Composable (ActionCallback) -> Unit,
        onHidden: (DismissReason?) -> Unit
    ): UiCoordinator.Sheet.Factory = UiCoordinator.Sheet.Factory { _, callback ->
        SheetHandle(sheetUI, callback, content, onHidden)
    }
}

/** One shown sheet: tells the coordinator when it is hidden; [dismiss] takes it away. */
class SheetHandle(
    private val ui: SheetHost,
    private val callback: UiCoordinator.Sheet.Callback,
    content: @Composable (ActionCallback) -> Unit,
    onHidden: (DismissReason?) -> Unit
) : UiCoordinator.Sheet {
    private val view: View = ui.show(content) { reason ->
        callback.onVisibilityChanged(this, false)
        onHidden(reason)
    }

    override fun dismiss() {
        ui.hide(view)
    }
}
