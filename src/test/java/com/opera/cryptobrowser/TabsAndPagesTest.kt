/*
 * Tests the browser's pages in tabs by calling the WebView clients' callbacks in the order the
 * engine would, since Robolectric's WebView loads nothing on its own. EngineWebView, installed
 * through @Config, adds what these checks read: a settable load progress, and saved state made of
 * the last loaded url's bytes, from which a restored page loads that url again. start launches
 * MainActivity past onboarding, page waits for the page on screen once it has a loaded url, and
 * load plays out one whole page load. views walks a view tree and click taps a text's clickable
 * ancestor; both run posted main-looper work before the assertions read the models.
 */
package com.opera.cryptobrowser

import android.app.AlertDialog
import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebBackForwardList
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.TextView
import app.browser.SearchEngineRegistry
import app.pageview.ActivePageViewModel.SecurityState
import app.history.Sitecheck
import app.pageview.PageView
import app.pageview.PageViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers

/** Pages in tabs: opening, closing and restoring tabs, the page's navigation handling, its state for the UI, private mode. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EngineWebView::class])
class TabsAndPagesTest {
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App

    /** Starts the main screen with a VIEW intent for [url] (or none) and waits for the page it shows. */
    private fun start(url: String? = null): ActivityController<MainActivity> {
        // commit writes synchronously, so the flag is stored before the activity is built and
        // reads it.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        // Without a url the main screen starts with a MAIN intent and restores or shows what it
        // has; with one, a VIEW intent opens that url.
        val intent = (if (url == null) Intent(Intent.ACTION_MAIN) else Intent(Intent.ACTION_VIEW, Uri.parse(url))).setClass(app, MainActivity::class.java)
        // Returns the controller rather than the activity so tests can drive the lifecycle and
        // deliver new intents.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun launch(url: String? = null): MainActivity = start(url).get()

    /** The page on screen (not [unlike]), once it has loaded its tab's url or state. */
    private fun MainActivity.page(unlike: PageView? = null): PageView =
        awaitNotNull { activePageViewModel.getActivePage().value?.takeIf { it !== unlike && shadowOf(it).lastLoadedUrl != null } }

    /**
     * The client the page itself installed, as recorded by the shadow.
     */
    private val PageView.client: WebViewClient get() = shadowOf(this).webViewClient
    private val PageView.engine get() = Shadow.extract<EngineWebView>(this)

    /** Runs a load of [url] through the page's clients as the engine reports it. */
    private fun PageView.load(url: String) {
        // Skipped when the shadow already records this url, such as the url the activity opened,
        // so no second loadUrl is made.
        if (shadowOf(this).lastLoadedUrl != url) loadUrl(url)
        // The interception and start come first, then history and progress, then finish, as the
        // engine reports a load.
        client.shouldInterceptRequest(this, request(url, gesture = false))
        client.onPageStarted(this, url, null)
        client.doUpdateVisitedHistory(this, url, false)
        // Set before onProgressChanged so a read of the view's progress during the callback
        // already gives 100.
        engine.loadProgress = 100
        shadowOf(this).webChromeClient.onProgressChanged(this, 100)
        client.onPageFinished(this, url)
        // Runs the work the callbacks posted to the main looper before the test reads any state.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun urlsAndSearchesOpenInTheCurrentTabOrInANewOne() {
        val main = launch("https://example.com/a")
        val first = main.page()
        assertTrue(first.isShown)
        // Text that is not a url becomes a search in the current tab, so the tab count stays at
        // one.
        main.pageViewsController.loadUrl("crypto news")
        assertEquals(SearchEngineRegistry.instance.buildCurrentSearchUrl("crypto news"), shadowOf(first).lastLoadedUrl)
        assertEquals(1, main.tabModel.getTabCount())

        // A bare host gains the http scheme and a trailing slash, as the next assertion shows.
        main.pageViewsController.openNewTab("example.org")
        val second = main.page(unlike = first)
        assertEquals("http://example.org/", shadowOf(second).lastLoadedUrl)
        assertEquals(2, main.tabModel.getTabCount())
    }

    @Test
    fun aLoadedPageSavesItsStateAndComesBackAfterItsTabWasClosedAndTheAppRestarted() {
        val controller = start("https://example.com/a")
        val main = controller.get()
        val first = main.page()
        // The load records lastLoadedUrl, which EngineWebView.saveState needs in order to write
        // any state.
        first.load("https://example.com/a")

        main.pageViewsController.openNewTab("https://example.com/b")
        val second = main.page(unlike = first)
        // Closing the new tab brings back the same PageView instance for the first tab.
        main.pageViewsController.closeTab(second.tab.id)
        assertSame(first, main.page())
        assertEquals(1, main.tabModel.getTabCount())

        // The whole teardown, including saving instance state, runs before a new activity starts
        // with a plain MAIN intent.
        controller.pause().stop().saveInstanceState(Bundle()).destroy()
        val restarted = launch()
        // unlike = first requires a new PageView instance, since the old activity's page must not
        // count.
        val restored = restarted.page(unlike = first)
        assertEquals(first.tab.id, restored.tab.id)
        // The saved bytes went through restoreState, which decoded them back into this url.
        assertEquals("https://example.com/a", restored.engine.restoredFrom)
    }

    /** A request for [url] as the engine hands it to the page's client. */
    private fun request(url: String, gesture: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = gesture
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun intentLinksOpenTheirAppElseTheFallbackUrlElseTheStoreListing() {
        val main = launch("https://example.com/")
        val page = main.page()
        page.load("https://example.com/")
        // A fake installed activity, exported so other apps may start it, with its application's
        // package matching its own.
        val scanner = ActivityInfo().apply {
            packageName = "com.example.scanner"; name = "com.example.scanner.Scan"; exported = true
            applicationInfo = ApplicationInfo().also { it.packageName = packageName }
        }
        shadowOf(app.packageManager).addOrUpdateActivity(scanner)
        // The filter lets a VIEW intent with the zxing scheme resolve to the fake activity.
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName(scanner.packageName, scanner.name),
            android.content.IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("zxing") })

        // true means the page handled the link itself instead of loading it.
        assertTrue(page.client.shouldOverrideUrlLoading(page, request("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end")))
        assertEquals("com.example.scanner", shadowOf(main).nextStartedActivity.`package`)

        val fallback = "https://example.org/get-the-app"
        // No activity handles the scheme absent, so the page loads the decoded fallback url.
        assertTrue(page.client.shouldOverrideUrlLoading(page, request("intent://open/#Intent;scheme=absent;S.browser_fallback_url=${Uri.encode(fallback)};end")))
        assertEquals(fallback, shadowOf(page).lastLoadedUrl)

        // With no handler and no fallback, the package name leads to a market listing whose q
        // parameter is pname followed by the package.
        assertTrue(page.client.shouldOverrideUrlLoading(page, request("intent://open/#Intent;scheme=absent;package=com.example.absent;end")))
        val store = shadowOf(main).nextStartedActivity.data!!
        assertEquals("market" to "pname:com.example.absent", store.scheme to store.getQueryParameter("q"))
    }

    /**
     * Keeps only the first decision: null means none yet, and later proceed or cancel calls leave
     * it unchanged.
     */
    private class Answer : SslErrorHandler() {
        var proceeded: Boolean? = null
        override fun proceed() { if (proceeded == null) proceeded = true }
        override fun cancel() { if (proceeded == null) proceeded = false }
    }

    @Test
    fun anSslErrorAsksTheUserAndAnAllowedOneIsLetThroughAfterwards() {
        val main = launch("https://example.com/")
        val page = main.page()
        page.load("https://example.com/")
        // Builds an untrusted-certificate error for a certificate issued to the given name by Test
        // CA, always for the same url.
        val error = { cert: String -> SslError(SslError.SSL_UNTRUSTED, SslCertificate(cert, "Test CA", "", ""), "https://example.com/") }
        val asked = Answer()
        page.client.onReceivedSslError(page, asked, error("example.com"))
        ShadowLooper.idleMainLooper()
        assertEquals(SecurityState.SslError, main.activePageViewModel.getSecurityState())
        click(main.window.decorView, main.getString(R.string.sslErrorProceedAnywayV2))
        // Clicking proceed anyway answers the waiting handler.
        assertEquals(true, asked.proceeded)

        val again = Answer()
        page.client.onReceivedSslError(page, again, error("example.com"))
        // The same certificate is let through at once, with no dialog and no looper idling.
        assertEquals(true, again.proceeded)
        val otherCertificate = Answer()
        page.client.onReceivedSslError(page, otherCertificate, error("evil.example"))
        // A different certificate gets no answer until the user decides.
        assertNull(otherCertificate.proceeded)
        click(main.window.decorView, main.getString(R.string.sslErrorDialogDismissButtonV2))
        // Dismissing the dialog cancels that handler.
        assertEquals(false, otherCertificate.proceeded)
    }

    @Test
    fun httpAuthAsksForTheNameAndPassword() {
        val main = launch("https://example.com/")
        val page = main.page()
        page.load("https://example.com/")
        // A navigation to the private url is made before the server's auth request arrives.
        page.client.shouldOverrideUrlLoading(page, request("https://example.com/private"))
        var given: Pair<String?, String?>? = null
        page.client.onReceivedHttpAuthRequest(page, object : HttpAuthHandler() {
            // Only the first answer counts; cancel stores a pair of nulls so that a cancellation
            // still shows as an answer.
            override fun proceed(username: String?, password: String?) { if (given == null) given = username to password }
            override fun cancel() { if (given == null) given = null to null }
        }, "example.com", "realm")
        ShadowLooper.idleMainLooper()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // views lists the tree depth-first, so the first field found is taken as the name and the
        // second as the password.
        val fields = views(dialog.window!!.decorView).filterIsInstance<EditText>()
        fields[0].setText("alice")
        fields[1].setText("secret")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("alice" to "secret", given)
    }

    @Test
    fun aFailedLoadShowsTheErrorPage() {
        val main = launch("https://unreachable.example/")
        val page = main.page()
        page.client.onPageStarted(page, "https://unreachable.example/", null)
        // Uses the four-argument error callback with a host-lookup failure for the page's own url.
        page.client.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://unreachable.example/")
        ShadowLooper.idleMainLooper()
        // The error makes the page reload once.
        assertEquals(1, shadowOf(page).reloadInvocations)
        // On that reload, interception returns a generated response instead of null, and its HTML
        // names the unreachable host.
        val response = page.client.shouldInterceptRequest(page, request("https://unreachable.example/", gesture = false))!!
        val html = response.data.readBytes().decodeToString()
        assertTrue(html, "unreachable.example" in html)
    }

    @Test
    fun aFlaggedSiteShowsTheFraudWarningUntilTheUserGoesOn() {
        val url = "https://phish.example/login"
        val main = launch(url)
        val page = main.page()
        // The site check's verdict, as the check would report it
        val sitecheck = ReflectionHelpers.getField<Sitecheck>(page.client, "sitecheck")
        sitecheck.report("phish.example", Sitecheck.Advisory(Sitecheck.ThreatType.PHISHING, "Checker", "https://checker.example/", "https://checker.example/logo.png"))
        page.client.shouldInterceptRequest(page, request(url, gesture = false))
        page.client.onPageStarted(page, url, null)
        // The flagged load leads to exactly one reload, which is awaited.
        awaitNotNull { shadowOf(page).reloadInvocations.takeIf { it == 1 } }
        // The reload's intercepted response is the warning page with the phishing title.
        val html = page.client.shouldInterceptRequest(page, request(url, gesture = false))!!.data.readBytes().decodeToString()
        assertTrue(html, main.getString(R.string.fraudWarningPhishingTitle) in html)

        (page.client as PageViewClient).proceed()
        assertNull(sitecheck.getAdvisory(Uri.parse(url)))
        assertEquals(2, shadowOf(page).reloadInvocations)
    }

    @Test
    fun aGoneRendererBringsTheTabBackInANewPage() {
        val main = launch("https://example.com/a")
        val page = main.page()
        page.load("https://example.com/a")
        // Returning true tells the engine the app handled the gone renderer; otherwise Android
        // ends the app's process.
        assertTrue(page.client.onRenderProcessGone(page, object : RenderProcessGoneDetail() {
            override fun didCrash() = true
            override fun rendererPriorityAtExit() = 0
        }))
        // A new PageView comes up for the same tab, since the old one's renderer is gone.
        val again = main.page(unlike = page)
        assertEquals(page.tab.id, again.tab.id)
        // Either restoring saved state or a plain load of the url counts as bringing the tab back.
        assertEquals("https://example.com/a", again.engine.restoredFrom ?: shadowOf(again).lastLoadedUrl)
    }

    @Test
    fun thePageStateShowsTheSecurityAndProgressOfTheActivePage() {
        val main = launch("https://example.com/")
        val page = main.page()
        val model = main.activePageViewModel
        page.client.onPageStarted(page, "https://example.com/", null)
        // Set first so that the view reports the same 40 the callback carries.
        page.engine.loadProgress = 40
        shadowOf(page).webChromeClient.onProgressChanged(page, 40)
        ShadowLooper.idleMainLooper()
        // 40 out of 100 gives 0.4, within the 0.01 tolerance.
        assertEquals(0.4f, model.getProgress().value.progress, 0.01f)
        page.load("https://example.com/")
        shadowOf(page).webChromeClient.onProgressChanged(page, 100) // the engine tells the full progress after the finish too
        // The extra full-progress report after the finish leaves the page not loading.
        assertEquals(false, page.loadingState.value)
        assertEquals(SecurityState.Secure, model.getSecurityState())
        // An http resource on an https page turns the state insecure.
        page.client.onLoadResource(page, "http://example.com/plain.js")
        assertEquals(SecurityState.Insecure, model.getSecurityState())
        page.load("http://example.com/")
        // A page loaded over http is insecure in its own right.
        assertEquals(SecurityState.Insecure, model.getSecurityState())
        assertEquals("http://example.com/", model.getUrl())
    }

    @Test
    fun privateTabsAreKeptApartAndLeavingPrivateModeClearsTheirCookies() {
        val controller = start("https://example.com/")
        val main = controller.get()
        val regular = main.page()
        // The new intent switches the main screen to private mode.
        controller.newIntent(Intent("open_private_mode").setClass(app, MainActivity::class.java))
        ComposeNodes(main).settle()
        assertEquals(true, main.tabModel.isPrivate().value)
        main.pageViewsController.openNewTab("https://private.example/")
        val private = main.page(unlike = regular)
        assertTrue(private.tab.isPrivate)
        // The cookie that leaving private mode with cleaning must remove.
        CookieManager.getInstance().setCookie("https://private.example/", "session=1")
        main.browserViewModel.setLeavePrivateMode()
        ComposeNodes(main).settle()
        ComposeNodes(main).click(main.getString(R.string.leavePrivateModeAndClean))
        // Waits until the cookie is gone; Unit serves as the non-null value that ends the wait.
        awaitNotNull { if (CookieManager.getInstance().getCookie("https://private.example/") == null) Unit else null }
        assertEquals(false, main.tabModel.isPrivate().value)
        // Only the regular tab remains, with its id unchanged.
        assertEquals(listOf(regular.tab.id), (0 until main.tabModel.getTabCount()).map { main.tabModel.getTabAt(it).id })
        // The home screen shows: the private page is gone from the screen and from the active tab.
        awaitNotNull { Unit.takeIf { main.tabModel.activeTab.value == null } }
        assertNull(main.activePageViewModel.getActivePage().value)
        assertFalse(main.pageViewsController.pageVisible.value)
        // The private page is detached from the view tree, not only hidden.
        assertNull(private.parent)
    }

    @Test
    fun anImageSavedFromTheLongPressMenuGoesToTheDownloadDialog() {
        // A local server answers /cat.png with four bytes typed as image/png.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/cat.png") { ex -> ex.responseHeaders.add("Content-Type", "image/png"); ex.sendResponseHeaders(200, 4); ex.responseBody.use { it.write(byteArrayOf(1, 2, 3, 4)) } }
            start()
        }
        try {
            val main = launch("https://example.com/")
            val page = main.page()
            // The shadow's hit test makes the page report an image at the server's url under the
            // long press.
            shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "http://127.0.0.1:${server.address.port}/cat.png"))
            // the engine hands a long press to the view's listener
            assertTrue(shadowOf(page).onLongClickListener.onLongClick(page))
            // Picks the first row of the long-press menu dialog.
            ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 0, 0)
            // The download dialog shows the file name taken from the url's last segment.
            awaitNotNull { views(main.window.decorView).firstOrNull { it is TextView && it.isShown && "cat.png" in it.text } }
            assertNotNull(views(main.window.decorView).firstOrNull { it is TextView && it.isShown && it.text == main.getString(R.string.downloadButton) })
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0)
        }
    }

    /**
     * Depth-first, parents before children: a root with children A (holding a1) and B gives root,
     * A, a1, B.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the view showing [text] (or its clickable parent) and runs what the click starts. */
    private fun click(root: View, text: String) {
        // Waits for the first view whose text equals the given text exactly.
        val view = awaitNotNull { views(root).firstOrNull { it is TextView && it.text.toString() == text } }
        // Climbs from the text view to the nearest ancestor with a click listener; first throws if
        // none up to the root has one.
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Runs what the click posted, such as a handler decision or a dialog dismissal, before the
        // caller checks.
        ShadowLooper.idleMainLooper()
    }
}

