package com.opera.cryptobrowser

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.callback.Account
import app.history.Preferences
import app.notifications.ui.NotificationsFragment
import app.ui.MainTab
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import app.wallet2.CoinType
import app.wallet2.Wallet
import com.opera.crypto.wallet.WalletDatabase
import com.opera.cryptobrowser.notificationbar.coinPrice.CoinPriceNotificationBarService
import com.opera.cryptobrowser.notifications.models.Fcm
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Push messages (delivered to the Fcm service as Firebase would), the push token upload, the notifications tab, the
 * notification-permission prompt and the sticky coin-price bar; the servers are one local server.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * The shadow lists what the app has posted to the system NotificationManager.
     */
    private val systemNotifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Firebase data messages carry only string values, so "extra" is a JSON object packed into one
     * string. click_url differs per rule, so each test can tell which notification opened which
     * page.
     */
    private fun push(ruleId: String, title: String, topic: String = "price_alert") = mapOf(
        "topic" to topic, "ab_li" to "a", "rule_id" to ruleId, "uri" to "", "click_url" to "https://example.com/$ruleId",
        "extra" to """{"title":"$title","push_title":"BTC is up 5%","old_value":1.0,"new_value":2.0,"symbol":"BTC"}""",
    )

    /**
     * Every call creates a fresh service, as Firebase may for each message.
     */
    private fun fcmService() = Robolectric.buildService(Fcm.Service::class.java).create().get()

    private fun deliver(data: Map<String, String>) =
        fcmService().onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build())

    /**
     * With a null intent, Robolectric launches the activity with its default intent.
     */
    private fun mainScreen(intent: Intent? = null): ActivityController<MainActivity> {
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        Preferences.Prefs.Local.Entries.Booleans.IntroSeen.set(true) // the welcome sheet would hold the others back
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    @Test
    fun pricePushIsStoredAndShownAsNotificationThatOpensItsPage() {
        deliver(push("rule-1", "Bitcoin"))
        val shown = awaitNotNull { systemNotifications.allNotifications.firstOrNull() }
        assertEquals("Bitcoin", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("BTC is up 5%", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Tapping the notification is reproduced by launching the intent saved in its
        // PendingIntent.
        val opened = mainScreen(shadowOf(shown.contentIntent).savedIntent).get()
        assertEquals("https://example.com/rule-1", awaitNotNull { opened.tabModel.activeTab.value }.url.value)
        // Opening the page clears the notification.
        assertTrue(systemNotifications.allNotifications.isEmpty())
    }

    @Test
    fun transactionPushToAnAccountOfTheWalletIsStoredAndShown() {
        // Main-thread queries are allowed because the rows are inserted from the test thread.
        val db = WalletDatabase.create(app, "wallet.sqlite3") { it.allowMainThreadQueries() }
        val walletId = db.walletDao().insertWallet(Wallet(secret = Wallet.Secret(byteArrayOf(1)), isImported = true))
        // The push's receiver below is this account's address, so the transaction belongs to the
        // wallet.
        db.walletDao().insertAccount(Account(walletId = walletId, coinType = CoinType.ETH, data = ADDRESS, isActive = true))
        deliver(mapOf("chain_id" to "1", "hash" to "0xfeed", "sender" to "0x1111111111111111111111111111111111111111",
            "receiver" to ADDRESS, "value" to "5", "status" to "success"))
        val shown = awaitNotNull { systemNotifications.allNotifications.firstOrNull() }
        assertEquals(app.getString(R.string.notificationTitleTransaction), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(app.getString(R.string.notificationTransactionReceived), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        db.close()
    }

    @Test
    fun aTransactionsLaterPushUpdatesItsStoredNotification() {
        val db = WalletDatabase.create(app, "wallet.sqlite3") { it.allowMainThreadQueries() }
        val walletId = db.walletDao().insertWallet(Wallet(secret = Wallet.Secret(byteArrayOf(1)), isImported = true))
        db.walletDao().insertAccount(Account(walletId = walletId, coinType = CoinType.ETH, data = ADDRESS, isActive = true))
        val push = mapOf("chain_id" to "1", "hash" to "0xbeef", "sender" to "0x1111111111111111111111111111111111111111",
            "receiver" to ADDRESS, "value" to "5")
        // This reads the app's "db" database directly and read-only. runCatching yields null while
        // the file or table does not exist yet.
        val stored = { runCatching { SQLiteDatabase.openDatabase(app.getDatabasePath("db").path, null, SQLiteDatabase.OPEN_READONLY).use { notes ->
            notes.rawQuery("SELECT transaction_status FROM Notification", null).use { if (it.moveToFirst()) it.getString(0) else null } } }.getOrNull() }
        deliver(push + ("status" to "pending"))
        awaitNotNull { stored() }
        // The same hash with a new status updates the stored row in place.
        deliver(push + ("status" to "success"))
        // The status is stored upper-cased: "success" becomes "SUCCESS".
        awaitNotNull { stored()?.takeIf { it == "SUCCESS" } }
        db.close()
    }

    @Test
    fun pushesOfATurnedOffKindOrAKnownRuleAreNotShownAgain() {
        // Price alerts are off, so "off", which uses the default price_alert topic, is never
        // shown.
        Preferences.PreferenceItem.StringEnumPreferenceItem.PriceAlerts.setValue(false)
        deliver(push("off", "Off"))
        deliver(push("rule-3", "Once", "airdrop"))
        awaitNotNull { systemNotifications.allNotifications.firstOrNull() }
        // A repeat of rule-3 is dropped, and rule-4 becomes the second notification.
        deliver(push("rule-3", "Once", "airdrop"))
        deliver(push("rule-4", "Last", "airdrop"))
        awaitNotNull { systemNotifications.allNotifications.getOrNull(1) }
        val titles = systemNotifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
        // Sorted because the posting order is not fixed. The list proves "Off" is absent and
        // "Once" appears once.
        assertEquals(listOf("Last", "Once"), titles.sorted())
    }

    @Test
    fun anUnchangedTokenIsNotUploadedAgain() {
        fcmService().onNewToken("token-2")
        val reported = Preferences.PreferenceItem.StringEnumPreferenceItem.StringPreferenceItem.CryptoTokenLastReportPreference.instance
        awaitNotNull { reported.readValue()?.takeIf { it == "token-2" } } // stored once the server has taken it
        fcmService().onNewToken("token-2")
        fcmService().onNewToken("token-3")
        // token-3 is awaited so that the count below is taken after the later calls have run.
        awaitNotNull { uploads.firstOrNull { "token-3" in it } }
        // uploads is shared by every test in this class, so each test uses token values of its
        // own.
        assertEquals(1, uploads.count { "token-2" in it })
    }

    @Test
    fun aNewPushTokenSubscribesTheWalletsAccountsAgain() {
        val db = WalletDatabase.create(app, "wallet.sqlite3") { it.allowMainThreadQueries() }
        val walletId = db.walletDao().insertWallet(Wallet(secret = Wallet.Secret(byteArrayOf(1)), isImported = true))
        db.walletDao().insertAccount(Account(walletId = walletId, coinType = CoinType.ETH, data = ADDRESS, isActive = true))
        fcmService().onNewToken("token-5")
        // The re-subscription carries the wallet's account along with the new token.
        awaitNotNull { uploads.firstOrNull { "\"token\":\"token-5\"" in it && "\"account\"" in it } }
        fcmService().onNewToken("token-6")
        awaitNotNull { uploads.firstOrNull { "\"token\":\"token-6\"" in it && "\"account\"" in it } }
        db.close()
    }

    @Test
    fun newTokenIsUploadedToTheTokenServer() {
        fcmService().onNewToken("token-1")
        awaitNotNull { uploads.firstOrNull { it.contains("\"fcm_token\":\"token-1\"") } }
    }

    @Test
    fun aChangedPushSettingUploadsFirebasesTokenWithTheSettings() {
        // Firebase's own store holds a registered token, as its servers (not reached from here) would have given it
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java).apply { isAccessible = true }.invoke(null, app)
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", app.getString(R.string.gcm_defaultSenderId), "token-4", version)

        Preferences.PreferenceItem.StringEnumPreferenceItem.Airdrop.setValue(false)
        // Turning off one kind of push uploads the stored token together with that setting as
        // false.
        awaitNotNull { uploads.firstOrNull { "\"fcm_token\":\"token-4\"" in it && "\"airdrop\":false" in it } }
        store.javaClass.getDeclaredMethod("deleteAll").apply { isAccessible = true }.invoke(store) // the store outlives this test's app: the next start would upload its token
    }

    @Test
    fun notificationsTabListsOpensAndDeletes() {
        ShadowChoreographer.setPaused(true) // frames only as the clock moves: the empty state's animation runs forever
        val activity = mainScreen().get()
        activity.mainViewModel.modeState.set(MainTab.Notifications)
        // The fragment is looked up again on every read, because its view may be replaced.
        val tab = { activity.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().first().requireView() }
        val empty = app.getString(R.string.notificationsNothingHere)
        awaitNotNull { empty.takeIf { it in texts(tab()) } }

        deliver(push("rule-2", "Ether"))
        awaitNotNull { "Ether".takeIf { it in texts(tab()) } }
        // Tapping an entry starts an activity with the page's URL in its "url" extra.
        click(tab(), "Ether")
        val opened = awaitNotNull { shadowOf(activity).nextStartedActivity }
        assertEquals("https://example.com/rule-2", opened.getStringExtra("url"))

        click(tab(), "")
        click(awaitNotNull { ShadowDialog.getLatestDialog() }.window!!.decorView, app.getString(R.string.delete))
        awaitNotNull { empty.takeIf { it in texts(tab()) } }
    }

    @Test
    fun permissionPromptShowsWhenNotificationsAreOffAndCountsItsShowing() {
        systemNotifications.setNotificationsEnabled(false)
        val activity = mainScreen().get()
        val root = activity.window.decorView
        val title = app.getString(R.string.onboarding_notifications_title)
        awaitNotNull { title.takeIf { it in texts(root) } }
        // Showing the prompt raises its count from 0 to 1.
        assertEquals(1, Preferences.App.Settings.Ints.NotificationPromptCount.getValue())
        click(root, app.getString(R.string.not_now))
        awaitNotNull { title.takeIf { it !in texts(root) } }
    }

    @Test
    fun permissionPromptIsNotShownAfterTwoShowings() {
        systemNotifications.setNotificationsEnabled(false)
        // Two showings are the limit, so the prompt stays off.
        Preferences.App.Settings.Ints.NotificationPromptCount.setValue(2)
        val root = mainScreen().get().window.decorView
        // Idle so that anything posted at start has run before the prompt's absence is checked.
        ShadowLooper.idleMainLooper()
        assertFalse(app.getString(R.string.onboarding_notifications_title) in texts(root))
    }

    @Test
    fun mainScreenShowsTheCoinPriceBarWithPricesFromTheServerAndClosesIt() {
        val main = mainScreen()
        val start = awaitServiceStart(CoinPriceNotificationBarService.ServiceAction.START_NOTIFICATION.action)
        // Robolectric records service starts without running them, so the service is created here
        // from the intent the main screen sent.
        val service = Robolectric.buildService(CoinPriceNotificationBarService::class.java, start).create().startCommand(0, 1).get()
        // The bar's expanded RemoteViews are inflated into a throwaway parent so their texts can
        // be read.
        val bar = shadowOf(service).lastForegroundNotification.bigContentView.apply(app, FrameLayout(app))
        // BTC comes from the one coin in the local price server's answer.
        assertTrue("BTC" in textViews(bar))

        // Destroying the main screen sends the stop action to the bar service.
        main.destroy()
        awaitServiceStart(CoinPriceNotificationBarService.ServiceAction.STOP_NOTIFICATION.action)
    }

    private fun awaitServiceStart(action: String): Intent =
        awaitNotNull { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == action } }

    private fun textViews(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Compose semantics nodes (unmerged) of every Compose view under [root]. */
    private fun nodes(root: View): List<SemanticsNode> = root.semanticsNodes(merged = false)

    /**
     * Both text and content description count, so nodes that show only an icon can be matched too.
     */
    private fun SemanticsNode.labels(): List<String> = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
        config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }

    private fun texts(root: View) = nodes(root).flatMap { it.labels() }

    /** Clicks the innermost clickable node that shows [label]. */
    private fun click(root: View, label: String) {
        // A node matches if it or any descendant shows the label. The last match in list order is
        // the innermost one.
        val node = nodes(root).last { SemanticsActions.OnClick in it.config && (listOf(it) + descendants(it)).any { n -> label in n.labels() } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    private fun descendants(node: SemanticsNode): List<SemanticsNode> = node.children.flatMap { listOf(it) + descendants(it) }

    companion object {
        private lateinit var server: HttpServer
        /**
         * The server's handler thread appends while test threads read, hence a concurrent queue.
         */
        private val uploads = ConcurrentLinkedQueue<String>()
        /**
         * Each setting maps to a path on the one local server. The price server gets the bare base
         * address.
         */
        private val settings = mapOf(
            "cryptobrowser.pushTokenServer" to "/token",
            "cryptobrowser.coinPriceServer" to "",
            "cryptobrowser.walletScanner" to "/scanner",
        )

        /**
         * 40 hex digits after 0x, the shape of an Ethereum address.
         */
        private const val ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7"

        private const val COINS = """{"data":[{"id":1,"name":"Bitcoin","symbol":"BTC","logo":"","last_updated":"",
            "quote":{"USD":{"price":50000.0,"percent_change_24h":2.5}}}],"status":{"error_code":0,"error_message":"","timestamp":""}}"""

        /** The token server records what it is sent; the price server answers every GET with one coin. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 lets the system pick a free port. Bound to loopback only.
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.createContext("/") { exchange ->
                val body = if (exchange.requestMethod == "POST") {
                    // Every POST body is kept as text, and the answer is an empty JSON object.
                    uploads += exchange.requestBody.readBytes().decodeToString()
                    "{}"
                } else COINS
                val bytes = body.toByteArray()
                // The exact body length is sent, so the response needs no chunking.
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            server.start()
            val base = "http://127.0.0.1:${server.address.port}"
            // Set before any test runs, so the app reads the local server's addresses.
            settings.forEach { (name, path) -> System.setProperty(name, base + path) }
            // The remote flag turns the resident bar on for the coin-price test.
            System.setProperty("cryptobrowser.remoteConfig.feature_flags", """{"resident_bar_enabled":true}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            (settings.keys + "cryptobrowser.remoteConfig.feature_flags").forEach { System.clearProperty(it) }
            server.stop(0)
        }
    }
}
