package com.opera.cryptobrowser.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.history.Preferences.Settings
import app.theme.CryptoTheme

// The app's Compose theme, dark or light as the theme setting says ("Auto" follows the system).
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    AppThemeInternal(content)
}

@Composable
private fun AppThemeInternal(content: @Composable () -> Unit, model: AppThemeViewModel = appThemeViewModel()) {
    val mode by model.themeState.collectAsState()
    val darkTheme = when (mode) {
        Settings.Theme.Mode.Dark -> true
        Settings.Theme.Mode.Light -> false
        Settings.Theme.Mode.Auto -> isSystemInDarkTheme()
    }
    CryptoTheme(darkTheme, content)
}

// The view model of the screen that holds the composition (lifecycle-viewmodel-compose's viewModel() is not on the
// classpath).
@Composable
private fun appThemeViewModel(): AppThemeViewModel {
    val owner = checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()) {
        "No ViewModelStoreOwner was provided for the composition"
    }
    return remember(owner) { ViewModelProvider(owner)[AppThemeViewModel::class.java] }
}
