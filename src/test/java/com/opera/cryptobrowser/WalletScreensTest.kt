/*
 * Robolectric tests of the wallet. A push message makes the app refresh balances, tokens and
 * transactions from a scanner backend, and the wallet web page's RPC calls list the on-ramp tokens
 * and open OnRampActivity. The companion starts one local HTTP server for the whole class and
 * points the app at it through two system properties: one gives the scanner's base URL, the other
 * holds a ramp config whose provider URL is that server's /ramp. The server records every
 * requested path and answers from a fixed map. Tests wait for a given path to appear to know that
 * a refresh has reached that step, then read the database with raw SQL.
 */
package com.opera.cryptobrowser

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.callback.Account
import app.callback.AccountToken
import app.wallet.content.WalletWebAppViewModel
import com.google.gson.JsonParser
import com.opera.cryptbrowser.rpc.RpcJson
import app.wallet2.CoinType
import app.wallet2.Wallet
import com.google.firebase.messaging.RemoteMessage
import com.opera.crypto.wallet.WalletDatabase
import com.opera.cryptobrowser.notifications.models.Fcm
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import wallet.token.Token
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import com.opera.cryptobrowser.webapp.onramp.ui.OnRampActivity

/**
 * The wallet around its web app: the wallet database refreshed from the scanner backend (a local server); the on-ramp
 * module that the wallet page calls.
 */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App

    /** A wallet with one active ETH account at [ADDRESS], in the app's wallet database. */
    private fun walletDatabase(): WalletDatabase {
        // Main-thread queries let the test's own SQL run on the test thread. The single account
        // stores ADDRESS, the address whose paths the server answers.
        val db = WalletDatabase.create(app, "wallet.sqlite3") { it.allowMainThreadQueries() }
        val walletId = db.walletDao().insertWallet(Wallet(secret = Wallet.Secret(byteArrayOf(1)), isImported = true))
        db.walletDao().insertAccount(Account(walletId = walletId, coinType = CoinType.ETH, data = ADDRESS, isActive = true))
        return db
    }

    @After
    fun answerAgain() {
        failing = false
        requests.clear()
    }

    /**
     * Returns the first column of every row as a string, in cursor order; use closes the cursor.
     */
    private fun rows(db: WalletDatabase, sql: String): List<String> = db.query(sql, null).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    private fun pushTransaction() {
        // The receiver is ADDRESS, the stored account's address.
        val push = mapOf("chain_id" to "1", "hash" to "0xfeed", "sender" to "0x1111111111111111111111111111111111111111",
            "receiver" to ADDRESS, "value" to "5", "status" to "success")
        // The service is built through Robolectric and handed the message directly, in place of
        // the messaging library delivering it.
        Robolectric.buildService(Fcm.Service::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(push).build())
    }

    @Test
    fun walletPushRefreshesBalanceTokensAndTransactionsFromScanner() {
        val db = walletDatabase()
        pushTransaction()
        awaitNotNull { requests.find { it == "/bsc/accounts/$ADDRESS/transactions" } } // the last chain's refresh is over
        // Only Ethereum's USDT is kept as a token. The chain's own coin in the same reply becomes
        // the account amount of 1500, and the other chain's token must not be stored.
        assertEquals(listOf("USDT"), rows(db, "SELECT symbol FROM tokens"))
        assertEquals(listOf("1500"), rows(db, "SELECT amount FROM accounts"))
        // Transactions can be stored after the balances, so the hash is polled until a row
        // appears.
        assertEquals(listOf("0xabc"), awaitNotNull { rows(db, "SELECT hash FROM transactions").ifEmpty { null } })
        db.close()
    }

    @Test
    fun scannerFailureKeepsStoredTokensAndBalance() {
        val db = walletDatabase()
        // A DAI token is stored before the push, so there is something the failed refresh could
        // wipe.
        db.walletDao().syncTokens(1, listOf(AccountToken(Token.daiToken, 7.toBigInteger())))
        // While failing is set every scanner request gets 503: the stored token must survive and
        // the amount must stay at its initial 0.
        failing = true
        pushTransaction()
        awaitNotNull { requests.find { it == "/eth/accounts/$ADDRESS/transactions" } } // the tokens' refresh is over
        assertEquals(listOf("DAI"), rows(db, "SELECT symbol FROM tokens"))
        assertEquals(listOf("0"), rows(db, "SELECT amount FROM accounts"))
        db.close()
    }

    @Test
    fun walletPageListsOnRampTokensAndStartsOnlyTheSoldOnesOnTheOnRampScreen() {
        // Onboarding is marked finished so MainActivity shows its main UI.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = ViewModelProvider(activity)[WalletWebAppViewModel::class.java]
        val answers = HashMap<Int, com.google.gson.JsonObject>()
        // Every status update is parsed as a JSON-RPC response and stored by its id, so each call
        // can wait for its own answer.
        page.statusData.observeForever { raw -> JsonParser.parseString(raw).asJsonObject.let { answers[it.get("id").asInt] = it } }
        fun call(id: Int, method: String, vararg params: Any): com.google.gson.JsonObject {
            page.rpcInterface.call(RpcJson.toJson(mapOf("jsonrpc" to "2.0", "id" to id, "method" to "onRamp_$method", "params" to params)))
            return awaitNotNull { answers[id] }
        }
        // The chain object as the page sends it in the params of startOnRamp.
        val ethereum = mapOf("name" to "ethereum", "chainId" to 1, "coinType" to 60)

        // The tokens must come back in the config's chain order, each written as chain name and
        // symbol.
        val tokens = call(1, "getSupportedOnRampTokens").getAsJsonArray("result").map { it.asJsonObject }
        assertEquals(listOf("ethereum:ETH", "polygon:USDC", "bitcoin:BTC"),
            tokens.map { it.getAsJsonObject("chain").get("name").asString + ":" + it.get("symbol").asString })
        // Starting a configured token must answer with a result and start OnRampActivity.
        assertEquals(true, call(2, "startOnRamp", mapOf("chain" to ethereum, "symbol" to "ETH")).has("result"))
        val started = awaitNotNull { shadowOf(activity).nextStartedActivity }
        assertEquals(OnRampActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(OnRampActivity::class.java, started).setup().get()
        val web = awaitNotNull { screen.window.decorView.find(android.webkit.WebView::class.java) }
        // The screen must load the provider URL from the ramp config and show the token's symbol
        // as the web view's content description.
        assertEquals("http://127.0.0.1:${server.address.port}/ramp", shadowOf(web).lastLoadedUrl)
        assertEquals("ETH", web.contentDescription)
        // DOGE is not in the config, so the call must answer with an error.
        assertEquals(true, call(3, "startOnRamp", mapOf("chain" to ethereum, "symbol" to "DOGE")).has("error"))
    }

    @Test
    fun onRampScreenWithoutProviderPageCloses() {
        // Without a start intent there is no provider page, so the activity must finish itself
        // during setup.
        assertEquals(true, Robolectric.buildActivity(OnRampActivity::class.java).setup().get().isFinishing)
    }

    companion object {
        private const val RAMP_CONFIG = "cryptobrowser.remoteConfig.ramp_config"
        private const val ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7"
        /**
         * Set by startServer before any test runs.
         */
        private lateinit var server: HttpServer
        /**
         * The server's handler runs on the server's own threads, so paths are collected in a
         * concurrent queue that the tests read.
         */
        private val requests = java.util.concurrent.ConcurrentLinkedQueue<String>()
        /**
         * Volatile so a value set by a test is seen by the handler threads.
         */
        @Volatile private var failing = false

        /**
         * Replies by request path. For example, a request for ADDRESS's eth balances gets the
         * first body with status 200, and any path missing here gets 404.
         */
        private val replies = mapOf(
            "/eth/accounts/$ADDRESS/balances" to """{"docs":[
                {"balance":"1500","contract":{"contract":"0x0000000000000000000000000000000000000000","name":"Ether","symbol":"eth","decimals":18,"type":"eth","transfer_method_id":""}},
                {"balance":"0x10","contract":{"contract":"0xdac17f958d2ee523a2206206994597c13d831ec7","name":"Tether","symbol":"usdt","decimals":6,"type":"erc20","transfer_method_id":"0xa9059cbb"}}]}""",
            "/eth/accounts/$ADDRESS/transactions" to """{"transactions":[{"hash":"0xabc","from":"0x1111111111111111111111111111111111111111",
                "to":"$ADDRESS","value":"5","time":1700000000,"type":"eth","status":"pending"}]}""",
            // another chain's tokens, served in case the refresh asks for them: they must not take the place of Ethereum's tokens and balance
            "/bsc/accounts/$ADDRESS/balances" to """{"docs":[{"balance":"9","contract":{"contract":"0x55d398326f99059ff775485246999027b3197955",
                "name":"Tether","symbol":"busd","decimals":18,"type":"erc20","transfer_method_id":"0xa9059cbb"}}]}""",
        )

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 lets the system choose a free port, and a backlog of 0 keeps the default.
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.createContext("/") { exchange ->
                requests += exchange.requestURI.path
                // body is null only when not failing and the path has no reply.
                val body = (if (failing) """{"error":"unavailable"}""" else replies[exchange.requestURI.path])?.toByteArray()
                // 503 whenever failing is set, otherwise 200 or 404. A length of -1 means no body
                // will follow.
                exchange.sendResponseHeaders(if (body == null) 404 else if (failing) 503 else 200, body?.size?.toLong() ?: -1)
                // Closing the response body ends the exchange.
                exchange.responseBody.use { if (body != null) it.write(body) }
            }
            server.start()
            // The properties are set after start, because the chosen port is only known then.
            System.setProperty("cryptobrowser.walletScanner", "http://127.0.0.1:${server.address.port}")
            System.setProperty(RAMP_CONFIG, """{"enable":[{"name":"ramp","priority":1,"data":{"url":"http://127.0.0.1:${server.address.port}/ramp",
                "on_ramp":[{"chain":"ETHEREUM","tokens":[{"symbol":"ETH","urlSymbol":"ETH_ETH"}]},{"chain":"POLYGON","tokens":[{"symbol":"USDC","urlSymbol":"USDC_POLYGON"}]},
                {"chain":"BITCOIN","tokens":[{"symbol":"BTC","urlSymbol":"BTC"}]}],"off_ramp":[],"logo":""}}]}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Clearing the properties and stopping the server with no delay keeps this class's
            // configuration out of later test classes.
            System.clearProperty("cryptobrowser.walletScanner")
            System.clearProperty(RAMP_CONFIG)
            server.stop(0)
        }
    }
}
