package com.opera.cryptobrowser.onboarding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.buttons.ButtonStyle
import app.compose.buttons.CBButton
import app.compose.buttons.CBButtonDefaults
import app.history.Preferences.Theme.Entry as ThemeEntry
import app.theme.Theme
import com.opera.cryptobrowser.R

// Kotlin form of the decompiled ThemeSetupScreenKt.java: the onboarding's theme page (dark, light or system theme;
// dark web pages). The choice is stored in the theme preference, which the app's theme (AppTheme) follows.

/** The theme setup page, bound to [viewModel]. */
@Composable
fun ThemeSetupScreen(modifier: Modifier = Modifier, viewModel: ThemeSettingsViewModel = viewModel()) {
    val theme by viewModel.themeFlow.collectAsState()
    val darkWebPages by viewModel.featureEnabledFlow.collectAsState()
    // The internal composable gets only plain values and callbacks, not the view model.
    ThemeSetupScreenInternal(
        currentTheme = theme ?: ThemeEntry.Dark,
        onThemeSelected = viewModel::selectTheme,
        darkWebPages = darkWebPages,
        onDarkWebPagesChanged = viewModel::setFeatureEnabled,
        modifier = modifier
    )
}

@Composable
private fun ThemeSetupScreenInternal(
    currentTheme: ThemeEntry,
    onThemeSelected: (ThemeEntry) -> Unit,
    darkWebPages: Boolean,
    onDarkWebPagesChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        SetupTitleView(
            R.drawable.onboarding_finish, R.string.onboarding_finish_title,
            R.string.onboarding_finish_subtitle, Modifier.fillMaxWidth()
        )
        // The weighted spacer takes the free height, pushing the theme row and the switch to the
        // bottom.
        Spacer(Modifier.weight(1f))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One button per Entry value in declaration order; weight(1f) gives them equal widths,
            // so a new entry adds a button.
            for (option in ThemeEntry.values()) {
                ThemeButton(option, option == currentTheme, { onThemeSelected(option) }, Modifier.weight(1f))
            }
        }
        Spacer(Modifier.height(16.dp))
        // Divider between the theme choices and the dark web pages setting.
        Divider(Modifier.fillMaxWidth(), color = Theme.colors.outline)
        Spacer(Modifier.height(20.dp))
        // Dark web pages only matter in the dark theme.
        DarkWebPagesSetting(!Theme.colors.isLight, darkWebPages, onDarkWebPagesChanged)
    }
}

/** One theme choice: its icon and name; the selected one has an accent border. */
@Composable
private fun ThemeButton(entry: ThemeEntry, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    CBButton(
        onClick = onClick,
        modifier = modifier,
        shape = Theme.shapes.medium,
        border = if (selected) BorderStroke(2.dp, Theme.colors.primary) else null,
        colors = CBButtonDefaults.filledButtonColors(Theme.colors.surfaceRaised, Theme.colors.onSurface),
        buttonStyle = ButtonStyle(Theme.typography.button, PaddingValues(16.dp))
    ) {
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painterResource(iconOf(entry)),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Theme.colors.primary)
            )
            Spacer(Modifier.height(8.dp))
            // One line only, so a long label cannot make its button taller than the others.
            Text(labelOf(entry), maxLines = 1, style = Theme.typography.body1)
        }
    }
}

/** The dark web pages switch with its title and description. */
@Composable
private fun DarkWebPagesSetting(
    enabled: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(stringResource(R.string.settingThemeForceDarkWebPagesTitle), style = Theme.typography.h3, color = Theme.colors.onSurface)
            Text(
                stringResource(R.string.settingThemeForceDarkWebPagesDescription),
                color = Theme.colors.onSurfaceMedium,
                style = Theme.typography.body1
            )
        }
        // A disabled switch still shows the stored value; it is neither changed nor reset.
        Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
    }
}

// One theme icon for the three choices (the app has no per-choice art yet).
private fun iconOf(@Suppress("UNUSED_PARAMETER") entry: ThemeEntry): Int = R.drawable.ic_settings_theme

// The choice's name: its string resource, or its enum name while Preferences.Theme.Entry's label ids are 0.
@Composable
private fun labelOf(entry: ThemeEntry): String = if (entry.labelRes() != 0) stringResource(entry.labelRes()) else entry.name
