/*
 * Builds a portfolio screen from two WebViews and links each one to its view model's RPC traffic.
 * The visible WebView loads the portfolio page, and a hidden one loads the wallet page. Each page
 * reaches its view model's parser through a named JavaScript interface. After a page reports it
 * has finished loading, observeRpcViewModel passes each string from the view model into that page
 * through rpcTransportScript. The portfolio page also reloads with a cleared cache whenever
 * signedOut emits.
 */
package tj

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewmodel.compose.viewModel
import com.opera.cryptbrowser.rpc.RpcJson
import com.opera.cryptobrowser.webapp.permissions.PermissionsViewModel
import com.opera.cryptobrowser.webapp.portfolio.PortfolioViewModel
import com.opera.cryptobrowser.webapp.wallet.WalletViewModel
import kotlinx.coroutines.flow.filter
import app.theme.Theme
import sj.PermissionHandler
import sj.WebChromeClientImpl
import app.rpc2.BaseViewModel
import app.browser.WebViewUtils
import app.browser.observeFlow

@Composable
fun PortfolioScreen(topBar: Boolean) {
    CreateWebView(topBar)
}

@Composable
fun CreateWebView(topBar: Boolean, modifier: Modifier = Modifier, portfolio: PortfolioViewModel = viewModel(), walletViewModel: WalletViewModel = viewModel(), vm: PermissionsViewModel = viewModel()) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val permissionLauncher = PermissionHandler.rememberLauncher(vm)
    val isDark = !Theme.colors.isLight
    // The factory sets this after it builds the visible WebView, so the back handler can reach it.
    // Until then the goBack call below does nothing.
    var webView by remember { mutableStateOf<WebView?>(null) }
    val walletState = portfolio.webViewClient.canGoBack.collectAsState()
    // Back presses are caught only when the top bar is shown and the portfolio client reports
    // history to go back to. Otherwise the default back handling runs.
    BackHandler(enabled = topBar && walletState.value) {
        webView?.goBack()
    }
    Box(modifier = modifier.windowInsetsPadding(WindowInsets.systemBars)) {
        AndroidView(
            factory = { context ->
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                WebView(context).apply {
                    layoutParams = params
                    webViewClient = portfolio.webViewClient
                    settings.domStorageEnabled = true
                    settings.databaseEnabled = true
                    settings.javaScriptEnabled = true
                    overScrollMode = View.OVER_SCROLL_NEVER

                    WebView.setWebContentsDebuggingEnabled(false)
                    // Page scripts reach portfolio.jsonParser as window.wallet. The hidden WebView
                    // below uses the name browser for its own parser.
                    addJavascriptInterface(portfolio.jsonParser, "wallet")
                    reloadOnClear(this@apply, portfolio, lifecycleOwner)
                    observeRpcViewModel(portfolio, lifecycleOwner)

                    val chromeClient = WebChromeClientImpl { request ->
                        PermissionHandler.onPermissionRequest(request, context, permissionLauncher, vm)
                    }

                    webChromeClient = chromeClient
                    setBackgroundColor(Color.TRANSPARENT)

                    // Dark mode is set here only below API 33. From API 33 on, this call is
                    // skipped.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        WebViewUtils.setDarkMode(this, isDark)
                    }

                    loadUrl(portfolio.baseUrl)
                    webView = this
                }
            },
        )
        // GONE keeps this WebView hidden. It loads the wallet page only to run that view model's
        // RPC link.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    visibility = View.GONE
                    webViewClient = walletViewModel.webViewClient
                    settings.javaScriptEnabled = true
                    WebView.setWebContentsDebuggingEnabled(false)
                    addJavascriptInterface(walletViewModel.jsonParser, "browser")
                    observeRpcViewModel(walletViewModel, lifecycleOwner)

                    loadUrl(walletViewModel.pageUrl)
                }
            },
        )
    }
}

fun WebView.observeRpcViewModel(
    rpcViewModel: BaseViewModel,
    lifecycleOwner: LifecycleOwner
) {
    // post adds the script to the view's message queue, so it runs after the current observer
    // callback returns.
    fun dispatchRequest(it: String) {
        "observeViewModel: request=$it"
        post {
            sendCall(this@observeRpcViewModel, it)
        }
    }

    fun dispatchResponse(it: String) {
        "observeViewModel: response=$it"
        post {
            sendHandledRpc(this@observeRpcViewModel, it)
        }
    }

    val requestObserver = Observer<String> { dispatchRequest(it) }
    val responseObserver = Observer<String> { dispatchResponse(it) }

    // Start forwarding RPC traffic once the page reports it has finished loading.
    rpcViewModel.webViewClient.pageFinishedLoading
        .filter { pageFinishedLoading -> pageFinishedLoading }
        .asLiveData()
        .observeFlow(lifecycleOwner) {
            "observeViewModel: pageFinishedLoading ${rpcViewModel.pageUrl}"
            // Values from granted go to the page as calls, and values from requests go as handled
            // replies. If a later page load observes again with the same observer and owner,
            // LiveData ignores it.
            rpcViewModel.granted.observe(lifecycleOwner, requestObserver)
            rpcViewModel.requests.observe(lifecycleOwner, responseObserver)
        }
}

/**
 * Returns a script that calls window.rpcTransport.method with msg as source text. It runs at once
 * if that function exists, and otherwise on the window load event. For method "call" and msg "x",
 * the page runs window.rpcTransport.call(x).
 */
fun rpcTransportScript(method: String, msg: String): String {
    return """
        (() => {
            const fn = () => window.rpcTransport.$method($msg);
            if(window.rpcTransport?.$method) fn();
            else window.addEventListener("load", fn)
        })();
    """
}

private fun sendHandledRpc(webView: WebView, it: String) {
    // The encoded text is passed straight in as the argument, unlike sendCall, which parses it
    // first.
    val js = rpcTransportScript("handle", RpcJson.toDoubleEncodedJson(it))
    webView.evaluateJavascript(js, null)
}

private fun sendCall(webView: WebView, it: String) {
    // JSON.parse runs in the page, so call receives the parsed value instead of the encoded text.
    val js = rpcTransportScript("call", "JSON.parse(${RpcJson.toDoubleEncodedJson(it)})")
    webView.evaluateJavascript(js, null)
}

/**
 * Each signedOut emission clears the cache, disk files included, and reloads baseUrl.
 */
private fun reloadOnClear(webView: WebView, rpcViewModel: PortfolioViewModel, lifecycleOwner: LifecycleOwner) {
    rpcViewModel.signedOut.observe(lifecycleOwner) {
        webView.clearCache(true)
        webView.loadUrl(rpcViewModel.baseUrl)
    }
}
