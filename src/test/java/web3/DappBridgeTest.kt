package web3

import android.app.AlertDialog
import android.app.KeyguardManager
import android.hardware.biometrics.BiometricManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.partner.PartnerTreeManager
import app.pageview.PageView
import app.wallet.content.WalletWebAppViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.opera.cryptbrowser.rpc.RpcJson
import com.opera.cryptobrowser.App
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.WorkManagerReset
import com.opera.cryptobrowser.ComposeNodes
import com.opera.cryptobrowser.awaitNotNull
import com.opera.cryptobrowser.find
import com.opera.cryptobrowser.semanticsNodes
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import dapp.securityinfo.DappSecurityInfoFetcher
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.mozilla.javascript.Context as JsContext
import org.mozilla.javascript.ScriptableObject

/** A dapp page in a tab talks to the wallet through the injected `_cw_` bridge; the wallet web app answers over the RPC bus. */
@RunWith(RobolectricTestRunner::class)
class DappBridgeTest {
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Set by openDapp; every test must call it, directly or through connect, before it touches
     * activity, page or wallet.
     */
    private lateinit var activity: MainActivity
    private lateinit var page: PageView
    private lateinit var wallet: WalletPage
    private val origin = "https://dapp.example"
    /**
     * The address WalletPage reports for every session; tests look for it in the page's answers
     * and in the stored session row.
     */
    private val account = "0x52908400098527886e0f7030069857d2e4169ee7"

    @Test
    fun connectApprovedStoresTheSessionAndAnswersTheAccounts() {
        val bridge = openDapp()
        bridge.request(request(1, "eth_requestAccounts"), 1, "ethereum")
        // Allowing in the site permission dialog lets the request go on to the wallet, whose
        // eth_requestAccounts reply carries the account.
        permissionDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val answer = awaitPageAnswer(1)
        assertTrue(answer, answer.contains(account))
        // The session row is read with plain SQLite from the same "db" file, not through the app's
        // stores; it must hold the origin, the tab's id and the address.
        SQLiteDatabase.openDatabase(app.getDatabasePath("db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT origin, tab_id, address FROM web3_sessions", null).use {
                assertTrue(it.moveToFirst())
                assertEquals(listOf(origin, page.tab.id, account), listOf(it.getString(0), it.getLong(1), it.getString(2)))
            }
        }
    }

