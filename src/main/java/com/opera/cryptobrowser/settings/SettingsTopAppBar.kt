/*
 * Provides the settings screens' shared top bar, which SettingsActivityBase fills with the screen
 * title and a back arrow.
 */
package com.opera.cryptobrowser.settings

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.Theme

// The top bar of the settings screens: the title, and a navigation icon that calls onBack. Flat, on the background.
@Composable
fun SettingsTopAppBar(
    title: String,
    iconImageVector: ImageVector,
    iconContentDescription: String,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {}
) {
    // Title and icon both use onSurface to stand out on the background-coloured bar. The modifier
    // lets callers add padding, as SettingsActivityBase does for the top inset.
    TopAppBar(
        title = {
            Text(title, color = Theme.colors.onSurface, style = Theme.typography.h3)
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(iconImageVector, iconContentDescription, tint = Theme.colors.onSurface)
            }
        },
        backgroundColor = Theme.colors.background,
        elevation = 0.dp
    )
}
