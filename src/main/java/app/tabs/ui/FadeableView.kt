package app.tabs.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt
import org.jetbrains.anko._FrameLayout

/**
 * A frame whose background is a blend colour that can be faded out and back in (e.g. the gradient shown behind the
 * search field while search mode is on).
 */
class FadeableView(context: Context, @ColorInt blendColor: Int?) : _FrameLayout(context) {
    private val blend: ColorDrawable? = blendColor?.let { ColorDrawable(it) }

    // The alpha that the blend colour has when shown
    private val blendAlpha = 1f

    init {
        background = blend
    }

    /** Shows the blend colour at [alpha] (0 hides it). */
    fun setBlendAlphaVisibility(alpha: Float) {
        blend?.alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
        invalidate()
    }

    /** Shows the blend colour again at its normal alpha. */
    fun restoreBlendAlpha() {
        setBlendAlphaVisibility(blendAlpha)
    }
}
