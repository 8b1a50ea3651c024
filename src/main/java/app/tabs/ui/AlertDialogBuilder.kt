package app.tabs.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.ViewManager
import androidx.annotation.StringRes
import org.jetbrains.anko._FrameLayout

/**
 * Builds the app's alert dialogs (site permission prompts, HTTP authentication, confirmations): a title or message,
 * a custom view made with the Anko DSL, positive and negative buttons, and an action for a dismissal without an
 * answer (back, touch outside, or the dialog taken away), which runs only when no button was pressed.
 */
class AlertDialogBuilder(private val context: Context) {

    private var title: Int = 0
    private var message: Int = 0
    private var customView: (ViewManager.() -> Unit)? = null
    private var positive: Pair<Int, (DialogInterface) -> Unit>? = null
    private var negative: Pair<Int, (DialogInterface) -> Unit>? = null
    private var onDismiss: ((DialogInterface) -> Unit)? = null

    fun title(@StringRes title: Int) = setTitle(title)

    fun setTitle(@StringRes title: Int) {
        this.title = title
    }

    fun setMessage(@StringRes message: Int) {
        this.message = message
    }

    /** The dialog's content, built into a frame by [init]. */
    fun customView(init: ViewManager.() -> Unit) {
        customView = init
    }

    fun positiveButton(@StringRes text: Int, onClick: (DialogInterface) -> Unit) = setPositiveButton(text, onClick)

    fun setPositiveButton(@StringRes text: Int, onClick: (DialogInterface) -> Unit) {
        positive = text to onClick
    }

    fun negativeButton(@StringRes text: Int, onClick: (DialogInterface) -> Unit) = setNegativeButton(text, onClick)

    fun setNegativeButton(@StringRes text: Int, onClick: (DialogInterface) -> Unit) {
        negative = text to onClick
    }

    fun onDismiss(action: (DialogInterface) -> Unit) = setOnDismissListener(action)

    fun setOnDismissListener(action: (DialogInterface) -> Unit) {
        onDismiss = action
    }

    /** Creates the dialog (not shown yet). */
    fun create(): AlertDialog {
        val dialog = BuiltDialog(context)
        if (title != 0) dialog.setTitle(title)
        if (message != 0) dialog.setMessage(context.getString(message))
        customView?.let { init -> dialog.setView(_FrameLayout(context).apply(init)) }
        positive?.let { (text, action) ->
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(text)) { di, _ ->
                dialog.answered = true
                action(di)
            }
        }
        negative?.let { (text, action) ->
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(text)) { di, _ ->
                dialog.answered = true
                action(di)
            }
        }
        dialog.ownDismissAction = onDismiss
        dialog.setOnDismissListener(null)
        return dialog
    }

    /** Creates and shows the dialog. */
    fun show(): AlertDialog = create().also { it.show() }

    /** Creates and shows the dialog, with [onShowListener] (if any) called when it shows. */
    fun buildWith(onShowListener: DialogInterface.OnShowListener?): AlertDialog = create().also {
        it.setOnShowListener(onShowListener)
        it.show()
    }

    /** Runs the builder's dismiss action (when no button was pressed) besides the listener that its owner sets. */
    private class BuiltDialog(context: Context) : AlertDialog(context) {
        var answered = false
        var ownDismissAction: ((DialogInterface) -> Unit)? = null

        override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
            super.setOnDismissListener { di ->
                if (!answered) ownDismissAction?.invoke(di)
                listener?.onDismiss(di)
            }
        }
    }
}
