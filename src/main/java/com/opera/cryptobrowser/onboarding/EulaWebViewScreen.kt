package com.opera.cryptobrowser.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.Theme
import com.opera.cryptobrowser.R

// Kotlin form of the decompiled EulaWebViewKt.java (+ EulaWebViewComposables, EulaWebViewContainerInnerContent):
// a terms page (EULA, terms of service or privacy policy) in a web view under a top bar with a back button.

/** Shows [url] in a web view; the back button and the system back call [onBack]. */
@Composable
fun EulaWebViewScreen(url: String, onBack: () -> Unit, modifier: Modifier = Modifier) {
    BackHandler(enabled = true, onBack = onBack)
    EulaWebViewContainer(onBack, modifier) {
        val factory = remember(url) { WebViewFactory(url) }
        AndroidView(factory = factory, modifier = Modifier.fillMaxSize())
    }
}

@Composable
private fun EulaWebViewContainer(onBack: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val backgroundColor = Theme.colors.background
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settingEULA), color = Theme.colors.onSurface) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Filled.ArrowBack, stringResource(R.string.settingEULA), tint = Theme.colors.onSurface)
                    }
                },
                backgroundColor = backgroundColor,
                elevation = 0.dp
            )
        },
        backgroundColor = backgroundColor
    ) { padding ->
        androidx.compose.foundation.layout.Box(Modifier.padding(padding)) { content() }
    }
}
