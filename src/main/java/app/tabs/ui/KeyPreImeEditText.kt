/*
 * An EditText that offers key events to one optional callback before the input method sees them,
 * falling back to normal handling when no callback is set or it returns false.
 */
package app.tabs.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class KeyPreImeEditText(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(ctx, attrs, defStyleAttr) {
    private var onKeyPreImeListener: Function3<View, Int, KeyEvent, Boolean>? = null

    override fun onKeyPreIme(keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Elvis binds tighter than ||, so a callback returning true short-circuits and
        // super.onKeyPreIme is skipped.
        return onKeyPreImeListener?.invoke(this, keyCode, keyEvent) ?: false || super.onKeyPreIme(keyCode, keyEvent)
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    fun setOnKeyPreImeListener(l: Function3<View, Int, KeyEvent, Boolean>) {
        onKeyPreImeListener = l
    }
}
