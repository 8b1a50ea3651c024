@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// The app's Compose theme: the current ColorScheme (through LocalCryptoColors), the text styles and the shapes.
// Material components get a single marker colour, so that any one not styled from Theme stands out.

object Theme {
    /**
     * Read from LocalCryptoColors, not MaterialTheme.colors, which holds only the marker colour.
     */
    val colors: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalCryptoColors.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.shapes
}

private val CryptoShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(100.dp)
)

@Composable
fun CryptoTheme(isDark: Boolean, content: @Composable () -> Unit) {
    val colorScheme = if (isDark) DarkColors else LightColors
    // One scheme instance for the composition; its colours follow the chosen scheme.
    val remembered = remember { colorScheme.copy() }
    // remember returns the same instance on every recomposition. copyFrom writes the chosen scheme
    // into it, so switching isDark changes its colours without providing a new object.
    remembered.copyFrom(colorScheme)
    val textSelectionColors = rememberTextSelectionColors(remembered)
    MaterialTheme(
        colors = solidColors(Color.Magenta),
        typography = typography,
        shapes = CryptoShapes,
    ) {
        CompositionLocalProvider(
            LocalCryptoColors provides remembered,
            LocalContentAlpha provides 1f,
            LocalTextSelectionColors provides textSelectionColors,
            LocalRippleTheme provides CBRippleTheme,
            content = content
        )
    }
}

/**
 * All twelve colour slots of Colors take the given colour; the final false is isLight.
 */
private fun solidColors(color: Color): Colors = Colors(
    color, color, color, color, color, color, color, color, color, color, color, color, false
)

// Ripples in the content colour, with Material's default alphas; the scheme's last flag reads "is light".
@Immutable
private object CBRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(LocalContentColor.current, Theme.colors.isLight)

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(LocalContentColor.current, Theme.colors.isLight)
}
