package extensions

import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.annotation.ColorInt

/** Tints the view's background drawable. */
fun View.tintItself(@ColorInt colour: Int) {
    background?.mutate()?.setTint(colour)
}

/** Tints the layers of the view's layered background, one colour per layer in order. */
fun View.tintLayers(@ColorInt vararg colours: Int) {
    val layers = background?.mutate() as? LayerDrawable ?: return background?.setTint(colours.first()) ?: Unit
    colours.forEachIndexed { index, colour -> if (index < layers.numberOfLayers) layers.getDrawable(index).setTint(colour) }
}