/**
 * Robolectric's WebView with what more the engine does here: it tells its load progress, and saves its state as the
 * bytes that the app stores with the tab (here the url), from which a new page comes back.
 */
@Implements(WebView::class)
class EngineWebView : ShadowWebView() {
    /** The load progress that the engine reports (0 to 100). */
    var loadProgress = 0
    /** The url of the state that the page came back from. */
    var restoredFrom: String? = null

    /**
     * Replaces WebView's progress getter, so the value read from the view is the one the test set.
     */
    @Implementation
    protected fun getProgress(): Int = loadProgress

    @Implementation
    override fun saveState(outState: Bundle): WebBackForwardList {
        // Nothing is written when no url has loaded, so the state then carries no url.
        lastLoadedUrl?.let { outState.putByteArray("WEBVIEW_CHROMIUM_STATE", it.toByteArray()) }
        return super.saveState(outState)
    }

    @Implementation
    override fun restoreState(inState: Bundle): WebBackForwardList {
        restoredFrom = inState.getByteArray("WEBVIEW_CHROMIUM_STATE")?.decodeToString()
        // After the normal restore, a saved url is loaded again; this records lastLoadedUrl, which
        // page() waits for.
        return super.restoreState(inState).also { restoredFrom?.let { loadUrl(it) } }
    }
}
