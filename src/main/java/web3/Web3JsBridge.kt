/*
 * Injects JavaScript wallet providers into a page and relays the page's RPC requests to the web3
 * controller. Each time a page starts loading, attach's observer reads a raw provider bundle,
 * evaluates it, and then evaluates an init script built from the session defaults for the page's
 * origin. The page calls request through the "_cw_" interface, and the call is answered through
 * sendResult2. Controller events for this tab are pushed back as ethereum.emit calls. The
 * sessionErrorShown flag is reset on every load start, so the missing-session sheet appears at
 * most once per page load.
 */
package web3

import android.content.Context
import android.webkit.JavascriptInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import analytics.Analytics
import analytics.PermissionsRequested as PermissionsRequestedEvent
import app.dispatchers.AppDispatchers
import app.history.TabModel
import app.pageview.PageView
import app.sheet.BottomSheetCoordinator
import com.opera.cryptbrowser.rpc.JsonId
import com.opera.cryptbrowser.rpc.NumberId
import com.opera.cryptbrowser.rpc.RpcError
import com.opera.cryptbrowser.rpc.RpcJson
import com.opera.cryptbrowser.rpc.RpcResponse
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.pageView.web3.NoSession
import com.opera.cryptobrowser.pageView.web3.Web3Controller
import com.opera.cryptobrowser.pageView.web3.Web3SessionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class Web3JsBridge(
    private val pageView: PageView,
    private val permissionDelegate: PermissionDelegate,
    private val bottomSheetUI: BottomSheetCoordinator,
    private val mainScope: CoroutineScope,
    private val context: Context,
    private val tabModel: TabModel,
    private val web3Controller: Web3Controller,
    private val analytics: Analytics,
    lifecycleOwner: LifecycleOwner,
    private val dispatchers: AppDispatchers,
) {

    /**
     * Lets only one permission request from this bridge run at a time.
     */
    private val mutex = Mutex()
    private var sessionErrorShown = AtomicBoolean(false)

    init {
        // The controller emits events for every tab, so events whose tabId differs from this
        // page's tab are dropped.
        web3Controller.events.asLiveData().observe(lifecycleOwner) {
            if (it.tabId != pageView.tab.id) return@observe
            emitEvent(it.eventName, it.parameters)
        }
    }

    private fun readProviderBundle(): String = context.resources.openRawResource(R.raw.cw_provider_bundle).bufferedReader().use { it.readText() }



    /**
     * A controller Result is serialized and returned as is. NoSession becomes a JSON-RPC error
     * response with the same id, so the page always receives an answer.
     */
    private suspend fun handleRequest(id: Long, payload: String, origin: String, provider: String) {
        when (
                val outcome = web3Controller.send(NumberId(id), payload, origin, pageView.tab.id, provider)
        ) {
            is Web3Controller.Web3Outcome.Result -> sendResult2(id, RpcJson.toJson(outcome.rpcResponse), provider)
            is NoSession -> {
                // The sheet is shown only for the first NoSession since the last page load
                // started. Later requests still get the error response.
                if (!sessionErrorShown.get()) {
                    bottomSheetUI.show(Web3BridgeComposable)
                    sessionErrorShown.set(true)
                }
                sendResult2(id, RpcJson.toJson(createNoSessionError(NumberId(id))), provider)
            }
        }
    }

    /**
     * -32603 is the JSON-RPC "internal error" code.
     */
    private fun createNoSessionError(id: JsonId): RpcResponse.Error {
        return RpcResponse.Error(id = id, error = RpcError(
                code = -32_603,
                message = "No web3 session.")
        )
    }

    // A null or malformed url yields no origin
    private fun originOf(url: String?) = try {
        val u = URL(url)
        "${u.protocol}://${u.authority}"
    } catch (e: MalformedURLException) {
        null
    }

    /**
     * Every chain gets its own options object from providerConfig. isDebug is fixed to false, so
     * every config carries "isDebug":false.
     */
    private fun buildInitScript(url: String, sessions: Map<String, Web3SessionData?>): String {
        val isDebug = false
        return """
            // Package all injection code into an anonymous function and call it,
            // this way we don't leak any temporary variables into the dom
            (function () {
                const bridge = this._cw_;
                const browser = {
                    request(payload, payloadId, name) {
                        bridge.request(JSON.stringify(payload), payloadId, name);
                    }
                };

                const ethereumOptions = {
                    providerOptions: ${providerConfig(sessions, isDebug, Web3Chain.ETHEREUM.chainName)},
                    identity: ${identityFlag(url)},
                };
                _CBM_.Ethereum.inject(browser, ethereumOptions);

                const solanaOptions = ${providerConfig(sessions, isDebug, Web3Chain.SOLANA.chainName)};
                solanaOptions.spoofPhantom=${shouldSpoofPhantom(url)};
                _CBM_.Solana.inject(browser, solanaOptions);

                _CBM_.Ixo.inject(browser, ${providerConfig(sessions, isDebug, Web3Chain.IXO.chainName)});
                _CBM_.Elrond.inject(browser, ${providerConfig(sessions, isDebug, Web3Chain.ELROND.chainName)});
                _CBM_.Fio.inject(browser, ${providerConfig(sessions, isDebug, Web3Chain.FIO.chainName)});
                _CBM_.Near.inject(browser, ${providerConfig(sessions, isDebug, Web3Chain.NEAR.chainName)});
            })();"""
    }

    private fun injectProviders(url: String) {
        // Session defaults load on the IO dispatcher while the bundle is read and evaluated. A URL
        // with no origin is queried with an empty origin.
        val sessionDefaultsDeferred = mainScope.async(dispatchers.ioDispatcher) {
            web3Controller.getWeb3SessionsDefaults(originOf(url)
                ?: "", pageView.tab.id)
        }
        val providerBundle = readProviderBundle()
        // The init script is built and evaluated only inside the bundle's completion callback, so
        // it always runs after the bundle.
        pageView.evaluateJavascript(providerBundle) {
            mainScope.launch {
                pageView.evaluateJavascript(
                    buildInitScript(url, sessionDefaultsDeferred.await())
                ) { }
            }
        }
    }

    fun sendResult2(id: Long, result: String, provider: String) {
        // The provider name is lowercased to form the JS receiver, and the result is spliced in as
        // raw JSON. For example, "Solana" with id 7 gives "solana.sendResult(7, {...})".
        val script = provider.lowercase(Locale.getDefault()) + ".sendResult($id, $result)"
        pageView.evaluateJavascript(script, null)
    }

    fun attach() {
        // The init script reads this object back as this._cw_ and calls request on it.
        pageView.addJavascriptInterface(this, "_cw_")
        pageView.onLoadingStarted.observe(pageView.activity) {
            sessionErrorShown.set(false)

            pageView.url?.let {
                injectProviders(it)
            }
        }
    }

    private fun sendNotAuthorized(id: Long, provider: String) {
        sendResult2(id, """{"error" : "not authorized"}""", provider)
    }

    private fun shouldSpoofPhantom(url: String) : Boolean {
        return DappHostFilter.isSolanaDappHost(url)
    }

    /**
     * Methods exposed through addJavascriptInterface are called on a WebView background thread, so
     * the work is moved onto mainScope.
     */
    @JavascriptInterface
    fun request(payload: String, id: Long, provider: String) {
        mainScope.launch {
            // Requests from a page in a background tab are refused without asking for permission.
            if (!isActiveTab()) {
                sendNotAuthorized(id, provider)
                return@launch
            }

            val url = pageView.url
            val origin = originOf(url)
            if (url == null || origin == null) {
                sendNotAuthorized(id, provider)
                return@launch
            }

            // The lock holds for the whole permission call, so a second request waits until the
            // first has been answered.
            val response = mutex.withLock {
                permissionDelegate.requestWeb3Permission(origin)
            }

            if (response.granted) {
                handleRequest(id, payload, origin, provider)
            } else {
                sendNotAuthorized(id, provider)
            }

            // Analytics records only decisions in which the user was actually prompted.
            if (response.askedUser) {
                analytics.logEvent(PermissionsRequestedEvent(granted = response.granted))
            }
        }
    }

    private fun isActiveTab(): Boolean {
        return tabModel.activeTab.value?.id == pageView.tab.id
    }

    /**
     * The result is inserted as a number into the Ethereum options: 1 for NFT hosts, otherwise 0.
     */
    private fun identityFlag(url: String): Int {
        return when {
            DappHostFilter.isNftHost(url) -> 1
            else -> 0
        }
    }

    private fun emitEvent(event: String, data: JsonElement) {
        // Events always go to the page's ethereum object, whatever chain produced them.
        val template = """ethereum.emit("${event}", $data)"""
        pageView.evaluateJavascript(template, null)
    }

    fun interface Factory {
        fun create(pageView: PageView, permissionDelegate: PermissionDelegate, bottomSheetUI: BottomSheetCoordinator): Web3JsBridge
    }

    /**
     * Called with the page origin under the bridge's mutex. granted decides whether the request is
     * forwarded, and askedUser decides whether analytics is logged.
     */
    interface PermissionDelegate {
        suspend fun requestWeb3Permission(origin: String?): Response

        data class Response(val granted: Boolean, val askedUser: Boolean)
    }

    companion object {
        /**
         * Produces JSON such as
         * {"isDebug":false,"id":"<chain>","existingSession":{"address":...,"chain":...,"state":...}}.
         * existingSession is added only when the map holds a non-null session for that chain name.
         * state is added only when it is non-null and non-empty.
         */
        private fun providerConfig(sessions: Map<String, Web3SessionData?>, isDebug: Boolean, chain: String): String {
            return RpcJson.toJson(JsonObject().also {
                val session = sessions[chain]
                it.addProperty("isDebug", isDebug)
                it.addProperty("id", chain)
                if (session != null) {
                    it.add("existingSession", JsonObject().also {
                        it.addProperty("address", session.address)
                        it.add("chain", RpcJson.toJsonTree(session.chain))
                        if (session.state?.isNotEmpty() == true) {
                            it.add("state", RpcJson.toJsonTree(session.state))
                        }
                    })
                }
            })
        }
    }
}
