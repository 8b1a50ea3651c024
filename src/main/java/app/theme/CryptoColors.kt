/*
 * Defines the app's two fixed colour schemes, dark and light, as positional ColorScheme values,
 * together with a lookup from a background colour to the colour drawn on it. The composable
 * contentColorFor reads the current scheme through Theme.colors. It falls back to the surrounding
 * LocalContentColor when the background is not one of the scheme's listed colours.
 */
package app.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// The app's colour schemes and the composition local that carries the current one (see CryptoTheme).

val LocalCryptoColors: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf { DarkColors }

/**
 * DarkColors is also the local's default, so any read outside a CryptoTheme gets it. Its trailing
 * flag is false, while LightColors has true.
 */
val DarkColors: ColorScheme = ColorScheme(
    Color(0xFF0ED3DF),
    Color(0xFF0F151A),
    Color(0xFF18222A),
    Color(0xFF253441),
    Color(0xFF070A0D),
    Color(0xFF1E2A34),
    Color(0xFF354757),
    Color(0xFF51728F),
    Color(0xFFC7DAED).copy(alpha = 0.3f),
    Color(0xFFC7DAED).copy(alpha = 0.5f),
    Color(0xFFD2E9FF).copy(alpha = 0.6f),
    Color.White,
    Color.White,
    Color.Black,
    Color(0xFFFF5F68),
    Color(0xFF58ED9A),
    Color(0xFF51BA94),
    Color(0xFF5AC8FA),
    Color(0xFFFFC01F),
    Color(0xFFEF9D44),
    Color(0xFF727CDB),
    Color(0xFF7D9BB5),
    false
)

val LightColors: ColorScheme = ColorScheme(
    Color(0xFF00C1D5),
    Color.White,
    Color(0xFFE9ECF0),
    Color.White,
    Color.White,
    Color(0xFFF6F8FE),
    Color(0xFFD4D8E0),
    Color(0xFFC9CCD4),
    Color(0xFFA6B5C3),
    Color(0xFFB0BEC5),
    Color(0xFF607D8B),
    Color.Black,
    Color.Black,
    Color.White,
    Color(0xFFE45240),
    Color(0xFF00DF6D),
    Color(0xFF51BA94),
    Color(0xFF2BAFF8),
    Color(0xFFFFC300),
    Color(0xFFFFA532),
    Color(0xFF8F73DF),
    Color(0xFF597A93),
    true
)

// The content colour for a background of the scheme; Unspecified when the background is not one of its colours.
fun ColorScheme.contentColorFor(backgroundColor: Color): Color = when (backgroundColor) {
    // Every matching background returns onPrimary. Matching is by colour value, so any colour
    // equal to one of these counts, wherever it came from.
    secondary, secondaryMuted, secondarySubtle, secondaryFaint, surface, surfaceRaised, secondaryAccent -> onPrimary
    primary -> onPrimary
    else -> Color.Unspecified
}

/**
 * When the lookup gives Unspecified, the content colour inherited at this point of the composition
 * is used instead.
 */
@Composable
fun contentColorFor(backgroundColor: Color): Color =
    Theme.colors.contentColorFor(backgroundColor).takeOrElse { LocalContentColor.current }

private inline fun Color.takeOrElse(block: () -> Color): Color = if (this != Color.Unspecified) this else block()
