/*
 * Robolectric tests that start MainActivity with different intents and check where each one lands:
 * onboarding on a first start, a tab showing the given URL, search results, or search mode. Most
 * tests first mark onboarding finished, through finishOnboarding or launch, and then drive the
 * activity through its whole lifecycle. Tabs and suggestions appear asynchronously, so tests poll
 * with awaitNotNull. visit also calls the web view client's page-started and history callbacks by
 * hand, so the app records a visit as it would for a real load. The overflow helpers find menu
 * items by their visible text, and one test draws the whole window into a PNG under target.
 */
package com.opera.cryptobrowser

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.app.SearchManager
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import app.browser.SearchEngineRegistry
import app.tabs.ui.SearchEditText
import app.ui.MainTab
import com.opera.cryptobrowser.ui.coordinator.UiCoordinator
import org.robolectric.RuntimeEnvironment
import com.opera.cryptobrowser.onboarding.OnboardingActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The launcher activity: a first start goes to onboarding; later starts show the main UI and open the URLs they are given. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * JUnit applies this rule around every test in the class.
     */
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Committed synchronously so the flag is stored before the activity reads it; without it
     * MainActivity starts onboarding, as firstStartOpensOnboarding checks.
     */
    private fun finishOnboarding() {
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
    }

    @Test
    fun firstStartOpensOnboarding() {
        // With no onboarding flag, the activity must start OnboardingActivity during setup.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun aSheetAskedForThroughAScopeMadeWhileTheScreenRunsIsShownAtOnce() {
        finishOnboarding()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var shown = false
        // The scope is made after the activity is already resumed, so a requested sheet must be
        // shown synchronously; shown is checked without idling the looper. The returned sheet's
        // dismiss does nothing.
        ActivityModule.uiCoordinatorScoped(activity, UiCoordinator()).showSheet { _, _ ->
            shown = true
            object : UiCoordinator.Sheet { override fun dismiss() = Unit }
        }
        assertTrue(shown)
    }

    @Test
    fun launchShowsMainUiAndSavesPicture() {
        finishOnboarding()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling lets layout run; the window must have a nonzero size before it can be drawn.
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        assertTrue(root.width > 0 && root.height > 0)
        // The decor view is drawn into a bitmap in native graphics mode and written as a PNG under
        // target, creating the directory if needed. Nothing is asserted about the picture.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/main-activity.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun viewIntentOpensTheUrlInATab() {
        finishOnboarding()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/page")).setClass(app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The tab is created asynchronously, so its appearance is awaited before its URL is read.
        val tab = awaitNotNull { activity.tabModel.activeTab.value }
        assertEquals("https://example.com/page", tab.url.value)
    }

    private fun launch(intent: Intent): MainActivity {
        finishOnboarding()
        // setClass changes the caller's intent itself before it is passed on.
        return Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java)).setup().get()
    }

    /**
     * Waits only for an active tab and then reads its URL once, so the URL must already be set
     * when the tab appears.
     */
    private fun MainActivity.awaitTabUrl() = awaitNotNull { tabModel.activeTab.value }.url.value

    @Test
    fun webSearchIntentOpensTheSearchResultsInATab() {
        val activity = launch(Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "crypto news"))
        // The expected URL is built by the current search engine from the same query, so the check
        // holds whichever engine is the default.
        assertEquals(SearchEngineRegistry.instance.buildCurrentSearchUrl("crypto news"), activity.awaitTabUrl())
    }

    @Test
    fun sharedTextAndNavigateIntentsOpenTheirUrls() {
        val shared = launch(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://example.com/shared"))
        assertEquals("https://example.com/shared", shared.awaitTabUrl())
        // This action carries its URL in the url extra rather than as the intent's data.
        val navigate = launch(Intent("navigate").putExtra("url", "https://example.com/pushed"))
        awaitNotNull { navigate.tabModel.activeTab.value?.url?.value?.takeIf { it == "https://example.com/pushed" } } // the shared tab is active first
    }

    @Test
    fun openLinkIntentOpensItsLinkInATab() {
        // open_link carries its URL as the intent's data.
        assertEquals("https://example.com/linked", launch(Intent("open_link", Uri.parse("https://example.com/linked"))).awaitTabUrl())
    }

    @Test
    fun assistIntentShowsTheSearchWhichBackLeaves() {
        val activity = launch(Intent(Intent.ACTION_ASSIST))
        // ASSIST opens search mode, and the back press must return to browser mode instead of
        // leaving the activity.
        assertEquals(MainTab.Search, activity.mainViewModel.mode.value)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(MainTab.Browser, activity.mainViewModel.mode.value)
    }

    /** Opens [url] from a VIEW intent and reports its load as the engine does. */
    private fun visit(url: String): MainActivity {
        // Robolectric's web view loads nothing, so the client callbacks are called directly: the
        // page is reported as started and added to history, with false meaning the load is not a
        // reload.
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        activity.awaitTabUrl()
        val webView = activity.window.decorView.find(WebView::class.java)!!
        shadowOf(webView).webViewClient.apply {
            onPageStarted(webView, url, null)
            doUpdateVisitedHistory(webView, url, false)
        }
        return activity
    }

    @Test
    fun typingInTheSearchFieldSuggestsAVisitedPage() {
        val activity = visit("https://example.com/visited")
        // typed once the visit is stored (the database's thread): the same text typed again runs no new query
        awaitNotNull { runBlocking { activity.historyModel.search("example.com/vis", 1) }.firstOrNull() }
        activity.window.decorView.find(SearchEditText::class.java)!!.setText("example.com/vis")
        // A suggestion is any text view other than the field itself whose text contains the
        // visited URL.
        awaitNotNull { activity.window.decorView.find(TextView::class.java) { it !is SearchEditText && "example.com/visited" in it.text } }
    }

    @Test
    fun typingAPopularSitesNameInTheSearchFieldSuggestsIt() {
        val activity = launch(Intent(Intent.ACTION_MAIN))
        // No page has been visited here, so the suggestion for the typed name cannot come from
        // history.
        activity.window.decorView.find(SearchEditText::class.java)!!.setText("youtube")
        awaitNotNull { activity.window.decorView.find(TextView::class.java) { it !is SearchEditText && "youtube.com" in it.text } }
    }

    @Test
    fun submittingTheSearchFieldOpensAUrlOrTheSearchResults() {
        val activity = launch(Intent(Intent.ACTION_MAIN))
        val field = activity.window.decorView.find(SearchEditText::class.java)!!
        field.setText("example.org")
        // GO submits the field; a bare domain must open as an http URL with a trailing slash.
        field.onEditorAction(EditorInfo.IME_ACTION_GO)
        assertEquals("http://example.org/", activity.awaitTabUrl())
        // Idling runs the mode change that submitting posts.
        ShadowLooper.idleMainLooper()
        assertEquals(MainTab.Browser, activity.mainViewModel.mode.value) // the keyboard goes, and the search with it
    }

    /** Opens the address bar's overflow menu over a loaded page and clicks its item [text]. */
    private fun MainActivity.clickPageOverflow(text: Int) {
        openPageOverflow()
        clickOverflowItem(text)
    }

    /** Clicks the item [text] of the open overflow menu (a switch toggles). */
    private fun MainActivity.clickOverflowItem(text: Int) {
        // Idling lets the menu lay out. The item must be shown, because the same text can also sit
        // in hidden views.
        ShadowLooper.idleMainLooper()
        // A switch item is clicked directly. Otherwise the nearest ancestor with a click listener
        // is clicked, because the text view may only be a label; first throws if no ancestor has a
        // listener.
        val item = window.decorView.find(TextView::class.java) { it.text == getString(text) && it.isShown }!!
        (item as? CompoundButton ?: generateSequence(item as View) { it.parent as? View }.first { it.hasOnClickListeners() }).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun pageOverflowSharesThePageAndOpensANewTab() {
        val activity = visit("https://example.com/shared")
        activity.clickPageOverflow(R.string.overflowShare)
        // Share must start a chooser that wraps a send intent whose text is the page URL.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://example.com/shared", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // New tab hides the page and shows a fresh search field, and submitting that field must
        // open a second tab.
        activity.clickPageOverflow(R.string.newTab)
        assertFalse(activity.pageViewsController.pageVisible.value)
        val field = activity.window.decorView.find(SearchEditText::class.java) { it.isShown }!!
        field.setText("example.org")
        field.onEditorAction(EditorInfo.IME_ACTION_GO)
        awaitNotNull { activity.tabModel.getTabCount().takeIf { it == 2 } }
    }

    @Test
    fun pageOverflowDesktopSiteSwitchAsksForTheDesktopPage() {
        val activity = visit("https://example.com/wide")
        activity.clickPageOverflow(R.string.overflowDesktopSite)
        val tab = activity.tabModel.activeTab.value!!
        // The tab's flag must be set at once, and the web view's user agent must then contain X11.
        assertTrue(tab.isDesktopMode)
        val webView = activity.window.decorView.find(WebView::class.java)!!
        assertTrue("X11" in webView.settings.userAgentString)
    }
}
