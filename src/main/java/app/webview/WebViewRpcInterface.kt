package app.webview

import android.webkit.JavascriptInterface
import app.dispatchers.AppDispatchers
import app.rpc2.RpcRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The JavaScript interface through which an app web app (the wallet, the portfolio) talks to the RPC bus: its calls go
 * to the bus ([call]; the bus's answer comes out of the repository's response flow, which the web view hands back to
 * the page), and its answers to the app's own requests go back to the waiting handler ([handle]).
 */
class WebViewRpcInterface(
    private val mainScope: CoroutineScope,
    private val dispatchers: AppDispatchers,
    private val rpcRepository: RpcRepository,
) {
    /** A JSON-RPC request of the page for the app. */
    @JavascriptInterface
    fun call(request: String) {
        mainScope.launch(dispatchers.ioDispatcher) {
            rpcRepository.call(request)
        }
    }

    /** The page's JSON-RPC response to a request of the app. */
    @JavascriptInterface
    fun handle(response: String) {
        mainScope.launch(dispatchers.ioDispatcher) {
            rpcRepository.handleResponse(response)
        }
    }
}
