/*
 * Builds the main settings screen: a scrollable list of setting categories under a top bar, plus a
 * modal bottom sheet for picking the app theme and forcing dark web pages. MainSettingScreen
 * collects the view model's UI state, fills missing theme values from the stored theme preference,
 * and passes plain values and view-model callbacks down to MainSettingsContent. Theme picks in the
 * sheet go to the view model as a pending selection: the sheet marks that selection, while the
 * list row shows the current theme. One coroutine scope and one sheet state are shared by the list
 * row that opens the sheet and by the apply action, and a hidden sheet triggers a reset of
 * unapplied changes.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.opera.cryptobrowser.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.opera.cryptobrowser.R
import app.history.Preferences as PreferenceModel
import components.CBSwitch
import app.compose.buttons.CBTextButton
import app.theme.Theme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.filled.ArrowBack
import app.theme.ColorScheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun MainSettingScreen(
    onSettingClicked: (SettingsCategory) -> Unit,
    onClickBackButton: () -> Unit,
    modifier: Modifier = Modifier,
    model: MainSettingsViewModel = viewModel()
) {
    // Collecting the state flow here recomposes the screen whenever the view model publishes a new
    // state.
    val uiState by model.uiState.collectAsState()

    val showTesterMode = uiState.showTesterMode
    // When the view model has no selected or current theme yet, each falls back to the value read
    // from the theme preference, so the content below receives a non-null entry for both.
    val selectedTheme = uiState.selectedTheme ?: PreferenceModel.ThemePreference.readValue()
    val currentTheme = uiState.currentTheme ?: PreferenceModel.ThemePreference.readValue()
    val darkWebPageAllowed = uiState.darkWebPageAllowed
    val forceDarkWebPage = uiState.forceDarkWebPage

    MainSettingsContent(
        showTesterMode = showTesterMode,
        selectedTheme = selectedTheme,
        currentTheme = currentTheme,
        darkWebPageAllowed = darkWebPageAllowed,
        forceDarkWebPage = forceDarkWebPage,
        onThemeSelected = model::onThemeSelected,
        onForceDarkWebPageChanged = model::onForceDarkWebPageChanged,
        onApply = model::applyThemeChanges,
        onReset = model::resetThemeChanges,
        onSettingsChanged = onSettingClicked,
        onClose = onClickBackButton,
        modifier = modifier
    )
}

@Composable
private fun MainSettingsContent(
    showTesterMode: Boolean,
    currentTheme: PreferenceModel.Theme.Entry,
    selectedTheme: PreferenceModel.Theme.Entry,
    onSettingsChanged: (SettingsCategory) -> Unit,
    onThemeSelected: (PreferenceModel.Theme.Entry) -> Unit,
    onClose: () -> Unit,
    forceDarkWebPage: Boolean,
    onForceDarkWebPageChanged: (Boolean) -> Unit,
    darkWebPageAllowed: Boolean,
    onApply: () -> Unit,
    onReset: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The scope belongs to this composition and is needed because showing the sheet is a suspend
    // call that cannot run directly in a click handler.
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // Discard unapplied theme changes once the sheet is hidden
    LaunchedEffect(sheetState.currentValue) {
        // The effect restarts on each change of the sheet's current value. On first composition
        // that value is already Hidden, so onReset runs once when the screen appears, and again
        // each time the sheet settles back to Hidden.
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onReset()
        }
    }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            BottomSheet(
                selectedTheme = selectedTheme,
                onThemeSelected = onThemeSelected,
                forceDarkWebPage = forceDarkWebPage,
                onForceDarkWebPageChanged = onForceDarkWebPageChanged,
                darkWebPageAllowed = darkWebPageAllowed,
                onApply = DelayedLaunchAction(onApply, coroutineScope, sheetState)
            )
        },
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetBackgroundColor = Theme.colors.surface,
        sheetContentColor = Theme.colors.primaryText,
        scrimColor = Color.Black.copy(alpha = 0.32f),
        modifier = modifier
    ) {
        // The list gets the same scope and sheet state as the sheet so its theme row can open it.
        // It receives currentTheme, so its subtitle shows the applied theme rather than the
        // pending pick.
        Scaffold(
            topBar = { SettingsTopBar(onClose) },
            backgroundColor = Theme.colors.background,
            content = { SettingsList(currentTheme, onSettingsChanged, showTesterMode, coroutineScope, sheetState) }
        )
    }
}

/**
 * The sheet body has a title, one row per theme, a divider, the force-dark toggle row and a
 * full-width apply button. Every change is only reported through callbacks; nothing is stored
 * locally.
 */
