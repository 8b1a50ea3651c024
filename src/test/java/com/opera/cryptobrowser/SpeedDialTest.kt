/*
 * Runs the home page's speed dials end to end under Robolectric against a local HTTP server that
 * stands in for the speed-dial service. Each test gets a fresh server and pointer from
 * serveSpeedDials, and stopServer undoes both together with the recomposer factory that
 * cancelEndlessFrameLoops installs. The tests launch MainActivity past onboarding and collect
 * Compose semantics nodes from every window root, so popup menus are searched too. They find a
 * tile by lining it up under its title, fire its semantics actions, and advance the main looper
 * with settle so menus and sheets can appear. Each wait goes through awaitNotNull, whose failure
 * message lists the texts on screen.
 */
package com.opera.cryptobrowser

import android.content.Context
import android.content.Intent
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.CancellationException
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sun.net.httpserver.HttpServer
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
import org.robolectric.shadows.ShadowLooper

/** The home page's speed dials: fetched from the speed-dial server on a first start, opened, removed, renamed. */
@OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpeedDialTest {
    @get:Rule
    val workManager = WorkManagerReset()

    /**
     * Read on each access; the cast throws ClassCastException if the test application is not an
     * App.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Port 0 lets the system choose a free port, read back later from server.address, and backlog
     * 0 takes the system default. JUnit makes a new instance for each test, so every test binds
     * its own server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Request bodies in arrival order; the first test uses single() on it, so it fails unless
     * exactly one fetch reached the server.
     */
    private val requests = mutableListOf<String>()

    @Before
    fun serveSpeedDials() {
        // Each request to this context records its body first and then gets the same fixed reply,
        // whatever the request holds.
        server.createContext("/dials") { exchange ->
            requests += exchange.requestBody.reader().readText()
            // The ${'$'} escapes put a literal dollar sign into the raw string, giving the
            // placeholder $huid$ that the first test expects to be replaced by a hex-and-dash id.
            val body = """{"attributes":{"home_country":"no"},"channels":{"speed_dials":{"checksum":"c1","entries":[
                {"title":"Dapp One","open_url":"https://dapp.example/one?u=${'$'}huid${'$'}"},
                {"title":"Dapp Two","open_url":"https://dapp.example/two"}]}}}""".toByteArray()
            // The length is the byte count of the UTF-8 body, not its character count, and the
            // headers must go out before the body is written.
            exchange.sendResponseHeaders(200, body.size.toLong())
            // Closing the body stream through use completes the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The address is only known after binding, so the property naming the server can only be
        // set once the server has started.
        System.setProperty(ProvidesModule.SPEED_DIAL_SERVER, "http://127.0.0.1:${server.address.port}/dials")
    }

    /** Compose's popups (the tile's menu) wait for frames without end: under Robolectric that loop is cancelled. */
    @Before
    fun cancelEndlessFrameLoops() = WindowRecomposerPolicy.setFactory { view ->
        view.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            // The block is never run; every infinite operation ends at once with a cancellation
            // instead of keeping the looper busy.
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("endless frames")
        })
    }

    @After
    fun stopServer() {
        // The recomposer factory is process-wide state, so without this reset later tests in the
        // same JVM would keep the cancelling factory.
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        System.clearProperty(ProvidesModule.SPEED_DIAL_SERVER)
        server.stop(0)
    }

    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
        // commit writes synchronously, so the flag is stored before the activity below is created
        // and reads it.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        // setClass points any given intent at MainActivity; setup drives the activity through
        // create, start and resume and makes it visible.
        return Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java)).setup().get()
    }

    /**
     * Nodes keep the order of their window roots, so the last matching node tends to come from a
     * later window such as a popup; tile and click rely on this by taking the last match.
     */
    private fun nodes(): List<SemanticsNode> = windows().flatMap { it.semanticsNodes() }

    /** The root views of all windows (menus open in windows of their own). */
    private fun windows(): List<View> {
        // WindowManagerGlobal is a hidden platform class, so it is reached by reflection;
        // invoke(null) calls its static getInstance.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
        return names.map { global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View }
    }

    /**
     * Nodes without text give an empty list rather than null, so texts() can flatten every node.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts() = nodes().flatMap { it.texts() }

    /** The tile (icon) above the title [title] on the home page, once the dials are there. */
    private fun tile(title: String): SemanticsNode {
        // Waits until some node shows the title, taking the last one if several do.
        val label = awaitNotNull { nodes().lastOrNull { title in it.texts() } }
        // The tile is the first long-clickable node whose centre x lies inside the label's
        // horizontal span; for example, a label spanning 40..120 matches a tile centred at 80. The
        // y position is not checked.
        return nodes().first { SemanticsActions.OnLongClick in it.config && it.boundsInRoot.center.x in label.boundsInRoot.left..label.boundsInRoot.right }
    }

    /**
     * 20 steps of 100 ms advance the paused main-looper clock by 2 s in all, running posted work
     * and frames along the way.
     */
    private fun settle() = repeat(20) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }

    @Test
    fun aRemoteSpeedDialOpensItsPageInATab() {
        val activity = launch()
        // The action is nullable in the semantics config; invoking it runs the tile's click as a
        // tap would.
        tile("Dapp One").config[SemanticsActions.OnClick].action!!()
        val tab = awaitNotNull { activity.tabModel.activeTab.value }
        // The server's dials come with the request's attributes; the open URL gets the install's id filled in.
        assertEquals(true, requests.single().contains("\"speed_dials\""))
        assertEquals(true, awaitNotNull { tab.url.value }.matches(Regex("https://dapp\\.example/one\\?u=[0-9a-f-]+")))
    }

    @Test
    fun aRemovedSpeedDialLeavesTheHomePage() {
        launch()
        // A long click opens the tile's menu in its own window; settle lets it show before the
        // menu row is searched.
        tile("Dapp Two").config[SemanticsActions.OnLongClick].action!!()
        settle()
        click(app.getString(R.string.delete))
        // The wait ends only when no node in any window still shows the removed title.
        awaitNotNull { texts().takeIf { "Dapp Two" !in it } }
        assertEquals(true, "Dapp One" in texts())
    }

    @Test
    fun aSpeedDialRenamedInTheEditSheetShowsItsNewTitle() {
        launch()
        tile("Dapp Two").config[SemanticsActions.OnLongClick].action!!()
        settle()
        click(app.getString(R.string.edit_favorite_title))
        // The edit sheet's field is found by its current text, and SetText replaces the whole
        // text.
        nodes().first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Dapp Two" }
            .config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString("My dapp"))
        settle()
        click(app.getString(R.string.save))
        awaitNotNull { texts().takeIf { "Dapp Two" !in it } }
        assertEquals(true, "My dapp" in texts())
    }

    @Test
    fun theOverflowStarAddsThePageToTheSpeedDials() {
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/starred")))
        awaitNotNull { activity.tabModel.activeTab.value }
        activity.openPageOverflow()
        // The page menu's top row: back, forward, reload, star, home.
        val share = activity.window.decorView.find(TextView::class.java) { it.text == app.getString(R.string.overflowShare) && it.isShown }!!
        ((share.parent.parent.parent as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        // A latest dialog of another type fails the cast with ClassCastException instead of being
        // waited past; null keeps the wait going.
        val dialog = awaitNotNull { ShadowDialog.getLatestDialog() as AlertDialog? }
        dialog.window!!.decorView.find(EditText::class.java)!!.setText("Starred page")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait ends once any node shows the given title.
        awaitNotNull { texts().takeIf { "Starred page" in it } }
    }

    private fun click(text: String) {
        // Takes the last clickable node showing the text, so a row in a popup wins over the same
        // text on the page beneath it.
        nodes().last { text in it.texts() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        settle()
    }

    /** The shared wait with the clock held, telling what the screen shows when nothing came. */
    private fun <T : Any> awaitNotNull(value: () -> T?): T = try {
        // The qualified name calls the package-level function; unqualified, the call would resolve
        // to this member and recurse.
        com.opera.cryptobrowser.awaitNotNull(0, value)
    } catch (e: AssertionError) {
        // The original error is replaced, so only the message with the on-screen texts reaches the
        // report.
        throw AssertionError("nothing came: ${texts()}")
    }
}
