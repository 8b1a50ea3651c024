package views

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.annotation.ColorInt

/** Sets the colour of the view's ripple background (a background that is no ripple stays as it is). */
fun View.setRippleColor(@ColorInt colour: Int) {
    (background?.mutate() as? RippleDrawable)?.setColor(ColorStateList.valueOf(colour))
}
