/*
 * Builds the app's buttons on a Material Surface. CBButton draws a clickable surface whose
 * background, content colour, border and elevation come from ButtonColors and an optional
 * ButtonElevation, then gives its content the content colour and the ButtonStyle's text style
 * inside a centred, padded row. CBOutlinedButton and CBTextButton pass every argument on to
 * CBButton and differ only in their defaults: the outlined one picks a 1dp border by enabled
 * state, and the text one has transparent colours and no border. The defaults read Theme, so they
 * can only be evaluated during composition.
 */
package app.compose.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.Theme

/** The text style and the content padding of a button. */
@Immutable
class ButtonStyle(val textStyle: TextStyle, val contentPadding: PaddingValues) {
    companion object {
        /**
         * A composable getter, so each read builds a new ButtonStyle from the current Theme
         * typography rather than caching one.
         */
        val default: ButtonStyle
            @Composable
            get() = ButtonStyle(Theme.typography.button, PaddingValues(horizontal = 16.dp, vertical = 8.dp))

        /**
         * Gives the same value as default, for callers that need a function rather than a
         * property.
         */
        @Composable
        fun getDefaultStyle(): ButtonStyle = default
    }
}

/** The app's button colours: filled (primary), outlined and text buttons. */
object CBButtonDefaults {
    /**
     * Wraps Material's buttonColors with the app's Theme colours as defaults; the arguments are
     * positional, in the order background, content, disabled background, disabled content.
     */
    @Composable
    fun filledButtonColors(
        backgroundColor: Color = Theme.colors.primary,
        contentColor: Color = Theme.colors.onPrimary,
        disabledBackgroundColor: Color = Theme.colors.surface,
        disabledContentColor: Color = Theme.colors.onSurface,
    ): ButtonColors = androidx.compose.material.ButtonDefaults.buttonColors(
        backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor
    )

    /**
     * Its defaults match textButtonColors; an outlined button differs from a text button only by
     * the border that CBOutlinedButton adds.
     */
    @Composable
    fun outlinedButtonColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = Theme.colors.primary,
        disabledBackgroundColor: Color = Color.Transparent,
        disabledContentColor: Color = Theme.colors.onSurface,
    ): ButtonColors = androidx.compose.material.ButtonDefaults.buttonColors(
        backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor
    )

    @Composable
    fun textButtonColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = Theme.colors.primary,
        disabledBackgroundColor: Color = Color.Transparent,
        disabledContentColor: Color = Theme.colors.onSurface,
    ): ButtonColors = androidx.compose.material.ButtonDefaults.buttonColors(
        backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor
    )

    val outlinedBorderEnabled: BorderStroke
        @Composable get() = BorderStroke(1.dp, Theme.colors.primary)

    /**
     * The disabled outline takes the surface colour, so it fades into a surface-coloured
     * background.
     */
    val outlinedBorderDisabled: BorderStroke
        @Composable get() = BorderStroke(1.dp, Theme.colors.surface)
}

/** The app's filled button: a clickable surface in the button colours holding a padded row of [content]. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CBButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = Theme.shapes.large,
    border: BorderStroke? = null,
    colors: ButtonColors = CBButtonDefaults.filledButtonColors(),
    buttonStyle: ButtonStyle = ButtonStyle.default,
    content: @Composable RowScope.() -> Unit
) {
    // contentColor(enabled) returns a State; reading it through the delegate recomposes the button
    // when the colour changes.
    val contentColor by colors.contentColor(enabled)
    // With no elevation given, the button is flat at 0.dp; otherwise the State's value can change
    // with presses on interactionSource.
    val elevationValue = elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp
    // Surface gets the content colour at full alpha, and the provider below gives the content the
    // colour with its own alpha again, so a translucent disabled colour still dims the label.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        color = colors.backgroundColor(enabled).value,
        contentColor = contentColor.copy(alpha = 1f),
        border = border,
        elevation = elevationValue,
        interactionSource = interactionSource,
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            // Applies to any Text in content that sets no style of its own.
            ProvideTextStyle(buttonStyle.textStyle) {
                // The padding sits inside the Surface, so the clickable area includes it.
                Row(
                    Modifier.padding(buttonStyle.contentPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = content
                )
            }
        }
    }
}

/** A button with a transparent background and an outline in the primary colour (the surface colour when disabled). */
@Composable
fun CBOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = Theme.shapes.large,
    colors: ButtonColors = CBButtonDefaults.outlinedButtonColors(),
    buttonStyle: ButtonStyle = ButtonStyle.default,
    content: @Composable RowScope.() -> Unit
) {
    // The border follows enabled alone; this function has no parameter for a caller's own border.
    val border = if (enabled) CBButtonDefaults.outlinedBorderEnabled else CBButtonDefaults.outlinedBorderDisabled
    CBButton(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, buttonStyle, content)
}

/** A button without background or outline: just its content in the primary colour. */
@Composable
fun CBTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = Theme.shapes.large,
    border: BorderStroke? = null,
    colors: ButtonColors = CBButtonDefaults.textButtonColors(),
    buttonStyle: ButtonStyle = ButtonStyle.default,
    content: @Composable RowScope.() -> Unit
) {
    // Same as CBButton with text-button colours; it has no outline unless a border is passed.
    CBButton(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, buttonStyle, content)
}
