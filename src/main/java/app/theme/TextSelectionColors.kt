/*
 * rememberTextSelectionColors caches the result on three scheme colours. selectionBackground
 * checks contrast at both alpha bounds with contrastRatioAtAlpha, which composites the colours and
 * measures them with contrastRatio. It calls findAlphaForContrast only when 40% fails and 20%
 * passes.
 */
package app.theme

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import kotlin.math.max
import kotlin.math.min

// Text selection colours of the theme: the handles in the primary colour, the selection background in the primary
// colour at the highest alpha between 20% and 40% that keeps the text readable (contrast 4.5).

@Composable
fun rememberTextSelectionColors(colors: ColorScheme): TextSelectionColors {
    val accentColor = colors.primary
    val backgroundColor = colors.secondary
    val onBackgroundColor = colors.backgroundAlt
    return remember(accentColor, backgroundColor, onBackgroundColor) {
        TextSelectionColors(
            handleColor = colors.primary,
            backgroundColor = selectionBackground(accentColor, onBackgroundColor, backgroundColor)
        )
    }
}

fun contrastRatio(background: Color, foreground: Color): Float {
    val luminance1 = background.luminance() + 0.05f
    val luminance2 = foreground.luminance() + 0.05f
    // Both luminances are offset by 0.05 and the larger is divided by the smaller, so argument
    // order doesn't matter and the result is never below 1.
    return max(luminance1, luminance2) / min(luminance1, luminance2)
}

private fun contrastRatioAtAlpha(accent: Color, alpha: Float, surfaceBg: Color, textColor: Color): Float {
    // Lays the accent at the given alpha over the text colour, then the surface colour over that;
    // the ratio compares the two layers.
    val selectionBg = accent.copy(alpha = alpha).compositeOver(textColor)
    val blended = surfaceBg.compositeOver(selectionBg)
    return contrastRatio(blended, selectionBg)
}

fun selectionBackground(accentColor: Color, backgroundColor: Color, onBackgroundColor: Color): Color {
    val minContrast = 4.5f
    val maxAlpha = 0.4f
    val minAlpha = 0.2f
    val contrast40 = contrastRatioAtAlpha(accentColor, maxAlpha, backgroundColor, onBackgroundColor)
    val contrast20 = contrastRatioAtAlpha(accentColor, minAlpha, backgroundColor, onBackgroundColor)
    // For example, if 40% reaches 4.5 it is used as is; if even 20% misses, 20% is returned
    // anyway; only in between does the search run.
    val alpha = when {
        contrast40 >= minContrast -> maxAlpha
        contrast20 < minContrast -> minAlpha
        else -> findAlphaForContrast(accentColor, backgroundColor, onBackgroundColor)
    }
    return accentColor.copy(alpha = alpha)
}

// Binary search (7 steps) for the alpha whose contrast is just above the target.
private fun findAlphaForContrast(accent: Color, surfaceBg: Color, textColor: Color): Float {
    val target = 4.5f
    val tolerance = 0.01f
    var minAlpha = 0.2f
    var maxAlpha = 0.4f
    var alphaGuess = 0.4f
    for (i in 0 until 7) {
        val ratio = contrastRatioAtAlpha(accent, alphaGuess, surfaceBg, textColor)
        val diff = ratio / target - 1f
        if (diff in 0f..tolerance) break
        // A ratio under target lowers the upper bound to the guess, and a ratio over it raises the
        // lower bound. Since this runs only when 0.4 misses, the first step keeps maxAlpha at 0.4
        // and tries 0.3 next.
        if (diff < 0f) maxAlpha = alphaGuess else minAlpha = alphaGuess
        alphaGuess = (minAlpha + maxAlpha) / 2f
    }
    return alphaGuess
}
