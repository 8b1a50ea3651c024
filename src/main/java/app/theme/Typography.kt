/*
 * Builds the Material Typography from explicit sizes, weights and line heights, passing every used
 * style through applyPlatformStyle. It adds three derived styles that start from body1 or caption
 * and change only the weight or size.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

// The app's text styles: titles and labels in medium weight, body text in normal weight, no font padding and lines
// centred in their line height. Styles the app doesn't use are a large placeholder.

private val baseStyle = TextStyle(fontSize = 48.sp, fontWeight = FontWeight.Normal)

/**
 * Turning off font padding drops the extra space Android adds above and below the glyphs; centred
 * alignment with no trim spreads the line-height surplus evenly, first and last lines included.
 */
private fun TextStyle.applyPlatformStyle(): TextStyle = copy(
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)
)

val typography: Typography = Typography(
    defaultFontFamily = FontFamily.Default,
    h1 = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Medium, lineHeight = 40.sp).applyPlatformStyle(),
    h2 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Medium, lineHeight = 32.sp).applyPlatformStyle(),
    h3 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp).applyPlatformStyle(),
    h4 = baseStyle,
    h5 = baseStyle,
    h6 = baseStyle,
    subtitle1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp).applyPlatformStyle(),
    subtitle2 = baseStyle,
    body1 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp).applyPlatformStyle(),
    body2 = baseStyle,
    button = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.5.sp, lineHeight = 24.sp).applyPlatformStyle(),
    caption = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp).applyPlatformStyle(),
    overline = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.5.sp, lineHeight = 16.sp).applyPlatformStyle(),
)

/**
 * Body1 in medium weight: 14sp on a 20sp line.
 */
fun Typography.headlineStyle(): TextStyle = body1.copy(fontWeight = FontWeight.Medium)

/**
 * Caption in medium weight: 12sp on a 16sp line.
 */
fun Typography.bodyStyle(): TextStyle = caption.copy(fontWeight = FontWeight.Medium)

/**
 * Caption shrunk to 10sp; it keeps caption's 16sp line height and normal weight.
 */
fun Typography.captionStyle(): TextStyle = caption.copy(fontSize = 10.sp)
