package com.opera.cryptobrowser.ui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import app.tabs.ui.tintBackground
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

/**
 * Shows one dialog at a time over the activity's content: the dialog's views ([OwnedViewController.bindContainer])
 * go into a frame at the bottom of a dimmed overlay. [onHidden] runs each time a dialog goes away.
 */
class DialogUI(activity: BaseActivity2, private val onHidden: () -> Unit) : BaseActivityUI<BaseActivity2>(activity) {

    private lateinit var overlay: FrameLayout
    private lateinit var dialogContainer: _FrameLayout

    private var cancelAction: (() -> Unit)? = null

    /**
     * Starts disabled and is enabled only while a dialog shown with backPress is up, so other back
     * presses reach other callbacks.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            cancelDialog()
        }
    }

    // The controller of the dialog shown now, if any
    internal var content: OwnedViewController<*, *>? = null
        private set

    val isDialogShowing: Boolean
        get() = content != null

    override fun createView(ui: AnkoContext<BaseActivity2>): View {
        overlay = ui.frameLayout {
            visibility = View.GONE
            dialogContainer = _FrameLayout(context)
            addView(dialogContainer, FrameLayout.LayoutParams(matchParent, wrapContent, Gravity.BOTTOM))
        }
        // Clickable, so taps on the dialog are consumed here and do not reach the overlay's cancel
        // listener.
        dialogContainer.isClickable = true
        dialogContainer.backgroundResource = R.drawable.dialog_bg // as ViewFactory.dialogFrame: the dialog's own ground
        dialogContainer.tintBackground(themeColours.modal)
        // Bound to lifecycleOwner, so the callback is removed when that lifecycle is destroyed.
        activity.onBackPressedDispatcher.addCallback(lifecycleOwner, backCallback)
        return overlay
    }

    /**
     * Shows [dialog] unless another dialog is showing; returns whether it was shown.
     * outsideTouch: a touch outside the dialog cancels it; backPress: the back button cancels it;
     * modal: the content below is dimmed and gets no touches; primaryAction runs when the user cancels the dialog.
     */
    internal fun showDialog(
        dialog: OwnedViewController<*, in _FrameLayout>,
        outsideTouch: Boolean = false,
        backPress: Boolean = false,
        modal: Boolean = false,
        primaryAction: (() -> Unit)? = null
    ): Boolean {
        // Only one dialog at a time: a second request returns false and its views are not bound.
        if (content != null) {
            return false
        }
        content = dialog
        cancelAction = primaryAction
        dialog.bindContainer(dialogContainer)
        overlay.setBackgroundColor(if (modal) themeColours.backgroundBlendColor else Color.TRANSPARENT)
        overlay.isClickable = modal || outsideTouch
        if (outsideTouch) {
            overlay.setOnClickListener { cancelDialog() }
        } else {
            overlay.setOnClickListener(null)
            // setOnClickListener marks the view clickable even with a null listener, so
            // clickability is reset here; a non-modal overlay must let touches through.
            overlay.isClickable = modal
        }
        backCallback.isEnabled = backPress
        overlay.visibility = View.VISIBLE
        return true
    }

    fun dismissDialog() {
        val dialog = content ?: return
        // Cleared first, so a nested dismiss is a no-op and isDialogShowing is already false when
        // onHidden runs.
        content = null
        cancelAction = null
        backCallback.isEnabled = false
        overlay.visibility = View.GONE
        overlay.setOnClickListener(null)
        dialogContainer.removeAllViews()
        // Released only after its views have left the container.
        dialog.release()
        onHidden()
    }

    private fun cancelDialog() {
        // Read before dismissDialog clears it; running it after the dismissal lets the action show
        // another dialog.
        val action = cancelAction
        dismissDialog()
        action?.invoke()
    }
}
