/*
 * Shows a short notice that the site is excluded from secure-connection warnings, followed by a
 * compact button in the primary colour. Re-enabling the warnings is left entirely to the onClick
 * the caller passes in.
 */
package sitesettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Theme
import com.opera.cryptobrowser.R

// Shown when the site is excluded from the secure-connection warnings: says so, with a button that turns them on again.
@Composable
fun InsecureConnectionWarning(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(modifier) {
        Spacer(Modifier.size(8.dp))
        Text(
            stringResource(R.string.siteSettingsExcludedFromSecureConnections),
            color = Theme.colors.onSurface,
            style = Theme.typography.body1.copy(fontSize = 14.sp)
        )
        Spacer(Modifier.size(8.dp))
        // wrapContentSize lets the button take only the width of its label instead of stretching
        // across the column.
        ReEnableButton(Modifier.wrapContentSize().defaultMinSize(minHeight = 24.dp), onClick)
    }
}

@Composable
fun ReEnableButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The zero elevations keep the button flat, and the 12dp by 4dp content padding is tighter
    // than a default button.
    Button(
        onClick,
        modifier,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(Theme.colors.primary, Theme.colors.onPrimary),
        contentPadding = PaddingValues(12.dp, 4.dp)
    ) {
        Text(stringResource(R.string.siteSettingsReEnableWarnings), style = Theme.typography.button)
    }
}
