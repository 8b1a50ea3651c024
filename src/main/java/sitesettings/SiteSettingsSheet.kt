/*
 * Lays out a site's settings sheet: the shared title, an optional storage section and an optional
 * permissions section. Each part is shown or hidden only from the values passed in. Section draws
 * a section label, CookiesText shows the formatted storage size with a trash button, and
 * SiteSettingsToggle draws one permission row. ResetPermissions is the outlined button at the end.
 * No state is held here: switch values come from each SitePermissionToggleInfo, and every action
 * goes back through the passed callbacks.
 */
package sitesettings

import android.net.Uri
import android.text.format.Formatter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.compose.buttons.CBOutlinedButton
import app.pageview.ActivePageViewModel
import app.theme.Theme
import app.theme.bodyStyle
import com.opera.cryptobrowser.R
import components.CBSwitch

// The site's settings: the data it stores (with a button that clears it) and its permissions (a switch each, and a
// button that resets them).
@Composable
fun SiteSettingsSheet(
    uri: Uri,
    secureState: ActivePageViewModel.SecurityState,
    storageSize: Long,
    onClearStorageClick: () -> Unit,
    showPermissions: Boolean,
    siteSettings: List<SiteSettingsViewModel.SitePermissionToggleInfo>,
    onResetPermissions: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        // The title is built by buildAnnotatedUrl, as in SecurityDetailsSheet, so both sheets show
        // the address the same way.
        SiteSettingsTitle(buildAnnotatedUrl(uri, secureState), onBack = onBackClick)
        // Storage section is only shown when the site stores data
        if (storageSize > 0L) {
            // This label gets 18dp of top space while the permissions label gets 8dp, because the
            // divider below already adds its own 8dp gap.
            Section(stringResource(R.string.siteSettingsSectionStorage), Modifier.padding(top = 18.dp))
            CookiesText(storageSize, onClearStorageClick, Modifier.fillMaxWidth().height(48.dp))
            // The background comes after the padding, so only the 1dp line is coloured, with 8dp
            // of clear space above and below. If the background came first, the whole 17dp strip
            // would be tinted.
            Spacer(Modifier.fillMaxWidth().padding(vertical = 8.dp).height(1.dp).background(Theme.colors.onBackgroundAlt))
        }
        if (showPermissions) {
            // With storage hidden, this label sits only 8dp under the title, since the larger gap
            // belongs to the storage section.
            Section(stringResource(R.string.siteSettingsSectionPermissions), Modifier.padding(top = 8.dp))
            // Rows appear in list order. An empty list leaves only the label and the reset button.
            for (toggle in siteSettings) {
                SiteSettingsToggle(toggle, Modifier.fillMaxWidth().height(48.dp))
            }
            ResetPermissions(onResetPermissions, Modifier.fillMaxWidth().padding(top = 16.dp))
        }
    }
}

/**
 * The text style and colour defaults are read from the theme at call time, so callers can override
 * either one alone.
 */
@Composable
fun Section(
    title: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = Theme.typography.bodyStyle(),
    color: Color = Theme.colors.onSurfaceMedium
) {
    Text(title, modifier, color, style = textStyle)
}

@Composable
fun ResetPermissions(onClick: () -> Unit, modifier: Modifier = Modifier) {
    CBOutlinedButton(onClick, modifier) {
        Text(
            stringResource(R.string.siteSettingsButtonResetPermissions),
            color = Theme.colors.primary,
            style = Theme.typography.button
        )
    }
}

@Composable
fun SiteSettingsToggle(
    sitePermissionToggleInfo: SiteSettingsViewModel.SitePermissionToggleInfo,
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
) {
    // Row: texts on the left, warning icon or switch on the right
    Row(modifier, verticalAlignment = verticalAlignment) {
        // The weighted column takes all leftover width, which pushes the switch or warning icon to
        // the right edge.
        Column(Modifier.weight(1f).align(Alignment.CenterVertically)) {
            Text(stringResource(sitePermissionToggleInfo.textRes), color = Theme.colors.onSurface, style = Theme.typography.body1)
            // A permission blocked by the system gets this caption, and the switch below is
            // replaced by a warning icon. The row then cannot be toggled from here.
            if (sitePermissionToggleInfo.disabledInOS) {
                Text(
                    stringResource(R.string.siteSettingsPermissionDisabledInSystem),
                    color = Theme.colors.onSurfaceMedium,
                    style = Theme.typography.caption
                )
            }
        }
        if (sitePermissionToggleInfo.disabledInOS) {
            Image(
                painterResource(R.drawable.ic_warning), null, Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(Theme.colors.tertiaryFaint)
            )
        } else {
            // The switch shows the enabled value it is given. A change goes through changeAction,
            // and the new position appears only when fresh toggle info comes back.
            CBSwitch(sitePermissionToggleInfo.enabled, sitePermissionToggleInfo.changeAction)
        }
    }
}

@Composable
fun CookiesText(
    cookiesSize: Long,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
) {
    // Row: storage usage text and the clear button
    Row(modifier, verticalAlignment = verticalAlignment) {
        // Formatter.formatFileSize uses the current context for the size text, so the units and
        // number format follow the device's locale.
        Text(
            stringResource(R.string.siteSettingsUsage, Formatter.formatFileSize(LocalContext.current, cookiesSize)),
            Modifier.weight(1f),
            Theme.colors.onSurface,
            style = Theme.typography.body1
        )
        // The trash button is drawn at 24dp with no content description, and tapping it calls
        // onClick, which SiteSettingsSheet wires to onClearStorageClick.
        IconButton(onClick, Modifier.size(24.dp)) {
            Image(painterResource(R.drawable.icon_trash), null, colorFilter = ColorFilter.tint(Theme.colors.primary))
        }
    }
}
