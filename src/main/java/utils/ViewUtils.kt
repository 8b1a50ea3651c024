package utils

import android.widget.TextView
import androidx.annotation.ColorInt

/** The colour with the alpha (0-255) replaced. */
fun Int.withAlpha(alpha: Int): Int = theme.Colors.withAlpha(this, alpha)

/** Text colouring of the themed settings widgets. */
object TextViewUtils {
    @JvmStatic
    fun setTextColor(textView: TextView, @ColorInt colour: Int) = textView.setTextColor(colour)
}
