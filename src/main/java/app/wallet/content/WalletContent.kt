package app.wallet.content

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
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
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewmodel.compose.viewModel
import app.rpc2.BaseViewModel
import com.opera.cryptbrowser.rpc.RpcJson
import kotlinx.coroutines.flow.filter

/**
 * The wallet tab's content: the wallet web app in a web view, served from the app's assets by its
 * [app.webapp.ui.AssetWebViewClient], with its RPC traffic carried by [BaseViewModel.getRpcInterface] (the page's
 * `wallet` object) and the two flows of the RPC repository. [visible]: whether the wallet tab is shown (the back
 * button then goes back in the web app's history).
 */
@Composable
fun WalletContent(visible: Boolean, modifier: Modifier = Modifier, wallet: WalletWebAppViewModel = viewModel()) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Held so the back handler can call goBack; it stays null until the AndroidView factory has
    // run.
    var webView by remember { mutableStateOf<WebView?>(null) }
    val canGoBack by wallet.webViewClient.canGoBackFlow.collectAsState()
    // Back is taken only while the tab is shown and the page has history; otherwise it falls
    // through to other handlers.
    BackHandler(enabled = visible && canGoBack) {
        webView?.goBack()
    }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            createWebAppView(context, wallet, lifecycleOwner).also { webView = it }
        },
    )
}

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
fun createWebAppView(context: android.content.Context, model: BaseViewModel, lifecycleOwner: LifecycleOwner): WebView =
    WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webViewClient = model.webViewClient
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.javaScriptEnabled = true
        overScrollMode = View.OVER_SCROLL_NEVER
        setBackgroundColor(Color.TRANSPARENT)
        // The interface must be added before loadUrl, because a WebView only exposes it to pages
        // loaded after the call.
        addJavascriptInterface(model.rpcInterface, "wallet")
        observeRpcViewModel(model, lifecycleOwner)
        loadUrl(model.url)
    }

/** Once the page has loaded: hands the app's requests to the page and the bus's answers to the page's calls. */
fun WebView.observeRpcViewModel(rpcViewModel: BaseViewModel, lifecycleOwner: LifecycleOwner) {
    // Per-view guard: pageFinishedFlow gives true on every finished load, and without it each
    // reload would add another pair of observers and deliver every message again.
    var observing = false
    rpcViewModel.webViewClient.pageFinishedFlow
        .filter { it }
        .asLiveData()
        .observe(lifecycleOwner) {
            if (observing) return@observe
            observing = true
            // post runs the script on the view's UI thread, whichever thread the LiveData value
            // came from.
            rpcViewModel.addressData.observe(lifecycleOwner) { request -> post { sendCall(this, request) } }
            rpcViewModel.statusData.observe(lifecycleOwner) { response -> post { sendHandledRpc(this, response) } }
        }
}

/**
 * msg is spliced in as raw JavaScript, so callers pass an expression; the call waits for the
 * window load event if rpcTransport.method is not there yet.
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

private fun sendHandledRpc(webView: WebView, response: String) {
    // handle gets the response as a JSON string, unlike call below, which gets the parsed object.
    webView.evaluateJavascript(rpcTransportScript("handle", RpcJson.toDoubleEncodedJson(response)), null)
}

private fun sendCall(webView: WebView, request: String) {
    webView.evaluateJavascript(rpcTransportScript("call", "JSON.parse(${RpcJson.toDoubleEncodedJson(request)})"), null)
}
