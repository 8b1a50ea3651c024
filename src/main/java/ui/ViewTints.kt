package ui

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.annotation.ColorInt

/** Colours the ripple of the view's (selectable) background; a background that is no ripple is tinted instead. */
fun View.tintBackground(@ColorInt rippleColour: Int) {
    when (val bg = background?.mutate()) {
        is RippleDrawable -> bg.setColor(ColorStateList.valueOf(rippleColour))
        null -> Unit
        else -> bg.setTint(rippleColour)
    }
}
