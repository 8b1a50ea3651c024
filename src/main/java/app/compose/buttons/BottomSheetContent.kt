package app.compose.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Theme

/** The body of a bottom sheet: a full-width column on the surface colour, headed by [title] when there is one. */
@Composable
fun BottomSheetContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(modifier.background(Theme.colors.surface).fillMaxWidth()) {
        if (title != null) {
            BottomSheetTitle(title)
        }
        content()
    }
}

/** The title of a bottom sheet, in the large title style and the secondary text colour. */
@Composable
fun BottomSheetTitle(title: String, modifier: Modifier = Modifier, horizontalPadding: Int = 16) {
    Text(
        title,
        modifier.padding(start = horizontalPadding.dp, top = horizontalPadding.dp, end = horizontalPadding.dp, bottom = 8.dp),
        style = Theme.typography.h3,
        color = Theme.colors.onSurfaceMedium
    )
}

/**
 * A row of a bottom sheet's menu (BottomSheetClickableRow): a 20dp icon and a label, at least 48dp high,
 * running onClick when tapped.
 */
@Composable
fun clickableRow(iconRes: Int, textRes: Int, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    val spacing = 16.dp
    Row(
        modifier.clickable(onClick = onClick).padding(horizontal = spacing, vertical = 4.dp).defaultMinSize(minHeight = 48.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(iconRes), null, Modifier.size(20.dp), tint = Theme.colors.onSurfaceMedium)
        Spacer(Modifier.width(spacing))
        Text(stringResource(textRes), style = Theme.typography.body1, color = Theme.colors.onSurfaceStrong)
    }
}
