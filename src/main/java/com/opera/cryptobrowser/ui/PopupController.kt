package com.opera.cryptobrowser.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.browser.NullableMutableObservable
import app.history.SiteDataCleaner
import org.jetbrains.anko._FrameLayout

/**
 * The menus' helper for private mode and for small dialogs.
 * Made with the private-mode model, it is the private-mode item's delegate: [modeState] tells whether private mode is
 * on, and [dismiss] (the item's action) leaves private mode when it is on, else enters it, through the
 * [onEnterPrivateMode] / [onLeavePrivateMode] hooks that the screen overrides.
 * Made with a context, it builds and shows an alert dialog (title, custom view, buttons, dismiss action).
 */
open class PopupController private constructor(
    private val context: Context?,
    private val privateModeModel: SiteDataCleaner?
) {
    constructor(privateModeModel: SiteDataCleaner) : this(null, privateModeModel)
    constructor(context: Context) : this(context, null)

    /** The private-mode state that the menu items show. */
    inner class ModeState {
        val privateMode: NullableMutableObservable<Boolean>
            get() = privateModeModel!!.privateModeObservable
    }

    val modeState = ModeState()

    // Same state under the name the tabs menu uses
    val model: ModeState get() = modeState

    open fun onEnterPrivateMode() {}

    open fun onLeavePrivateMode() {}

    /** The private-mode item's action: leave private mode when it is on, else enter it. */
    fun dismiss() {
        if (privateModeModel?.isPrivateMode() == true) onLeavePrivateMode() else onEnterPrivateMode()
    }

    private var title: Int = 0
    private var view: View? = null
    private var positive: Pair<Int, (DialogInterface) -> Unit>? = null
    private var negative: Pair<Int, () -> Unit>? = null
    private var onDismiss: (() -> Unit)? = null

    fun setTitle(@StringRes title: Int) {
        this.title = title
    }

    fun setView(view: View) {
        this.view = view
    }

    /** The dialog's content, built into a frame by content. */
    fun setView(content: (_FrameLayout) -> Unit) {
        this.view = _FrameLayout(context!!).also(content)
    }

    fun setPositiveButton(@StringRes text: Int, listener: (DialogInterface) -> Unit) {
        positive = text to listener
    }

    fun setNegativeButton(@StringRes text: Int, action: () -> Unit) {
        negative = text to action
    }

    fun setOnDismiss(action: () -> Unit) {
        onDismiss = action
    }

    /** Shows the dialog built so far. */
    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context!!)
        if (title != 0) builder.setTitle(title)
        view?.let { builder.setView(it) }
        positive?.let { (text, listener) -> builder.setPositiveButton(text) { dialog, _ -> listener(dialog) } }
        negative?.let { (text, action) -> builder.setNegativeButton(text) { _, _ -> action() } }
        builder.setOnDismissListener { onDismiss?.invoke() }
        return builder.show()
    }
}
