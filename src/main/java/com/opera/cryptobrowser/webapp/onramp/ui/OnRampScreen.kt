package com.opera.cryptobrowser.webapp.onramp.ui

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.opera.cryptobrowser.webapp.onramp.uiModels.OnRampViewModel

/**
 * The on-ramp provider's page at [url], where the user buys [symbol], in a web view with the view model's client.
 */
@Composable
fun OnRampScreen(url: String, symbol: String, viewModel: OnRampViewModel = viewModel()) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = viewModel.webViewClient
                contentDescription = symbol
                loadUrl(url)
            }
        },
        modifier = Modifier.fillMaxSize(),
    )
}
