/*
 * Draws a flat button with a label above an icon and a count, coloured by whether it is selected.
 * When selected, the text uses the primary colour and the icon is tinted onPrimary. Otherwise both
 * use the weak surface colour. The click goes straight to the caller, which decides what selection
 * means.
 */
package sitesettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.Theme

// A button that shows how many ads (or trackers) were blocked on the page, lit while blocking is on for the site.
@Composable
fun BlockCountButton(
    labelResId: Int,
    iconResId: Int,
    count: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val contentColor = if (selected) Theme.colors.primary else Theme.colors.onSurfaceWeak
    // All five elevation values are zero, so the button stays flat in every state, pressed
    // included.
    Button(
        onClick,
        modifier,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        shape = Theme.shapes.small,
        colors = ButtonDefaults.buttonColors(Theme.colors.surface, contentColor),
        contentPadding = PaddingValues(16.dp, 12.dp)
    ) {
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(labelResId), style = Theme.typography.body1)
            Spacer(Modifier.height(5.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon has no content description because the label above it already names the
                // button.
                Image(
                    painterResource(iconResId), null,
                    colorFilter = ColorFilter.tint(if (selected) Theme.colors.onPrimary else Theme.colors.onSurfaceWeak)
                )
                Spacer(Modifier.width(6.dp))
                // The count is shown as a plain decimal number in bold caption type.
                Text(count.toString(), style = Theme.typography.caption.copy(fontWeight = FontWeight.Bold))
            }
        }
    }
}
