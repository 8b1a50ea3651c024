package widgets

import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt

/** Tints the image (drawable or animation) of the view with the colour. */
fun ImageView.adjustmImageTint(@ColorInt colour: Int) {
    imageTintList = ColorStateList.valueOf(colour)
}

/**
 * Tints the layers of the view's background: tints[i] for layer i (null leaves the layer as it is). A background
 * that is not a layer list takes the last non-null tint.
 */
fun View.setBackgroundTints(tints: Array<Int?>) {
    val bg = background?.mutate() ?: return
    if (bg is LayerDrawable) {
        for (i in 0 until minOf(bg.numberOfLayers, tints.size)) {
            tints[i]?.let { bg.getDrawable(i).mutate().setTint(it) }
        }
    } else {
        tints.lastOrNull { it != null }?.let { bg.setTint(it) }
    }
}
