package com.opera.cryptobrowser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The tabs screen, opened from the main screen: it is injected and lists the open tabs. */
@RunWith(RobolectricTestRunner::class)
class TabsActivityTest {
    @get:Rule
    val workManager = WorkManagerReset()

    @Test
    fun tabsScreenOpensFromTheMainScreenWithItsTabs() {
        val app = RuntimeEnvironment.getApplication() as App
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/")).setClass(app, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(100) { if (main.tabModel.activeTab.value == null) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        main.openTabsScreen()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(TabsActivity::class.java.name, started.component!!.className)
        val tabs = Robolectric.buildActivity(TabsActivity::class.java, started).setup().get()
        assertTrue(tabs.tabModel.getTabCount() >= 1)

        // Close all tabs: its sheet's one row closes them.
        tabs.window.decorView.find(Button::class.java) { it.text == app.getString(R.string.overflowCloseAllTabs) }!!.performClick()
        ComposeNodes(tabs).click(app.getString(R.string.dialogClose))
        assertEquals(0, tabs.tabModel.getTabCount())
    }
}