    @Test
    fun pageLoadInjectsTheProvidersWithTheStoredSession() {
        connect()
        page.webViewClient.onPageStarted(page, "$origin/", null)
        // The first evaluation is the provider bundle; answering its callback with null lets the
        // bridge go on to the init script, which this test reads.
        awaitNotNull { shadowOf(page).lastEvaluatedJavascriptCallback }.onReceiveValue(null)
        val script = awaitNotNull { shadowOf(page).lastEvaluatedJavascript?.takeIf { it.contains("_CBM_.Ethereum.inject") } }
        // The init script hands the connected address to the providers as existingSession, so a
        // page loaded after connecting starts connected.
        assertTrue(script, script.contains(""""existingSession":{"address":"$account""""))
    }

    @Test
    fun providerScriptsGiveThePageAnEthereumProviderThatTheBridgeAnswers() {
        val bridge = connect()
        val js = PageScripts(bridge)
        // selectedAddress comes from the init script's session, before the page has made any
        // request.
        assertEquals(account, js.eval("ethereum.selectedAddress"))
        js.eval("var answer; ethereum.request({method: 'eth_requestAccounts'}).then(function (a) { answer = a[0]; })")
        // Rhino does not see what the bridge evaluated in the WebView: each answer is taken from
        // the shadow and run in the Rhino scope by hand, which settles the page's promise.
        js.eval(awaitNotNull { shadowOf(page).lastEvaluatedJavascript?.takeIf { it.startsWith("ethereum.sendResult(") } })
        assertEquals(account, js.eval("answer"))
        js.eval("ethereum.on('chainChanged', function (id) { answer = id; })")
        // An event the wallet sends over the bus reaches the page as ethereum.emit; the listener
        // stores its argument and the provider's chainId follows it, so both read "0x89".
        wallet.call(70, "browser_web3EmitEvent", 7, "chainChanged", "0x89")
        js.eval(awaitNotNull { shadowOf(page).lastEvaluatedJavascript?.takeIf { it.startsWith("ethereum.emit(") } })
        assertEquals(listOf("0x89", "0x89"), listOf(js.eval("answer"), js.eval("ethereum.chainId")))
    }

    @Test
    fun requestRefusedByTheUserRejectsThePagesPromise() {
        val js = PageScripts(openDapp())
        // The catch turns the rejection into "code message" text, so a single string compare
        // checks both parts.
        js.eval("var failure; solana.request({method: 'connect'}).catch(function (e) { failure = e.code + ' ' + e.message; })")
        permissionDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        js.eval(awaitNotNull { shadowOf(page).lastEvaluatedJavascript?.takeIf { it.startsWith("solana.sendResult(") } })
        assertEquals("4100 not authorized", js.eval("failure"))
    }

    /**
     * The page's JavaScript (Rhino in place of the WebView's engine) once the page has loaded: the provider bundle and
     * the init script that the bridge evaluated, with the bridge as the page's `_cw_` interface.
     */
    private inner class PageScripts(bridge: Web3JsBridge) {
        /**
         * A Rhino context is bound to the thread that enters it, so eval has to be called from the
         * test thread that made this object.
         */
        private val cx = JsContext.enter().apply { languageVersion = JsContext.VERSION_ES6 }
        private val scope = cx.initStandardObjects()

        init {
            // `_cw_` is put in scope before any script runs, so the bundle's calls to the bridge
            // reach the real Web3JsBridge through Rhino's Java wrapping.
            ScriptableObject.putProperty(scope, "_cw_", JsContext.javaToJS(bridge, scope))
            page.webViewClient.onPageStarted(page, "$origin/", null)
            val bundle = awaitNotNull { shadowOf(page).lastEvaluatedJavascript?.takeIf { it.contains("var _CBM_") } }
            // Answering the bundle's callback with null is what lets the bridge evaluate the init
            // script that the last line waits for.
            shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(null)
            eval(bundle)
            eval(awaitNotNull { shadowOf(page).lastEvaluatedJavascript?.takeIf { it.contains("_CBM_.Ethereum.inject") } })
        }

        /**
         * Returns Rhino's value for the script's last expression, so a variable name alone reads
         * it back; the source name and line only show in Rhino's errors.
         */
        fun eval(script: String): Any? = cx.evaluateString(scope, script, "page", 1, null)
    }

    @Test
    fun switchChainSheetApprovedAnswersThePage() {
        val bridge = connect()
        // WalletPage answers wallet_switchEthereumChain by asking permission_requestSwitchChain
        // with polygon, so the sheet must show Polygon.
        bridge.request(request(2, "wallet_switchEthereumChain", mapOf("chainId" to "0x89")), 2, "ethereum")
        awaitNotNull { node("Polygon") }
        click("Web3 switch chain button switch")
        // The switch button answers the permission true, so WalletPage replies null and the page
        // gets that result under its own id 2.
        assertEquals("""ethereum.sendResult(2, {"jsonrpc":"2.0","id":2,"result":null})""", awaitPageAnswer(2))
    }

    @Test
    fun switchChainSheetNamesTheNetworkThatThePageIsOn() {
        val bridge = openDapp()
        // Tells the app that wallet_getChains changed, so it reads WalletPage's three chains
        // before the network bar can offer them.
        wallet.call(50, "browser_notifyMethodChanged", listOf("wallet_getChains"))
        click("Ethereum Mainnet") // the site's network, picked before it connects, is the one its session starts on
        click("BNB Smart Chain")
        connect(bridge).request(request(2, "wallet_switchEthereumChain", mapOf("chainId" to "0x89")), 2, "ethereum")
        // The sheet is found as one root's nodes that hold both the requested Polygon and the
        // network the site picked, BNB Smart Chain.
        awaitNotNull { semanticsNodes().groupBy { it.root }.values.firstOrNull { texts(it).containsAll(listOf("Polygon", "BNB Smart Chain")) } }
    }

    @Test
    fun dangerousDappsSecurityReportOpensFromThePermissionPromptAndThePrivacySheet() {
        // Port 0 lets the system pick a free port; the two properties below point the partner tree
        // and the security info fetcher at it.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/tree") { it.answer(com.opera.cryptobrowser.partnerTree("dapp.example", """{"sites":[{"id":7,"targetURL":"$origin/",
            "domainURL":"dapp.example","title":"Dapp","iconURL":"","categories":"[]","user24h":0,"txn24h":0,"type":["security_info"]}]}""")) }
        // Only the query for this dapp's host gets the report; any other gets an empty 404.
        server.createContext("/get_dapp_security_info") { exchange ->
            if (exchange.requestURI.query == "website=dapp.example") exchange.answer("""{"projectName":"Dapp Project","url":"$origin/",
                "iconUrl":"","isAudit":0,"isAllContractOpen":1,"riskCount":0,"dangerCount":1,"reportLink":"$origin/report",
                "dappstoreUrl":"","sinceTime":"1613659047","lastTime":"1613670451","code":200,"auditInfo":[],"maliciousCreators":[],
                "maliciousContracts":["0x52908400098527886e0f7030069857d2e4169ee7","0x1111111111111111111111111111111111111111",
                "0x2222222222222222222222222222222222222222","0x3333333333333333333333333333333333333333"]}""".toByteArray())
            else exchange.answer(ByteArray(0), 404)
        }
        server.start()
        System.setProperty(PartnerTreeManager.SERVER_PROPERTY, "http://127.0.0.1:${server.address.port}/tree")
        System.setProperty(DappSecurityInfoFetcher.SERVER_PROPERTY, "http://127.0.0.1:${server.address.port}")
        try {
            val bridge = openDapp()
            awaitNotNull { PartnerTreeManager.tree }
            page.webViewClient.onPageStarted(page, "$origin/", null) // the page loads again, now that the dapp is known
            awaitNotNull { page.dappSecurityInfo.value }
            val sheet = ComposeNodes(activity)
            val report = listOf("Dapp Project", "Dapp malicious address found", "Dapp smart contracts open", "Dapp project not audited", "0x529...9ee7 (Dapp contract)",
                "0x222...2222 (Dapp contract)", "Dapp malicious addresses more 1") // three of the four addresses, and how many more
            // The prompt that asks whether the dapp may use the wallet warns of it; its details open the report.
            bridge.request(request(1, "eth_requestAccounts"), 1, "ethereum")
            // The warning row is found by its text among the dialog's TextViews and clicked as a
            // user would.
            permissionDialog().window!!.decorView.find(TextView::class.java) { "Dapp security warning Details" == it.text.toString() }!!.performClick()
            // settle runs inside the wait, so each try recomposes before the texts are read.
            assertFalse("0x333...3333 (Dapp contract)" in awaitNotNull { sheet.settle(); sheet.texts().takeIf { it.containsAll(report) } })
            // Back in the privacy sheet's overview, the dapp's level and its details, which open the report again.
            semanticsNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Back") == true }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // The back action was invoked directly on the node found by its Back description; the
            // overview shows the level but no longer the project name, which tells it apart from
            // the report.
            awaitNotNull { sheet.settle(); sheet.texts().takeIf { "Dapp insecure" in it && "Dapp Project" !in it } }
            sheet.click("Dapp secure issues detected Details")
            awaitNotNull { sheet.settle(); sheet.texts().takeIf { it.containsAll(report) } }
        } finally {
            // Runs even when the test fails: the properties and the static tree would otherwise
            // reach the next test, and stop(0) closes the server at once.
            System.clearProperty(PartnerTreeManager.SERVER_PROPERTY)
            System.clearProperty(DappSecurityInfoFetcher.SERVER_PROPERTY)
            ReflectionHelpers.setStaticField(PartnerTreeManager::class.java, "tree", null)
            server.stop(0)
        }
    }

    private fun HttpExchange.answer(body: ByteArray, status: Int = 200) {
        // HttpServer takes a length of -1 as no body, which the empty 404 answer uses; any other
        // body is sent with its exact length.
        sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        responseBody.use { it.write(body) }
    }

    @Test
    fun signMessageSheetConfirmedAfterAuthenticationAnswersTheSignature() {
        val bridge = connect()
        // The keyguard and biometric shadows are set so that confirming leads to a biometric
        // prompt, which the test then passes.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        bridge.request(request(3, "personal_sign", "Hello dapp", account), 3, "ethereum")
        awaitNotNull { node("Hello dapp") }
        click("Sign button confirm")
        awaitNotNull { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // After authentication the permission answers true and WalletPage's personal_sign reply
        // 0x516e reaches the page under id 3.
        assertEquals("""ethereum.sendResult(3, {"jsonrpc":"2.0","id":3,"result":"0x516e"})""", awaitPageAnswer(3))
    }

    @Test
    fun addChainAddTokenTypedDataAndTransactionSheetsShowTheRequestAndAnswerThePage() {
        val bridge = connect()
        // Each case names the method, a text its sheet must show and the button to press; their
        // ids run from 10 to 13.
        val cases = listOf(
            Triple("wallet_addEthereumChain", "Polygon", "Web3 switch chain button switch"),
            Triple("wallet_watchAsset", "Dapp Token", "Web3 add token button add"),
            Triple("eth_signTypedData_v4", "Dapp Mail", "Sign button reject"),
            Triple("eth_sendTransaction", "Malicious address title", "Sign button reject"))
        cases.forEachIndexed { i, (method, shown, button) ->
            bridge.request(request(10 + i, method), 10L + i, "ethereum")
            awaitNotNull { node(shown) }
            click(button)
            val answer = awaitPageAnswer(10 + i)
            // The Sign buttons here reject, so those answers carry code 4001 from rejected(); the
            // switch and add buttons accept and give result null.
            assertTrue(answer, answer.contains(if (button.startsWith("Sign")) """"code":4001""" else """"result":null"""))
        }
    }

    @Test
    fun withoutAWalletThePageGetsAnErrorAndTheSetUpWalletSheet() {
        // With hasWallet false WalletPage answers wallet_web3CreateSession with error -32000, so
        // the page's request fails with "No web3 session." and the set-up sheet appears.
        val bridge = openDapp(hasWallet = false)
        bridge.request(request(1, "eth_requestAccounts"), 1, "ethereum")
        permissionDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(awaitPageAnswer(1).contains("No web3 session."))
        click("Set up wallet sheet go")
        // Returning null while the sheet's button is still shown keeps the wait going until the
        // click has closed it.
        awaitNotNull { if (node("Set up wallet sheet go") == null) Unit else null }
    }

    @Test
    fun networkPickerFromTheNetworkBarMovesTheSessionToTheChosenChain() {
        connect()
        wallet.call(50, "browser_notifyMethodChanged", listOf("wallet_getChains")) // the wallet's chains are read again
        click("Ethereum Mainnet") // the network bar under the address field drops down the picker
        click("Polygon")
        // Picking Polygon sends wallet_web3UpdateSession, whose first parameter WalletPage keeps;
        // its chain must have id 137, as in the polygon entry.
        val update = awaitNotNull { wallet.sessionUpdates.firstOrNull() }
        assertEquals(137, update.getAsJsonObject("chain").get("chainId").asInt)
        awaitNotNull { if (node("Polygon") == null) Unit else null }
    }

    @Test
    fun webAppsReachTheBrowserAndAnalyticsModulesOnTheBus() {
        openDapp()
        // The browser module gets this call over the bus and puts the address on the system
        // clipboard.
        wallet.call(60, "browser_copyToClipboard", account)
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)!!
        assertEquals(account, awaitNotNull { clipboard.primaryClip?.getItemAt(0)?.text?.toString() })
        wallet.call(61, "analytics_logEvent", "wallet_opened", listOf("source"), listOf("test"))
        // The analytics answer arrives on statusData, where WalletPage files every response by id;
        // only the presence of a result member is checked.
        assertTrue(awaitNotNull { wallet.responses[61] }.has("result"))
    }

    @Test
    fun connectRejectedAnswersAnError() {
        val bridge = openDapp()
        bridge.request(request(1, "eth_requestAccounts"), 1, "ethereum")
        permissionDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // A refused connect gives the page this plain error object rather than a JSON-RPC error
        // member.
        assertEquals("""ethereum.sendResult(1, {"error" : "not authorized"})""", awaitPageAnswer(1))
    }

    /**
     * Opens a dapp unless given its bridge, approves eth_requestAccounts and waits for the answer
     * to id 1, so the session exists before the caller goes on.
     */
    private fun connect(bridge: Web3JsBridge = openDapp()): Web3JsBridge = bridge.also {
        it.request(request(1, "eth_requestAccounts"), 1, "ethereum")
        permissionDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitPageAnswer(1)
    }

    /** The site permission dialog that asks whether the page may use the wallet. */
    private fun permissionDialog() = awaitNotNull {
        // The permission dialog is told apart from other dialogs by its positive button's text;
        // the last one still showing is taken.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.text == "Site permission dialog allow" }
    }

    private fun openDapp(hasWallet: Boolean = true): Web3JsBridge {
        // onboarding_finished is written first, so MainActivity opens the URL instead of starting
        // the onboarding.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$origin/")).setClass(app, MainActivity::class.java)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // WalletPage has to observe the activity's view model before any request, or the wallet's
        // requests would go unanswered.
        wallet = WalletPage(ViewModelProvider(activity)[WalletWebAppViewModel::class.java], hasWallet)
        page = awaitNotNull { activity.window.decorView.find(PageView::class.java) }
        // Waits until the active tab is the page's tab, so requests run against the tab that
        // opened the dapp.
        awaitNotNull { activity.tabModel.activeTab.value?.takeIf { it.id == page.tab.id } }
        // The bridge is the object the page registered under `_cw_`.
        return shadowOf(page).getJavascriptInterface("_cw_") as Web3JsBridge
    }

    /**
     * The vararg params become the JSON-RPC params list, and an Int id is written as a JSON
     * number.
     */
    private fun request(id: Int, method: String, vararg params: Any) =
        RpcJson.toJson(mapOf("jsonrpc" to "2.0", "id" to id, "method" to method, "params" to params))

    private fun awaitPageAnswer(id: Int) = awaitNotNull {
        // Only the last evaluated script is visible, so this waits until that script is the answer
        // to this id.
        shadowOf(page).lastEvaluatedJavascript?.takeIf { it.startsWith("ethereum.sendResult($id,") }
    }

    /**
     * Plays the wallet web app (its JavaScript is not in the sources) through its view model, as its page does: reads the
     * app's requests and answers them, and asks the app's own modules through the page's RPC interface.
     */
    private inner class WalletPage(private val model: WalletWebAppViewModel, private val hasWallet: Boolean) {
        /**
         * Callbacks for consent questions, keyed by the id ask gave them; each is removed when its
         * answer arrives.
         */
        private val asked = HashMap<Int, (Boolean) -> Unit>()
        private val polygon = mapOf("chainName" to "Polygon", "rpcUrls" to emptyList<String>(), "chain" to mapOf("chainId" to 137, "coinType" to 60))
        private val ethereum = mapOf("chainName" to "Ethereum Mainnet", "rpcUrls" to emptyList<String>(), "chain" to mapOf("chainId" to 1, "coinType" to 60))
        private val bnb = mapOf("chainName" to "BNB Smart Chain", "rpcUrls" to emptyList<String>(), "chain" to mapOf("chainId" to 56, "coinType" to 60))
        /**
         * Filled by the observers and read by tests: session updates in arrival order, responses
         * by id.
         */
        val sessionUpdates = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
        val responses = java.util.concurrent.ConcurrentHashMap<Int, JsonObject>()

        init {
            // Each request reaches the wallet as a JSON string wrapped in another JSON string,
            // hence the double parse.
            model.addressData.observeForever { raw ->
                val request = JsonParser.parseString(JsonParser.parseString(raw).asString).asJsonObject
                // A missing or non-array params reads as an empty array.
                val params = request.get("params").takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
                val id = request.get("id")
                // Without a wallet, the create call gets a JSON-RPC error through handle; with
                // one, a session for origin params[0] on chain params[1] with session id 7. A
                // method not listed gets an empty list.
                when (request.get("method").asString) {
                    "wallet_web3CreateSession" -> if (!hasWallet) model.rpcInterface.handle(RpcJson.toJson(mapOf("jsonrpc" to "2.0",
                        "id" to id, "error" to mapOf("code" to -32000, "message" to "No wallet")))) else answer(id, mapOf("address" to account, "chain" to params[1],
                        "origin" to params[0].asString, "sessionId" to 7, "state" to null))
                    "wallet_web3CallSession" -> dappCall(id, JsonParser.parseString(params[0].asString).asJsonObject)
                    "wallet_getChains" -> answer(id, listOf(ethereum, polygon, bnb))
                    "wallet_web3UpdateSession" -> sessionUpdates += params[0].asJsonObject
                    else -> answer(id, emptyList<Any>())
                }
            }
            model.statusData.observeForever { raw ->
                val response = JsonParser.parseString(raw).asJsonObject
                responses[response.get("id").asInt] = response
                // remove gives null for answers not asked through ask, and the safe call then
                // skips the invoke, so asBoolean is not evaluated either.
                asked.remove(response.get("id").asInt)?.invoke(response.get("result").asBoolean)
            }
        }

        /** A dapp's call in its session: what needs the user's consent is asked through the permission module. */
        private fun dappCall(id: JsonElement, call: JsonObject) {
            // call is the dapp's own JSON-RPC request; each reply keeps its id inside the answer
            // to the outer id.
            val params = call.getAsJsonArray("params")
            fun reply(result: Any?) = answer(id, RpcJson.toJson(mapOf("jsonrpc" to "2.0", "id" to call.get("id"), "result" to result)))
            fun rejected() = answer(id, RpcJson.toJson(mapOf("jsonrpc" to "2.0", "id" to call.get("id"),
                "error" to mapOf("code" to 4001, "message" to "User rejected the request."))))
            // Each consent question passes session 7 and maps true to a reply and false to error
            // 4001; a method not listed here gets no answer at all.
            when (call.get("method").asString) {
                "eth_requestAccounts" -> reply(listOf(account))
                "wallet_switchEthereumChain" -> ask("permission_requestSwitchChain", 7, polygon) {
                    if (it) reply(null) else rejected()
                }
                "wallet_addEthereumChain" -> ask("permission_requestAddChain", 7, polygon) { if (it) reply(null) else rejected() }
                "wallet_watchAsset" -> ask("permission_requestAddToken", 7, mapOf("address" to account, "chain" to polygon["chain"],
                    "name" to "Dapp Token", "symbol" to "DT", "decimals" to 18, "amount" to 0, "type" to "ERC20")) {
                    if (it) reply(null) else rejected()
                }
                "eth_signTypedData_v4" -> ask("permission_requestSignTypedMessage", 7, "Dapp Mail", mapOf("contents" to "Hi")) {
                    if (it) reply("0x516e") else rejected()
                }
                "eth_sendTransaction" -> ask("permission_requestSignTransaction", 7, mapOf("recipient" to account, "amount" to "1",
                    "feeAmount" to "0.1", "amountSymbol" to "ETH"), listOf(mapOf("hashedAddress" to "0x", "malicious" to true, "source" to "test"))) {
                    if (it) reply("0x") else rejected()
                }
                "personal_sign" -> ask("permission_requestSignMessage", 7, params[0].asString) { if (it) reply("0x516e") else rejected() }
            }
        }

        /** Calls a method of the app's modules, as the page does. */
        fun call(id: Int, method: String, vararg params: Any) = model.rpcInterface.call(request(id, method, *params))

        private fun ask(method: String, vararg params: Any, then: (Boolean) -> Unit) {
            // Ids start at 100 and rise with the number of open questions, so with one open the
            // next gets 101, above the ids the tests use.
            val id = 100 + asked.size
            asked[id] = then
            model.rpcInterface.call(request(id, method, *params))
        }

        /**
         * answer replies through handle, as to a request the app made, while call sends a new
         * request of its own.
         */
        fun answer(id: JsonElement, result: Any?) =
            model.rpcInterface.handle(RpcJson.toJson(mapOf("jsonrpc" to "2.0", "id" to id, "result" to result)))
    }

    /**
     * Flattens every Text entry of the given nodes; nodes without text add nothing.
     */
    private fun texts(nodes: List<SemanticsNode>) = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The semantics nodes of the activity's window (the page's and the shown sheets' Compose views). */
    private fun semanticsNodes() = activity.window.decorView.semanticsNodes()

    /** The node of the shown sheets (Compose) with [text]. */
    private fun node(text: String) = semanticsNodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /**
     * Waits for the node, then invokes its OnClick action; a node without that action makes the
     * lookup throw.
     */
    private fun click(text: String) = awaitNotNull { node(text) }.config[SemanticsActions.OnClick].action!!.invoke()
}
