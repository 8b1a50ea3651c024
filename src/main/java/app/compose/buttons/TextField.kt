/*
 * Wraps Material's OutlinedTextField with the app theme's text style, small shape and colours,
 * passing every argument straight through except maxLines. Unlike the Material field, it defaults
 * to a single line. Only the text, cursor, border and label colours listed here come from the
 * theme; every other colour keeps its TextFieldDefaults value. A caller who passes colors replaces
 * the whole set, so any themed entries still wanted must be given again.
 */
package app.compose.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.theme.Theme

/** The app's outlined text field: a Material outlined field in the theme's colours and shape. */
@Composable
fun CBOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = Theme.typography.body1,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    isError: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = Theme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = Theme.colors.onSurface,
        cursorColor = Theme.colors.primary,
        focusedBorderColor = Theme.colors.primary,
        unfocusedBorderColor = Theme.colors.onSurfaceWeak,
        focusedLabelColor = Theme.colors.primary,
        unfocusedLabelColor = Theme.colors.onSurfaceMedium,
        errorBorderColor = Theme.colors.error,
    ),
) {
    // maxLines is ignored while singleLine is true: a call with singleLine true and maxLines 5
    // still gets 1, so a caller who wants several lines must set singleLine to false. The default
    // interaction source is remembered here, so focus and press state survive recomposition but
    // are not visible to the caller unless one is passed in.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else maxLines,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors,
    )
}