@Composable
private fun BottomSheet(
    selectedTheme: PreferenceModel.Theme.Entry,
    onThemeSelected: (PreferenceModel.Theme.Entry) -> Unit,
    forceDarkWebPage: Boolean,
    onForceDarkWebPageChanged: (Boolean) -> Unit,
    darkWebPageAllowed: Boolean,
    onApply: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.settingTheme),
            modifier = Modifier.padding(16.dp),
            color = Theme.colors.primaryText,
            style = Theme.typography.subtitle1
        )

        // Rows follow the enum's declaration order. The check mark compares each entry with the
        // pending selection, so a tap only calls onThemeSelected, and the mark moves once the view
        // model publishes the new selection.
        PreferenceModel.Theme.Entry.values().forEach { theme ->
            ThemeEntryItem(
                text = stringResource(theme.label),
                selected = selectedTheme == theme,
                onClick = { onThemeSelected(theme) }
            )
        }

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 8.dp, 16.dp, 0.dp),
            color = Theme.colors.divider
        )

        // A tap on the row toggles by sending the negation of the current value, while the switch
        // reports its own new value. When dark web pages are not allowed, both the row click and
        // the switch are disabled. The outer 8dp vertical padding lies outside the touch area, and
        // the inner padding lies inside it.
        Row(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .clickable(
                    enabled = darkWebPageAllowed,
                    onClick = { onForceDarkWebPageChanged(!forceDarkWebPage) }
                )
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.settingThemeForceDarkWebPagesTitle),
                    style = Theme.typography.body1
                )
                Text(
                    text = stringResource(R.string.settingThemeForceDarkWebPagesDescription),
                    color = Theme.colors.secondaryText,
                    style = Theme.typography.body2
                )
            }
            CBSwitch(
                checked = forceDarkWebPage,
                onCheckedChange = onForceDarkWebPageChanged,
                modifier = Modifier.align(Alignment.CenterVertically),
                enabled = darkWebPageAllowed
            )
        }

        // Apply is the only way to commit the theme and toggle choices. Otherwise, hiding the
        // sheet leads to the reset above.
        CBTextButton(
            onClick = onApply,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 0.dp, 16.dp, 16.dp)
        ) {
            Text(text = stringResource(R.string.apply))
        }
    }
}

/**
 * A category row whose height depends on the subtitle: 66dp when one is given and 56dp otherwise.
 * For example, the theme row is 66dp only while its label resolves.
 */
@Composable
private fun SettingsItem(
    titleRes: Int,
    subtitleRes: Int? = null,
    iconRes: Int? = null,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (subtitleRes != null) 66.dp else 56.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an icon, the title starts 16dp from the edge. With one, the title starts 16dp
        // after the tinted image.
        if (iconRes != null) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp),
                colorFilter = ColorFilter.tint(Theme.colors.accent)
            )
        }
        Column {
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.padding(start = 16.dp),
                color = Theme.colors.primaryText,
                style = Theme.typography.body1
            )
            if (subtitleRes != null) {
                Text(
                    text = stringResource(subtitleRes),
                    modifier = Modifier.padding(start = 16.dp),
                    color = Theme.colors.secondaryText,
                    style = Theme.typography.body2
                )
            }
        }
    }
}

/**
 * A fixed 56dp row with the label at the start. SpaceBetween pushes the check mark to the end, and
 * the mark is drawn only for the selected entry.
 */
@Composable
private fun ThemeEntryItem(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = Theme.colors.primaryText,
            style = Theme.typography.body1
        )

        if (selected) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                tint = Theme.colors.accent
            )
        }
    }
}

// The colours this screen names, in the app's colour scheme.
private val ColorScheme.primaryText get() = onSurface
private val ColorScheme.secondaryText get() = onSurfaceMedium
private val ColorScheme.accent get() = primary
private val ColorScheme.divider get() = onSurfaceFaint

// The top bar of the settings panel: its title and a back arrow that closes the panel.
@Composable
private fun SettingsTopBar(onBack: () -> Unit) {
    SettingsTopAppBar(
        title = stringResource(R.string.overflowSettings),
        iconImageVector = Icons.Filled.ArrowBack,
        iconContentDescription = stringResource(R.string.back),
        modifier = Modifier.fillMaxWidth(),
        onBack = onBack
    )
}

// The list of setting categories: theme (opens the theme sheet), browser, notifications, feedback, tester mode
// (only in tester mode) and about.
@Composable
private fun SettingsList(
    theme: PreferenceModel.Theme.Entry?,
    onSelected: (SettingsCategory) -> Unit,
    testerMode: Boolean,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // The column scrolls so that every row stays reachable on short screens. The spacer adds 16dp
    // above the first row.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Spacer(Modifier.height(16.dp))
        // The subtitle is the theme's label resource. A null theme or a resource id of 0 yields
        // null, which drops the subtitle and shrinks the row to 56dp. Unlike the other rows, this
        // row does not call onSelected; it launches show() on the shared sheet state.
        SettingsItem(R.string.settingTheme, theme?.labelRes()?.takeIf { it != 0 }, R.drawable.ic_settings_theme) {
            scope.launch { sheetState.show() }
        }
        SettingsItem(R.string.overflowBrowserSettings, null, R.drawable.ic_settings_browser) {
            onSelected(SettingsCategory.BROWSER)
        }
        SettingsItem(R.string.settingsCategoryPushNotifications, null, R.drawable.ic_settings_push_notificaion) {
            onSelected(SettingsCategory.NOTIFICATIONS)
        }
        // Feedback, tester mode and about are passed no icon or subtitle, so they render as plain
        // 56dp text rows.
        SettingsItem(R.string.settingFeedback) {
            onSelected(SettingsCategory.FEEDBACK)
        }
        // The tester-mode row exists only while the UI state flags tester mode, so the rows below
        // it shift up when the flag is off.
        if (testerMode) {
            SettingsItem(R.string.settingsCategoryTesterMode) {
                onSelected(SettingsCategory.TESTER_MODE)
            }
        }
        SettingsItem(R.string.settingsCategoryAbout) {
            onSelected(SettingsCategory.ABOUT)
        }
    }
}
