package app.tabs.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.m_2

class KeyPreImeEditText(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : m_2(ctx, attrs, defStyleAttr) {
    private var onKeyPreImeListener: qm.n_2<in View, in Int, in KeyEvent, Boolean>? = null

    override fun onKeyPreIme(keyCode: Int, keyEvent: KeyEvent): Boolean {
        return onKeyPreImeListener?.N(this, keyCode, keyEvent) ?: false || super.onKeyPreIme(keyCode, keyEvent)
    }

    fun setOnKeyPreImeListener(l: qm.n_2<in View, in Int, in KeyEvent, Boolean>) {
        onKeyPreImeListener = l
    }
}
