package com.opera.cryptobrowser

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.material.tabs.TabLayout
import com.sun.net.httpserver.HttpServer
import app.partner.PartnerTreeManager
import app.tabs.ui.SearchEditText
import dapps.DappRepository
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * The explore screen, opened by the home page's "+" speed dial: the dapp catalogue from the dapps server (less the user's
 * dapps), search, adding dapps or a site of one's own to the speed dials; and the main search field's dapp suggestions.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExploreDappsTest {
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Port 0 lets the system pick a free port, which is read back from server.address. Backlog 0
     * asks for the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Volatile because the server's handler thread increments it while the test thread polls it.
     */
    @Volatile private var iconRequests = 0

    @Before
    fun serveDapps() {
        // Counts icon fetches. It answers 404 with length -1, which sends no body, so the row
        // falls back to another icon and the test only checks that a request arrived.
        server.createContext("/icon.png") { exchange ->
            iconRequests++
            exchange.sendResponseHeaders(404, -1)
            // Closing ends the exchange, because no body stream is written and closed here.
            exchange.close()
        }
        server.createContext("/dapps") { exchange ->
            val base = "http://127.0.0.1:${server.address.port}"
            // Two categories: defi holds dapps 1 (no icon_url) and 2 (icon here), and games holds
            // dapp 3.
            val body = """{"categories":[
                {"name":"defi","dapps":[
                  {"dapp_id":"1","title":"Swap Dapp","url":"https://exchange.example/","categories":["defi"],"user_count_24h":1200,"transaction_24h":45},
                  {"dapp_id":"2","title":"Lend Dapp","url":"https://lend.example/","icon_url":"$base/icon.png","categories":["defi"]}]},
                {"name":"games","dapps":[{"dapp_id":"3","title":"Game Dapp","url":"https://game.example/","categories":["games"]}]}]}""".toByteArray()
            // The length is the byte count of the encoded body, which is what the client reads up
            // to.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // One partner, 7, under the label "lend". Its categories field is a JSON array held as a
        // string, and its URL differs from the catalogue's.
        server.createContext("/tree") { exchange ->
            val body = partnerTree("lend", """{"sites":[{"id":7,"targetURL":"https://lend.example/app","domainURL":"lend.example","title":"Lend Dapp","iconURL":"",
                "categories":"[\"defi\"]","user24h":5,"txn24h":2,"type":["dapp_store"]}]}""")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The repositories read these properties, so they fetch from this server and not the real
        // ones.
        System.setProperty(DappRepository.SERVER_PROPERTY, "http://127.0.0.1:${server.address.port}/dapps")
        System.setProperty(PartnerTreeManager.SERVER_PROPERTY, "http://127.0.0.1:${server.address.port}/tree")
    }

    @After
    fun stopServer() {
        // Cleared so later tests see the defaults, since system properties outlive a test.
        System.clearProperty(DappRepository.SERVER_PROPERTY)
        System.clearProperty(PartnerTreeManager.SERVER_PROPERTY)
        System.clearProperty(ProvidesModule.GOOGLE_SUGGEST_SERVER)
        // The tree is kept by an object (a process's lifetime): a later test starts without it, as a new process would.
        ReflectionHelpers.setStaticField(PartnerTreeManager::class.java, "tree", null)
        // Zero delay: open exchanges are not waited for.
        server.stop(0)
    }

    /** Starts the main screen and taps the home page's "+" speed dial, which opens the explore screen. */
    private fun openExplore(): MainActivity = launch().apply { tapDescribed(R.string.title_add_speed_dial_item) }

    private fun launch(): MainActivity {
        // commit writes the flag before the activity starts; without the flag the first start goes
        // to onboarding.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    }

    /** Taps the Compose node whose content description is the string [description] (once it is there). */
    private fun MainActivity.tapDescribed(description: Int) {
        val text = app.getString(description)
        // Content descriptions are a list, so the string is matched by containment in any of them.
        awaitNotNull {
            window.decorView.semanticsNodes().firstOrNull { text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }.config[SemanticsActions.OnClick].action!!()
    }

    /** The shown text view with [text], after a frame is drawn (the pager's pages are laid out in Compose's draw pass). */
    private fun MainActivity.shown(text: String): TextView? {
        // The bitmap has the decor view's size, so the view must already be laid out with a
        // non-zero size.
        window.decorView.draw(Canvas(Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)))
        // isShown leaves out views whose ancestors are hidden, such as other pages of the pager.
        return window.decorView.find(TextView::class.java) { it.text.toString() == text && it.isShown }
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun theCataloguesCategoriesAndDappsShowInThePager() {
        val activity = openExplore()
        // Waits for the catalogue's two categories, which come from the server after the screen
        // opens.
        val tabs = awaitNotNull { activity.window.decorView.find(TabLayout::class.java) { it.tabCount == 2 } }
        // Category names are shown capitalised: "defi" becomes "Defi".
        assertEquals(listOf("Defi", "Games"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // A dapp without an icon shows its host's initial (E for exchange.example); one with an icon has it fetched from the catalogue's address.
        val row = awaitNotNull { activity.shown("Swap Dapp") }.parent.parent as View
        // The initial is the row's only one-character text.
        assertEquals("E", row.find(TextView::class.java) { it.text.length == 1 }?.text)
        awaitNotNull { activity.shown("Lend Dapp") }
        // Passes once the icon handler has seen a request.
        awaitNotNull { iconRequests.takeIf { it > 0 } }
    }

    @Test
    fun theSearchFieldShowsTheMatchingDapps() {
        val activity = openExplore()
        awaitNotNull { activity.shown("Swap Dapp") }
        // Filtering is by the typed text: "game" matches only Game Dapp.
        activity.window.decorView.find(EditText::class.java) { it.id == R.id.searchEditText }!!.setText("game")
        awaitNotNull { activity.shown("Game Dapp") }
        assertEquals(null, activity.shown("Swap Dapp"))
    }

    @Test
    fun aDappPickedWithDoneBecomesASpeedDialThatOpensInATab() {
        var activity = openExplore()
        (awaitNotNull { activity.shown("Lend Dapp") }.parent.parent as View).performClick()
        // The submit button is only enabled once a dapp is picked, so the wait covers that.
        awaitNotNull { activity.window.decorView.findViewById<TextView>(R.id.submitButton)?.takeIf { it.isEnabled } }.performClick()
        // The new speed dial on the home page: its tile is the clickable above its title.
        val nodes = { activity.window.decorView.semanticsNodes() }
        // The last match in tree order, which is taken as the new speed dial's title.
        val label = awaitNotNull { nodes().lastOrNull { "Lend Dapp" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        // The tile is the first clickable node whose horizontal centre lies within the title's
        // left and right bounds.
        nodes().first { SemanticsActions.OnClick in it.config && it.boundsInRoot.center.x in label.boundsInRoot.left..label.boundsInRoot.right }
            .config[SemanticsActions.OnClick].action!!()
        assertEquals("https://lend.example/", awaitNotNull { activity.tabModel.activeTab.value?.url?.value })
    }

    @Test
    fun theUsersDappsAreLeftOutOfTheCatalogue() {
        val activity = openExplore()
        (awaitNotNull { activity.shown("Lend Dapp") }.parent.parent as View).performClick()
        awaitNotNull { activity.window.decorView.findViewById<TextView>(R.id.submitButton)?.takeIf { it.isEnabled } }.performClick()
        // Opened again once the dapp picked is among the user's speed dials: the catalogue omits it.
        awaitNotNull { ComposeNodes(activity).texts().takeIf { "Lend Dapp" in it } }
        // Reopens the explore screen from the home page's "+" once the new speed dial is shown.
        activity.tapDescribed(R.string.title_add_speed_dial_item)
        awaitNotNull { activity.shown("Swap Dapp") }
        assertEquals(null, activity.shown("Lend Dapp"))
    }

    @Test
    fun theTopBarsAddButtonAddsASiteOfOnesOwnToTheSpeedDials() {
        val activity = openExplore()
        activity.tapDescribed(R.string.explore_add_icon_desc)
        // The sheet's two text fields: the site's name, then its address.
        val fields = awaitNotNull { activity.window.decorView.semanticsNodes().filter { SemanticsActions.SetText in it.config }.takeIf { it.size == 2 } }
        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString("My site"))
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString("mysite.example"))
        // Saved, the sheet gives way to a toast (for two seconds) and the site is a speed dial.
        val save = app.getString(R.string.save)
        // The last clickable node labelled with the save string, which is the sheet's button.
        activity.window.decorView.semanticsNodes().last { SemanticsActions.OnClick in it.config && save in it.texts() }.config[SemanticsActions.OnClick].action!!()
        awaitNotNull { activity.shown(app.getString(R.string.explore_add_site_dialog_success)) }
        awaitNotNull { ComposeNodes(activity).texts().takeIf { "My site" in it } }
    }

    @Test
    fun typingADappsNameInTheSearchFieldSuggestsTheDappFromThePartnerTree() {
        // The suggest server is pointed at a path with no context here, which this server answers
        // with 404, so only local and dapp suggestions remain.
        System.setProperty(ProvidesModule.GOOGLE_SUGGEST_SERVER, "http://127.0.0.1:${server.address.port}/none")
        val activity = launch()
        val field = activity.window.decorView.find(SearchEditText::class.java)!!
        // The dapp suggestions come once the tree has come from its server (at the first start: no tree is stored yet).
        awaitNotNull { PartnerTreeManager.tree }
        // "lend" matches the tree's leaf label.
        field.setText("lend")
        // The field itself is left out, so only a suggestion row can match.
        awaitNotNull { activity.window.decorView.find(TextView::class.java) { it !is SearchEditText && it.text.toString() == "Lend Dapp" && it.isShown } }
    }
}

/** The partner tree as its server sends it: the nodes (a root whose one leaf [label] is partner 7), their labels, the [sites]. */
fun partnerTree(label: String, sites: String): ByteArray = ByteArrayOutputStream().also { bytes ->
    DataOutputStream(bytes).run {
        // Each call writes big-endian. For the label "lend" the bytes up to the sites are 4+8+12+8
        // = 32.
        writeInt(20)
        writeShort(0); writeShort(1); writeInt(0)
        // The leaf's fields: label length, then partner 7.
        writeShort(label.length); writeInt(0); writeShort(0); writeInt(7)
        // writeBytes keeps only the low byte of each char, so the label and sites must be ASCII.
        writeInt(label.length); writeBytes(label)
        // The sites JSON has no length prefix and runs to the end of the stream.
        writeBytes(sites)
    }
}.toByteArray()
