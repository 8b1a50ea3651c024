package com.opera.cryptobrowser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The tabs screen, opened from the main screen as the app opens it: the tab cards, its overflow menu, private mode. */
@RunWith(RobolectricTestRunner::class)
class TabsActivityTest {
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun viewIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, MainActivity::class.java)

    /** The main screen with a tab for each of [urls] (opened in the current mode). */
    private fun startMain(vararg urls: String): ActivityController<MainActivity> {
        // commit() stores the flag synchronously, before the activity starts.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        // urls[0] is the launch intent, so at least one url is required; an empty call throws.
        val main = Robolectric.buildActivity(MainActivity::class.java, viewIntent(urls[0])).setup()
        // Each further url reaches the running activity as a new intent.
        urls.drop(1).forEach { main.newIntent(viewIntent(it)) }
        // The wait ends only once every url has its own tab.
        awaitNotNull { main.get().tabModel.takeIf { it.getTabCount() == urls.size } }
        return main
    }

    /** The tabs screen as the main screen starts it. */
    private fun MainActivity.openTabs(): TabsActivity {
        openTabsScreen()
        // The shadow only records the start; the test builds the tabs screen itself from that
        // recorded intent.
        val started = shadowOf(this).nextStartedActivity
        assertEquals(TabsActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(TabsActivity::class.java, started).setup().get()
    }

    private val TabsActivity.cards: List<View>
        get() = findViewById<RecyclerView>(R.id.tabsRecycler)!!.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * A card's first TextView is its title, which holds the tab's url here.
     */
    private fun View.titleText() = find(TextView::class.java)!!.text.toString()

    private fun TabsActivity.card(url: String): View = awaitNotNull { cards.firstOrNull { it.titleText() == url } }

    private fun TabsActivity.text(res: Int): View? =
        window.decorView.find(TextView::class.java) { it.isShown && it.text == getString(res) }

    @Test
    fun cardsSwitchAndCloseTabsAndTheMenuOpensDownloadsAndSettings() {
        val urls = listOf("https://one.example/", "https://two.example/", "https://three.example/")
        val main = startMain(*urls.toTypedArray())
        var tabs = main.get().openTabs()
        // The list starts at the card of the tab shown on the main screen (the last one opened)
        tabs.card(urls[2])

        tabs.clickMenuItem(R.string.overflowDownloads)
        // Each nextStartedActivity takes the next recorded start, so each menu item is checked on
        // its own intent.
        assertEquals(DownloadsActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component!!.className)
        tabs.clickMenuItem(R.string.overflowSettings)
        assertEquals("open_settings", shadowOf(tabs).nextStartedActivity.action)

        // A card's close control closes its tab; tapping a card shows its tab on the main screen.
        tabs.card(urls[2]).find(ImageButton::class.java)!!.performClick()
        awaitNotNull { tabs.cards.takeIf { cards -> cards.none { it.titleText() == urls[2] } } }
        assertEquals(urls.take(2), (0 until tabs.tabModel.getTabCount()).map { tabs.tabModel.getTabAt(it).url.value })
        // Closing the tab shown on the main screen also clears its active page there.
        assertEquals(null, main.get().activePageViewModel.activePageId.value) // its page left the main screen too
        tabs.card(urls[0]).performClick()
        val switch = awaitNotNull { shadowOf(tabs).nextStartedActivity }
        assertTrue(tabs.isFinishing)
        // The tabs screen only started the intent; handing it to the main screen plays the
        // system's part.
        main.newIntent(switch)
        val first = tabs.tabModel.getTabAt(0).id
        awaitNotNull { main.get().activePageViewModel.activePageId.value?.takeIf { it == first } }

        // Close all: its sheet's one row closes them.
        tabs = main.get().openTabs()
        tabs.text(R.string.overflowCloseAllTabs)!!.performClick()
        // The row only opens a confirmation; this click confirms.
        ComposeNodes(tabs).click(app.getString(R.string.dialogClose))
        awaitNotNull { tabs.takeIf { it.isFinishing } }
        assertEquals(0, tabs.tabModel.getTabCount())
    }

    @Test
    fun privateModeShowsItsOwnTabsAndCloseAllKeepsTheRegularOnes() {
        val main = startMain("https://regular.example/")
        var tabs = main.get().openTabs()
        tabs.clickMenuItem(R.string.overflowPrivateMode)
        assertTrue(tabs.privateModeModel.isPrivateMode())
        // No private tab yet: the private-mode content, whose button opens one on the main screen
        val nodes = ComposeNodes(tabs)
        awaitNotNull { nodes.texts().takeIf { app.getString(R.string.homePrivateModeTitle) in it } }
        nodes.click(app.getString(R.string.newPrivateTab))
        assertEquals("open_new_empty_tab", awaitNotNull { shadowOf(tabs).nextStartedActivity }.action)
        assertTrue(tabs.isFinishing)

        main.newIntent(viewIntent("https://private.example/"))
        // Once in private mode the count covers only private tabs, so the regular tab is not among
        // them.
        awaitNotNull { main.get().tabModel.takeIf { it.getTabCount() == 1 && it.getTabAt(0).isPrivate } }
        tabs = main.get().openTabs()
        tabs.card("https://private.example/")
        tabs.text(R.string.overflowClosePrivateTabs)!!.performClick()
        ComposeNodes(tabs).click(app.getString(R.string.dialogClose))
        awaitNotNull { tabs.takeIf { it.isFinishing } }

        // Leaving private mode: the regular tab is back
        tabs = main.get().openTabs()
        tabs.clickMenuItem(R.string.leavePrivateMode)
        // The menu item and its confirmation share one label: the first click asks, the second
        // confirms.
        ComposeNodes(tabs).click(app.getString(R.string.leavePrivateMode))
        tabs.card("https://regular.example/")
        assertTrue(!tabs.privateModeModel.isPrivateMode())
        // Only the regular tab remains once the private ones are closed.
        assertEquals(1, tabs.tabModel.getTabCount())
    }
}
