/*
 * Robolectric tests that drive the wallet tab's web app end to end. setUp installs the in-memory
 * key store, marks the device secure with biometrics available, and points the chain RPC property
 * at a local JSON-RPC server made fresh for each test. It then opens MainActivity on the wallet
 * tab and waits for the WebView that carries the wallet interface. Each test hands JSON-RPC
 * requests to that interface through send, answers the biometric prompt in call when asked, and
 * reads each reply from the script the app last evaluated on the page. The server keeps each
 * method's last params, so tests can check what reached the chain.
 */
package com.opera.cryptobrowser

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.hardware.biometrics.BiometricManager
import android.webkit.WebView
import app.history.Preferences
import app.ui.MainTab
import app.webview.WebViewRpcInterface
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.opera.cryptbrowser.rpc.RpcJson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper
import org.web3j.crypto.Hash
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder

/**
 * The wallet tab's web app calls the app's "wallet" RPC module through its `wallet` interface (as its JavaScript would)
 * and gets the answers handed back to the page; the chain is a JSON-RPC server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var activity: MainActivity
    private lateinit var web: WebView
    /**
     * The last request id used. send increments it, so each request in a test gets a fresh id that
     * answer matches on.
     */
    private var ids = 0
    private val phrase = "test test test test test test test test test test test junk"
    /**
     * The address that restoring phrase is expected to give.
     */
    private val account = "0xf39fd6e51aad88f6f4ce6ab8827279cfffb92266"
    private val chain = mapOf("chainId" to 1, "coinType" to 60)

    /** The chain: its JSON-RPC calls by method (the last one's params) and the raw transactions sent to it. */
    private val chainCalls = ConcurrentHashMap<String, JsonElement>()
    /**
     * JUnit makes a new instance for each test, so each test gets its own server on a free port,
     * and tearDown stops it.
     */
    private val chainServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val call = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
            val params = call.get("params")
            val method = call.get("method").asString
            chainCalls[method] = params
            // Fixed answers for gas price, gas estimate and nonce. Any other method,
            // eth_sendRawTransaction included, is answered with the Keccak-256 hash of its first
            // param.
            val result = when (method) {
                "eth_gasPrice" -> "0x3b9aca00"
                "eth_estimateGas" -> "0x5208"
                "eth_getTransactionCount" -> "0x7"
                else -> Hash.sha3(params.asJsonArray[0].asString)
            }
            // The reply echoes the request's id, as JSON-RPC requires.
            val body = RpcJson.toJson(mapOf("jsonrpc" to "2.0", "id" to call.get("id"), "result" to result)).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @Before
    fun setUp() {
        // Done before the activity is built, so any key the app makes lands in the fresh in-memory
        // store.
        TestAndroidKeyStore.install()
        // A secure device with biometrics that can authenticate, so the calls that need it get a
        // biometric prompt for call to answer.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        // Set before MainActivity is built so the app's chain requests go to this test's server.
        System.setProperty("cryptobrowser.chain.rpc", "http://127.0.0.1:${chainServer.address.port}/")
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        Preferences.Prefs.Local.Entries.Booleans.IntroSeen.set(true)
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // Switches to the wallet tab; its WebView is then found by the wallet JavaScript interface
        // it carries.
        activity.mainViewModel.modeState.set(MainTab.Wallet)
        web = awaitNotNull { activity.window.decorView.find(WebView::class.java) { shadowOf(it).getJavascriptInterface("wallet") != null } }
        // Robolectric loads no real page, so the client is told that the last url finished
        // loading.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
    }

    @After
    fun tearDown() {
        // Stops this test's server and clears the property; the next test sets its own port.
        chainServer.stop(0)
        System.clearProperty("cryptobrowser.chain.rpc")
    }

    @Test
    fun newWalletKeepsItsPhraseEncryptedAndShowsItAfterAuthentication() {
        assertEquals(true, call("wallet_createNewWallet", authenticate = true).get("result").asBoolean)
        val shown = call("wallet_getBackupPhrase", authenticate = true).get("result").asString
        assertEquals(12, shown.split(" ").size)
        // Creating the wallet is expected to leave a key under the alias wallet in
        // TestAndroidKeyStore.
        assertTrue(KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias("wallet"))
        SQLiteDatabase.openDatabase(app.getDatabasePath("wallet.sqlite3").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT secret, imported FROM wallets", null).use {
                assertTrue(it.moveToFirst())
                // The stored secret must not hold the shown phrase as plain UTF-8, and imported is
                // 0 for a created wallet.
                assertFalse(String(it.getBlob(0), Charsets.UTF_8).contains(shown))
                assertEquals(0, it.getInt(1))
            }
        }
    }

    @Test
    fun restoredWalletGivesTheAccountOfItsPhrase() {
        // The phrase has extra spaces, an upper-case word and a trailing newline; the phrase read
        // back is expected to equal phrase.
        assertEquals(true, call("wallet_restoreWallet", " TEST  test test test test test test test test test test junk\n", authenticate = true).get("result").asBoolean)
        val accounts = call("wallet_getAccounts").getAsJsonArray("result")
        assertEquals(account, accounts.single().asJsonObject.get("address").asString)
        assertEquals(phrase, call("wallet_getBackupPhrase", authenticate = true).get("result").asString)
    }

    @Test
    fun restoringOverAStoredWalletReplacesIt() {
        call("wallet_restoreWallet", phrase, authenticate = true)
        val second = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        assertEquals(true, call("wallet_restoreWallet", second, authenticate = true).get("result").asBoolean)
        val accounts = call("wallet_getAccounts").getAsJsonArray("result")
        // Only the second phrase's account remains after the restore.
        assertEquals("0x9858effd232b4033e47d90003d41ec34ecaeda94", accounts.single().asJsonObject.get("address").asString)
        assertEquals(second, call("wallet_getBackupPhrase", authenticate = true).get("result").asString)
    }

    @Test
    fun estimatedTransactionsAreSignedWithTheWalletKeyAndSent() {
        call("wallet_restoreWallet", phrase, authenticate = true)
        val to = "0x70997970c51812dc3a010c7d01b50e0d17dc79c8"
        // The estimate answers with a txId to send later and with the cost in the chain's token.
        val cost = call("wallet_estimateEvmTransaction", mapOf("to" to to, "from" to account, "value" to "1000", "chain" to chain))
            .getAsJsonObject("result")
        // 21000000000000 is the served gas estimate 0x5208 (21000) times the served gas price
        // 0x3b9aca00 (1000000000).
        assertEquals("21000000000000", cost.getAsJsonObject("token").get("amount").asString)
        val hash = call("wallet_sendTransaction", cost.get("txId").asInt, authenticate = true).get("result").asString
        // The params of the last eth_sendRawTransaction; the first one is the signed raw
        // transaction in hex.
        val sent = chainCalls.getValue("eth_sendRawTransaction").asJsonArray[0].asString
        // The server answers with the hash of what it got, so this equality shows that the app
        // returned the chain's answer.
        assertEquals(Hash.sha3(sent), hash)
        // a sent transaction is sent once: its id is gone
        assertTrue(error(call("wallet_sendTransaction", cost.get("txId").asInt, authenticate = true)).contains("Failed to find a transaction"))
        (TransactionDecoder.decode(sent) as SignedRawTransaction).run {
            // The expected signer is the restored account, with value 1000 and nonce 7 from the
            // served 0x7. The gas limit is 21000, taken from the estimate, and the chain id is 1.
            assertEquals(listOf(account, to, "1000", "7", "21000", 1L), listOf(from, this.to, value.toString(), nonce.toString(), gasLimit.toString(), chainId))
        }

        val contract = "0x5fbdb2315678afecb367f032d93f642f64180aa3"
        val token = mapOf("address" to contract, "chain" to chain, "symbol" to "DT")
        // Params are the recipient, the sender, the amount 5 and the token, given by its contract
        // and chain.
        val tokenCost = call("wallet_estimateTokenTransaction", to, account, "5", token).getAsJsonObject("result")
        call("wallet_sendTransaction", tokenCost.get("txId").asInt, authenticate = true)
        (TransactionDecoder.decode(chainCalls.getValue("eth_sendRawTransaction").asJsonArray[0].asString) as SignedRawTransaction).run {
            // A token transfer goes to the contract and carries no ether value; the recipient and
            // the amount travel in the call data.
            assertEquals(listOf(account, contract, "0"), listOf(from, this.to, value.toString()))
            // The data must start with the ERC-20 transfer selector a9059cbb, contain the
            // recipient without 0x and end in the amount 5. The data itself serves as the failure
            // message.
            assertTrue(data, data.startsWith("a9059cbb") && data.contains(to.removePrefix("0x")) && data.endsWith("5"))
        }
    }

    @Test
    fun refusedOrInvalidCallsAnswerTheWebAppWithoutAWallet() {
        // Cancelling the prompt makes creation answer false rather than an error.
        assertEquals(false, call("wallet_createNewWallet", authenticate = false).get("result").asBoolean)
        assertTrue(error(call("wallet_getAccounts")).contains("User has no wallet account"))
        assertTrue(error(call("wallet_restoreWallet", "not a recovery phrase", authenticate = true)).contains("Could not restore wallet"))
        assertTrue(error(call("wallet_sendTransaction", 99, authenticate = true)).contains("Failed to find a transaction for id: 99"))
        // None of these refused or failed calls may leave a row in wallets.
        assertEquals(0, SQLiteDatabase.openDatabase(app.getDatabasePath("wallet.sqlite3").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { db -> db.rawQuery("SELECT id FROM wallets", null).use { it.count } })
    }

    /**
     * Reads the message of a JSON-RPC error answer; it fails if the answer has no error object.
     */
    private fun error(answer: JsonObject) = answer.getAsJsonObject("error").get("message").asString

    @Test
    fun webAppStorageEncryptsItemsWithAKeyOfTheirOwn() {
        // The third param asks for encryption. Reading the same name with it false answers null,
        // so encrypted and plain items are kept apart.
        assertEquals(true, call("storage_setItem", "session", "s3cret", true).get("result").asBoolean)
        assertEquals("s3cret", call("storage_getItem", "session", true).get("result").asString)
        assertTrue(call("storage_getItem", "session", false).get("result").isJsonNull)
        assertTrue(KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias("storage_session"))
        // Web app storage lives in the app database named db, not in wallet.sqlite3.
        SQLiteDatabase.openDatabase(app.getDatabasePath("db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT value FROM wallet_storage WHERE encrypted = 1", null).use {
                assertTrue(it.moveToFirst())
                assertFalse(it.getString(0).contains("s3cret"))
            }
        }
    }

    @Test
    fun qrCodeScannedForTheWebAppIsHandedBackToIt() {
        // Uses send rather than call, because the answer comes only after the scan activity
        // returns its result.
        val id = send("resolver_scanQrCode")
        val scan = awaitNotNull { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(QrActivity::class.java.name, scan.intent.component?.className)
        // Hands back a result as though a code holding the account's ethereum: URI had been
        // scanned.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("QR_RESULT", "ethereum:$account"))
        assertEquals("ethereum:$account", answer(id).get("result").asString)
    }

    /**
     * Calls [method] as the wallet web app does (its `wallet` interface), authenticating (or cancelling) in the
     * biometric prompt when [authenticate] is given; the app's answer as handed to the page.
     */
    private fun call(method: String, vararg params: Any, authenticate: Boolean? = null): JsonObject {
        // Clears the previous call's prompt, so the wait below finds this call's own prompt.
        ShadowBiometricPrompt.reset()
        val id = send(method, *params)
        if (authenticate != null) {
            awaitNotNull { ShadowBiometricPrompt.getCurrentPrompt() }
            // the user takes a moment: the app waits for the prompt's result from the main thread
            repeat(10) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
            // true passes authentication and false cancels the session, which the app sees as a
            // refusal.
            if (authenticate) ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() else ShadowBiometricPrompt.cancelCurrentSession()
        }
        return answer(id)
    }

    /**
     * Answers reach the page, not this function, so the returned id is the only link between a
     * request and its answer.
     */
    private fun send(method: String, vararg params: Any): Int = (++ids).also { id ->
        (shadowOf(web).getJavascriptInterface("wallet") as WebViewRpcInterface)
            .call(RpcJson.toJson(mapOf("jsonrpc" to "2.0", "id" to id, "method" to method, "params" to params)))
    }

    /** The app's answer to the page's call [id] (handed to its `rpcTransport`). */
    private fun answer(id: Int): JsonObject = awaitNotNull {
        // Only the last evaluated script is checked; until it is the answer to this id, the lambda
        // gives null.
        val script = shadowOf(web).lastEvaluatedJavascript ?: return@awaitNotNull null
        // The argument passed to rpcTransport.handle is a quoted JSON string literal.
        val answer = Regex("""rpcTransport\.handle\((".*")\)""").find(script)?.groupValues?.get(1) ?: return@awaitNotNull null
        // Each string layer is parsed again until an object remains. For example,
        // "\"{\\\"id\\\":1}\"" parses first to a string and then to the object with id 1.
        generateSequence(JsonParser.parseString(answer)) { if (it.isJsonPrimitive) JsonParser.parseString(it.asString) else null }
            .last().asJsonObject.takeIf { it.get("id").asInt == id }
    }
}
