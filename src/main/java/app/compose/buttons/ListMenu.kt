/*
 * Builds drop-down menus. ListMenu reskins Material's DropdownMenu by wrapping it in a
 * MaterialTheme whose surface and onSurface colours are replaced with the app Theme's background
 * and onSurface, since DropdownMenu draws with MaterialTheme's colours. ListMenuItem is the
 * fixed-height clickable row meant for its content.
 */
package app.compose.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import app.theme.Theme

/** A drop-down menu on the theme's background, holding [ListMenuItem]s. */
@Composable
fun ListMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable ColumnScope.() -> Unit,
) {
    // copy replaces only these two colours; all others come from the enclosing MaterialTheme.
    val colors = MaterialTheme.colors.copy(surface = Theme.colors.background, onSurface = Theme.colors.onSurface)
    MaterialTheme(colors = colors) {
        // The content runs in a ColumnScope, so ListMenuItems stack vertically.
        DropdownMenu(expanded, onDismiss, modifier, offset = offset, properties = properties, content = content)
    }
}

/** A row of a [ListMenu]: an icon and a label; clicking it calls [onClick]. */
@Composable
fun ListMenuItem(iconRes: Int, textRes: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val spacing = 16.dp
    // clickable comes before padding, so the whole 40dp-high row is tappable; widthIn applies
    // inside the 16dp side paddings, making the row at least 144 + 2 × 16 = 176dp wide.
    Row(
        modifier.height(40.dp).clickable(onClick = onClick).padding(horizontal = spacing).widthIn(min = 144.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so only the label describes the item.
        Icon(painterResource(iconRes), null, Modifier.size(18.dp), tint = Theme.colors.onSurfaceMedium)
        Spacer(Modifier.width(spacing))
        Text(stringResource(textRes), color = Theme.colors.onSurface, style = Theme.typography.body1)
    }
}
