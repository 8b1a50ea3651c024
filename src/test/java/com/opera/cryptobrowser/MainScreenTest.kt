package com.opera.cryptobrowser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import app.browser.SearchEngineRegistry
import app.tabs.ui.SearchEditText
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
import org.robolectric.shadows.ShadowLooper

/** The main screen's private mode, intents and sheets, from the launched MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        return Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java)).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    /** Opens the home screen's overflow menu (beside the search field) and clicks its item [text]. */
    private fun MainActivity.clickHomeOverflow(text: Int) {
        val field = window.decorView.find(SearchEditText::class.java)!!
        val row = field.parent as ViewGroup
        (row.getChildAt(row.indexOfChild(field) + 1) as ImageButton).performClick()
        ShadowLooper.idleMainLooper()
        val item = window.decorView.find(TextView::class.java) { it.text == getString(text) && it.isShown }!!
        generateSequence(item as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun overflowPrivateModeEntersPrivateMode() {
        val activity = launch()
        activity.clickHomeOverflow(R.string.overflowPrivateMode)
        awaitNotNull { activity.privateModeModel.isPrivateMode().takeIf { it } }
    }

    @Test
    fun processTextSearchesAndNdefOpensTheUrl() {
        val text = launch(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "ether price"))
        assertEquals(SearchEngineRegistry.instance.buildCurrentSearchUrl("ether price"), awaitNotNull { text.tabModel.activeTab.value }.url.value)
        val tag = launch(Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("https://example.com/tag")))
        assertEquals("https://example.com/tag", awaitNotNull { tag.tabModel.activeTab.value }.url.value)
    }

    @Test
    fun privacyTopSheetFromTheSecurityIconWarnsOfASiteExcludedFromSecureConnections() {
        val url = "http://example.com/plain"
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        awaitNotNull { activity.tabModel.activeTab.value }
        val webView = activity.window.decorView.find(WebView::class.java)!!
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        activity.siteSettings.setExcludedFromSecureConnections(Uri.parse(url), false, true)
        val row = activity.window.decorView.findViewById<View>(R.id.addressbarEdit)!!.parent.parent as ViewGroup
        val sheet = ComposeNodes(activity)
        awaitNotNull { row.getChildAt(0).performClick(); sheet.settle(); sheet.texts().takeIf { activity.getString(R.string.siteSettingsReEnableWarnings) in it } }
    }

    @Test
    fun leavePrivateModeSheetOnTheTabsScreenLeavesAndClosesThePrivateTabs() {
        val main = launch()
        main.clickHomeOverflow(R.string.overflowPrivateMode)
        awaitNotNull { main.privateModeModel.isPrivateMode().takeIf { it } }
        main.pageViewsController.openNewTab("https://example.com/private")
        awaitNotNull { main.tabModel.activeTab.value?.takeIf { it.isPrivate } }
        main.openTabsScreen()
        val tabs = Robolectric.buildActivity(TabsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        tabs.window.decorView.find(Button::class.java) { it.text == app.getString(R.string.leavePrivateMode) }!!.performClick()
        ComposeNodes(tabs).click(app.getString(R.string.leavePrivateModeAndClean))
        assertFalse(main.privateModeModel.isPrivateMode())
        assertEquals(0, awaitNotNull { tabs.tabModel.getTabCount().takeIf { it == 0 } })
    }
}
