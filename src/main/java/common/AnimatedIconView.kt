package common

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorInt
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/** An animated (Lottie) icon, e.g. the address bar's clear button, drawn in one colour. */
class AnimatedIconView(context: Context) : LottieAnimationView(context) {
    @ColorInt
    private var colour: Int? = null

    /** Draws the icon in the colour (now, or once the animation is loaded). */
    fun setUnderline(@ColorInt colour: Int) {
        this.colour = colour
        if (composition != null) applyColour(colour)
    }

    override fun setComposition(composition: LottieComposition) {
        super.setComposition(composition)
        colour?.let { applyColour(it) }
    }

    private fun applyColour(colour: Int) {
        addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            LottieValueCallback(PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP))
        )
    }
}
