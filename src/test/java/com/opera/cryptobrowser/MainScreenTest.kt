/*
 * Exercises MainActivity's private mode, launch intents, external app links, the privacy top
 * sheet, the first-start sheets and clipboard paste protection under Robolectric. Most tests go
 * through launch, which marks onboarding finished and idles the main looper, then reach menus and
 * dialogs by finding shown TextViews by string resource. Page events are simulated by calling the
 * WebView client's callbacks. Other activities are built from the intents MainActivity records.
 * Toasts, started activities and Compose texts are read through Robolectric's shadows and
 * ComposeNodes.
 */
package com.opera.cryptobrowser

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.TextView
import app.browser.SearchEngineRegistry
import app.history.Preferences
import app.history.Preferences.Prefs.Local.Entries.Booleans.IntroChecked
import app.tabs.ui.SearchEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebSettings

/** The main screen's private mode, intents and sheets, from the launched MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * JUnit rule applied around each test, as in the other test classes here.
     */
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
        // Without this flag the launch goes to onboarding instead of the main screen.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        return Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java)).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    /** The view that shows the text [text] now, if any (a dialog's button). */
    private fun MainActivity.shown(text: Int) = window.decorView.find(TextView::class.java) { it.text == getString(text) && it.isShown }

    /** Opens the home screen's overflow menu (beside the search field) and clicks its item [text]. */
    private fun MainActivity.clickHomeOverflow(text: Int) {
        val field = window.decorView.find(SearchEditText::class.java)!!
        val row = field.parent as ViewGroup
        (row.getChildAt(row.indexOfChild(field) + 1) as ImageButton).performClick()
        ShadowLooper.idleMainLooper()
        val item = window.decorView.find(TextView::class.java) { it.text == getString(text) && it.isShown }!!
        // The walk starts at the item's text view and climbs to the first view with a click
        // listener, which may be the text view itself or a container row.
        generateSequence(item as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun overflowPrivateModeEntersPrivateMode() {
        val activity = launch()
        activity.clickHomeOverflow(R.string.overflowPrivateMode)
        // takeIf gives null while isPrivateMode is still false, so the check repeats until the
        // mode has switched.
        awaitNotNull { activity.privateModeModel.isPrivateMode().takeIf { it } }
    }

    @Test
    fun processTextSearchesAndNdefOpensTheUrl() {
        // The PROCESS_TEXT text is searched with the current engine. The NDEF intent carries its
        // URL as data and opens it directly.
        val text = launch(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "ether price"))
        assertEquals(SearchEngineRegistry.instance.buildCurrentSearchUrl("ether price"), awaitNotNull { text.tabModel.activeTab.value }.url.value)
        val tag = launch(Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("https://example.com/tag")))
        assertEquals("https://example.com/tag", awaitNotNull { tag.tabModel.activeTab.value }.url.value)
    }

    /** Opens [url] from a VIEW intent, runs [before], then opens the privacy top sheet from the security icon once it shows [text]. */
    private fun openPrivacySheet(url: String, text: Int, before: (MainActivity) -> Unit = {}): Pair<MainActivity, ComposeNodes> {
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        awaitNotNull { activity.tabModel.activeTab.value }
        val webView = activity.window.decorView.find(WebView::class.java)!!
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        before(activity)
        // The security icon is taken as the first child of the row two levels above the address
        // bar's edit field.
        val row = activity.window.decorView.findViewById<View>(R.id.addressbarEdit)!!.parent.parent as ViewGroup
        val sheet = ComposeNodes(activity)
        // Each pass clicks the icon again and lets the sheet settle. The loop ends once the
        // sheet's texts contain the awaited string.
        awaitNotNull { row.getChildAt(0).performClick(); sheet.settle(); sheet.texts().takeIf { activity.getString(text) in it } }
        return activity to sheet
    }

    @Test
    fun privacyTopSheetFromTheSecurityIconWarnsOfASiteExcludedFromSecureConnections() {
        val url = "http://example.com/plain"
        val (activity, sheet) = openPrivacySheet(url, R.string.siteSettingsReEnableWarnings) {
            // Done before the sheet opens: the site is stored as excluded from secure connections,
            // which makes the sheet offer to re-enable warnings.
            it.siteSettings.setExcludedFromSecureConnections(Uri.parse(url), false, true)
        }
        sheet.click(activity.getString(R.string.siteSettingsReEnableWarnings))
        // Whether warnings were re-enabled is read from the stored site settings through
        // runBlocking, not from the sheet's texts.
        awaitNotNull { runBlocking { activity.siteSettings.loadSettings(Uri.parse(url), false) }!!.takeIf { !it.excludedFromSecureConnections } }
        // The details link is clicked by its full text: the insecure description, a space, then
        // the details string.
        sheet.click(activity.getString(R.string.siteSettingsSecurityDescriptionInsecure) + " " + activity.getString(R.string.details))
        awaitNotNull { sheet.settle(); sheet.texts().takeIf { activity.getString(R.string.siteSecurityDialogCertificateDescriptionInsecure) in it } }
    }

    @Test
    fun privacyTopSheetsBlockingSwitchesFollowTheAdAndTrackerBlockingSettings() {
        val (activity, sheet) = openPrivacySheet("https://example.com/", R.string.ads_block_title)
        val (ads, trackers) = listOf(R.string.ads_block_title, R.string.trackers_block_title).map { activity.getString(it) }
        val turnedOff = activity.getString(R.string.adOrTrackerTurnedOffDescription)
        assertTrue(trackers in sheet.texts())
        // Both blocking settings start on, so no text in the sheet contains the turned-off notice.
        assertFalse(sheet.texts().any { turnedOff in it })
        // Ad blocking turned off in the settings: its switch goes, the sheet says so.
        Preferences.PreferenceItem.ValueSettings.StringEnumPreferenceItem.AdBlocking.set(false)
        // The notice is looked for as a substring of any text. The ads title must be gone at the
        // same time, and the trackers switch must stay.
        awaitNotNull { sheet.settle(); sheet.texts().takeIf { texts -> ads !in texts && texts.any { turnedOff in it } } }
        assertTrue(trackers in sheet.texts())
    }

    @Test
    fun firstStartShowsTheWhatsNewSheetUntilStartBrowsingIsClicked() {
        // With IntroChecked false, the launch shows the what's-new sheet and its start-browsing
        // button.
        IntroChecked.set(false)
        val activity = launch()
        activity.shown(R.string.welcomeStartBrowsing)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(activity.shown(R.string.welcomeStartBrowsing))
        // A second launch after the click has no such button, so the dismissal persists beyond the
        // first activity.
        assertNull(launch().shown(R.string.welcomeStartBrowsing))
    }

    @Test
    fun anOutdatedWebViewGetsTheUpdateSheetOnceTheWhatsNewSheetClosesAndItsButtonOpensTheStore() {
        // The default user agent names an old Chrome version, so the app treats the WebView as
        // outdated.
        ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 (Linux; Android 9) AppleWebKit/537.36 Chrome/70.0.3538.110 Mobile Safari/537.36")
        IntroChecked.set(false)
        val activity = launch()
        activity.shown(R.string.welcomeStartBrowsing)!!.performClick()
        // The update sheet appears only after the what's-new sheet closes, so its button is
        // awaited after that click.
        awaitNotNull { activity.shown(R.string.common_google_play_services_update_button) }.performClick()
        ShadowLooper.idleMainLooper()
        // The button starts a market: details intent for the WebView package.
        assertEquals("market://details?id=com.google.android.webview", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** Installs an app that opens exampleapp: links; returns such a link. */
    private fun installLinkHandler(): String {
        // An exported activity with a VIEW filter for the exampleapp scheme, in the BROWSABLE and
        // DEFAULT categories, lets the package manager resolve exampleapp: links to it.
        val handler = ActivityInfo().apply {
            packageName = "com.example.app"; name = "com.example.app.Open"; exported = true
            applicationInfo = ApplicationInfo().also { it.packageName = packageName }
        }
        shadowOf(app.packageManager).addOrUpdateActivity(handler)
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName(handler.packageName, handler.name),
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("exampleapp") })
        return "exampleapp://open/item"
    }

    @Test
    fun aLinkToAnAppAsksFirstWhenLinksDoNotOpenInAppsAndJustOnceOpensIt() {
        // Setting linkPreference to false gives the case named in the test: links do not open in
        // apps straight away.
        Preferences.PreferenceItem.StringEnumPreferenceItem.linkPreference.instance.set(false)
        val link = installLinkHandler()
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/page")))
        awaitNotNull { activity.tabModel.activeTab.value }
        val webView = activity.window.decorView.find(WebView::class.java)!!
        val client = shadowOf(webView).webViewClient
        // The link is left to the engine, which can't load it: then the user is asked
        assertFalse(client.shouldOverrideUrlLoading(webView, link))
        // The failed load is reported as ERROR_UNSUPPORTED_SCHEME after its page start, the pair
        // of events that brings up the dialog.
        client.onPageStarted(webView, link, null)
        client.onReceivedError(webView, WebViewClient.ERROR_UNSUPPORTED_SCHEME, "", link)
        awaitNotNull { activity.shown(R.string.startExternalActivityDialogJustOnce) }.performClick()
        ShadowLooper.idleMainLooper()
        // Just once starts the app with the link as its data and closes the dialog.
        assertEquals(link, shadowOf(activity).nextStartedActivity.dataString)
        assertNull(activity.shown(R.string.startExternalActivityDialogJustOnce))
    }

    @Test
    fun aLinkToAnAppFromAPrivateTabAsksBeforeOpeningIt() {
        val link = installLinkHandler()
        val activity = launch()
        activity.clickHomeOverflow(R.string.overflowPrivateMode)
        awaitNotNull { activity.privateModeModel.isPrivateMode().takeIf { it } }
        activity.pageViewsController.openNewTab("https://example.com/private")
        // The page is taken once it belongs to a private tab; its WebView's client is the one
        // checked next.
        val page = awaitNotNull { activity.activePageViewModel.getActivePage().value?.takeIf { it.tab.isPrivate } }
        // In a private tab the client intercepts the link itself, returning true, and shows the
        // dialog at once, with no failed load needed.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, link))
        activity.shown(R.string.startExternalActivityFromPrivateModeDialogOpen)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(link, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aCopiedWalletAddressChangedWhileAwayIsReportedOnReturnAndWhenPasted() {
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        // Kept as a controller rather than just the activity, so the test can later drive pause,
        // stop, restart, start and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, MainActivity::class.java)).setup()
        val menu = PopupMenu(app, controller.get().window.decorView).menu
        val copy = menu.add(Menu.NONE, 1, 0, android.R.string.copy)
        val paste = menu.add(Menu.NONE, 2, 0, android.R.string.paste)
        // The PopupMenu's Menu, with copy and paste items added, is handed to onActionModeStarted
        // inside a TextActionMode, so the activity gets items it can react to.
        controller.get().onActionModeStarted(TextActionMode(menu))
        menu.performIdentifierAction(copy.itemId, 0)
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // After the copy item runs, the clipboard gets 0x followed by 40 hex digits, the shape of
        // a wallet address.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "0x" + "ab".repeat(20)))
        controller.pause().stop()
        // While the activity is stopped, the clip changes to a different address of the same
        // shape.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "0x" + "cd".repeat(20)))
        // The latest toast is still the copy notice, so the change is not reported while the
        // activity is away.
        assertEquals(app.getString(R.string.paste_protection_wallet_number_copied), ShadowToast.getTextOfLatestToast())
        controller.restart().start().resume()
        // On resume the activity reports that the copied data was modified.
        assertEquals(app.getString(R.string.paste_protection_data_modified), ShadowToast.getTextOfLatestToast())
        menu.performIdentifierAction(paste.itemId, 0)
        // Pasting the changed address gives a separate notice of its own.
        assertEquals(app.getString(R.string.paste_protection_modified_wallet_number_pasted), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leavePrivateModeSheetOnTheTabsScreenLeavesAndClosesThePrivateTabs() {
        val main = launch()
        main.clickHomeOverflow(R.string.overflowPrivateMode)
        awaitNotNull { main.privateModeModel.isPrivateMode().takeIf { it } }
        main.pageViewsController.openNewTab("https://example.com/private")
        awaitNotNull { main.tabModel.activeTab.value?.takeIf { it.isPrivate } }
        main.openTabsScreen()
        // openTabsScreen's start of TabsActivity is recorded by Robolectric, and the test builds
        // that activity from the recorded intent.
        val tabs = Robolectric.buildActivity(TabsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        tabs.clickMenuItem(R.string.leavePrivateMode)
        // The leave item opens a Compose sheet, and its leave-and-clean action is clicked by its
        // text.
        ComposeNodes(tabs).click(app.getString(R.string.leavePrivateModeAndClean))
        // Private mode is already off when the click returns, while the tab count reaching zero is
        // waited for.
        assertFalse(main.privateModeModel.isPrivateMode())
        assertEquals(0, awaitNotNull { tabs.tabModel.getTabCount().takeIf { it == 0 } })
    }
}
