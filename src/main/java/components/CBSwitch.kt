/*
 * Wraps the Material Switch so that every toggle takes its colours from Theme.colors, and passes
 * the caller's state, callback, modifier and enabled flag through unchanged.
 */
package components

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Theme

// The app's switch: a Material switch in the theme's colours (the primary colour when on).
@Composable
fun CBSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // When checked, thumb and track both use the primary colour. When unchecked, the thumb uses
    // onSurfaceMedium over an onSurfaceWeak track. A null onCheckedChange leaves the switch
    // passive, so its state is only changed by its caller.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Theme.colors.primary,
            checkedTrackColor = Theme.colors.primary,
            uncheckedThumbColor = Theme.colors.onSurfaceMedium,
            uncheckedTrackColor = Theme.colors.onSurfaceWeak
        )
    )
}
