package com.opera.cryptobrowser.theme

import androidx.compose.runtime.Composable

/** The browser's Compose theme (dark or light as the theme setting says): the name the explore screen uses for [AppTheme]. */
@Composable
fun BrowserTheme(content: @Composable () -> Unit) {
    AppTheme(content)
}
