/*
 * Opens the app's settings screens the way a user reaches them, from MainActivity's Compose
 * settings panel or from entries inside the browser settings. Each test changes a setting there
 * and reads the stored value back through the app's preference objects. Navigation clicks a panel
 * entry or a preference, takes the intent Robolectric recorded as started, and builds that
 * activity from it with start, which checks its class. Helpers find preferences by title, Compose
 * nodes by text and views by text, and idle runs the main looper after each step so posted work is
 * done before the asserts.
 */
package com.opera.cryptobrowser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import app.history.Preferences
import com.opera.cryptobrowser.settings.AboutSettingsActivity
import com.opera.cryptobrowser.ui.LicensesView
import com.opera.cryptobrowser.notificationbar.coinPrice.CoinPriceNotificationReceiver.ReceiverAction
import com.opera.cryptobrowser.settings.BlockCookieDialogsSettingsActivity
import com.opera.cryptobrowser.settings.BrowserSettingsActivity
import com.opera.cryptobrowser.settings.ClearBrowsingDataActivity
import com.opera.cryptobrowser.settings.PushNotificationSettingsActivity
import com.opera.cryptobrowser.settings.PushNotificationSettingsFragment
import com.opera.cryptobrowser.settings.TesterModeSettingsActivity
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

/** The settings screens, opened from the settings panel of the main UI: what they change is stored and read back. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun browserSettingsStoreTheSwitchesAndTheSearchEngine() {
        val screen = openBrowserSettings()
        val settings = settingsFragment(screen)
        // Each click flips a switch, and both are read back as false, so the test expects both to
        // start on.
        settings.findPreference<TwoStatePreference>(Preferences.Keys.AD_BLOCKING)!!.performClick()
        settings.findPreference<TwoStatePreference>("https_only")!!.performClick()
        val engine = settings.findPreference<ListPreference>(Preferences.Keys.SEARCH_ENGINE)!!
        // A list pick is applied the way the preference applies one itself: the value is set only
        // if the change listener accepts it.
        if (engine.callChangeListener("Bing")) engine.value = "Bing"
        // Lets posted work finish before the stored values are read.
        idle()

        // Read back where the content filter, the page loads and the address bar read them.
        assertFalse(Preferences.Item.Stored.BooleanPreferenceItem.AdblockEnabledPreference.readValue())
        // The stored flag is read through a suspending get, hence runBlocking.
        assertFalse(kotlinx.coroutines.runBlocking { screen.browserPreferences().httpsOnly.get() })
        assertEquals(
            Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.SearchEngineType.Bing,
            Preferences.PreferenceItem.CookieSettings.ListSettingOptions.SearchEngine.current
        )
    }

    @Test
    fun blockCookieDialogsScreenStoresTheToggle() {
        val screen = openFromBrowserSettings(R.string.settingsBlockCookieDialogs, BlockCookieDialogsSettingsActivity::class.java)
        settingsFragment(screen).findPreference<TwoStatePreference>(Preferences.Keys.BLOCK_COOKIE_DIALOGS)!!.performClick()
        idle()
        assertTrue(Preferences.Entry.Options.Group.BlockCookieDialogsPreference.readValue().value)
    }

    @Test
    fun clearBrowsingDataClearsTheHistory() {
        val screen = openFromBrowserSettings(R.string.settingClearBrowsingData, ClearBrowsingDataActivity::class.java)
        val history = screen.historyModel
        Preferences.PreferenceItem.BooleanPreferenceItem.SiteDataPreference.setValue(false) // not in private mode
        history.visit(Uri.parse("https://example.com/"), title = "Example")
        // Waits until the visit is searchable, so the clear below has something to remove.
        await { kotlinx.coroutines.runBlocking { history.search("example", 10) }.isNotEmpty() }

        clickText(screen, app.getString(R.string.settingClearDataButton))
        // After the clear button is clicked, the search must become empty, and the screen must
        // then be closing itself.
        await { kotlinx.coroutines.runBlocking { history.search("example", 10) }.isEmpty() }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aboutScreenShowsTheInstallationIdAndTurnsOnTesterModeAfterSevenTaps() {
        // Stored before the about screen opens, so its entry's summary shows this value.
        Preferences.Entry.Values.Texts.InstallationIdPreference.setValue("installation-1")
        val about = openFromPanel(R.string.settingsCategoryAbout, AboutSettingsActivity::class.java)
        val id = settingsFragment(about).findPreference<Preference>(app.getString(R.string.settingInstallationIdTitle), byTitle = true)!!
        assertEquals("installation-1", id.summary)
        // Seven clicks on the installation id entry must turn tester mode on.
        repeat(7) { id.performClick() }
        assertTrue(Preferences.Entry.Values.Flags.TesterModePreference.readValue())

        settingsFragment(about).findPreference<Preference>(app.getString(R.string.settingCredits), byTitle = true)!!.performClick()
        // The credits entry must start CreditsActivity from the about screen.
        val credits = start(about, CreditsActivity::class.java)
        // Collects every ListView in the view tree, depth first.
        fun lists(view: View): List<android.widget.ListView> = when (view) {
            is android.widget.ListView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Exactly one list must be found, and its first dependency must be OkHttp.
        assertEquals("OkHttp", (lists(credits.window.decorView).single().adapter.getItem(0) as LicensesView.Dependency).project)
    }

    @Test
    fun pushNotificationScreenTogglesTheCoinPriceBar() {
        val screen = openFromPanel(R.string.settingsCategoryPushNotifications, PushNotificationSettingsActivity::class.java)
        val settings = settingsFragment(screen) as PushNotificationSettingsFragment
        val priceBar = settings.findPreference<TwoStatePreference>("price_tracker_notification_enabled")!!
        idle()
        assertTrue(priceBar.isChecked) // the stored choice, on at first
        // Setting the state directly turns the bar off without a click; the click that follows
        // flips it back on, which must broadcast NEW_NOTIFICATION.
        priceBar.isChecked = false
        priceBar.performClick()
        idle()
        assertEquals(ReceiverAction.NEW_NOTIFICATION.action, shadowOf(app).broadcastIntents.last().action)
        // A second click turns it off; once the stored value reads false, the last broadcast must
        // be CLOSE_NOTIFICATION.
        priceBar.performClick()
        await { !kotlinx.coroutines.runBlocking { settings.notificationbarPreferences.priceTrackerNotificationEnabled.get() } }
        assertEquals(ReceiverAction.CLOSE_NOTIFICATION.action, shadowOf(app).broadcastIntents.last().action)
    }

    @Test
    fun testerModeScreenCopiesTheDeviceId() {
        Preferences.Entry.Values.Flags.TesterModePreference.setValue(true)
        val screen = openFromPanel(R.string.settingsCategoryTesterMode, TesterModeSettingsActivity::class.java)
        // Clicking the device id entry copies the id; the clipboard must then hold the stored news
        // device id, which must not be empty.
        settingsFragment(screen).findPreference<Preference>(app.getString(R.string.settingDeviceIdTitle), byTitle = true)!!.performClick()
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)!!
        val deviceId = Preferences.PreferenceItem.StringEnumPreferenceItem.StringPreferenceItem.NewsDeviceIdPreference.readValue()
        assertTrue(!deviceId.isNullOrEmpty())
        assertEquals(deviceId, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun internalSettingsLinkOpensTheBrowserSettings() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("operagx_internal:settings"))
        // The link must resolve through the manifest to InternalNavigationActivity rather than
        // just being started by class.
        val resolved = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(InternalNavigationActivity::class.java.name, resolved)
        // Started from the resolved class, the activity must start BrowserSettingsActivity and
        // finish itself.
        val activity = Robolectric.buildActivity(InternalNavigationActivity::class.java, link.setClassName(app, resolved)).setup().get()
        assertEquals(BrowserSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun defaultBrowserPromptOnceDismissedStaysAway() {
        // Makes the browser role available in the shadow RoleManager and marks onboarding finished
        // before the main activity starts.
        shadowOf(app.getSystemService(android.app.role.RoleManager::class.java)).addAvailableRole(android.app.role.RoleManager.ROLE_BROWSER)
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        // Installed (last updated) long ago: the prompt waits two days after an update.
        val installed = java.io.File.createTempFile("installed", ".apk").apply { setLastModified(0); deleteOnExit() }
        // The app's sourceDir now points at the temp file, so the package file's time is 0, the
        // epoch.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.sourceDir = installed.path
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Clicks the prompt's negative button, found by its text in the Compose tree.
        clickComposeText(main.get(), app.getString(R.string.set_default_browser_button_negative))
        assertTrue(Preferences.PreferenceItem.StringEnumPreferenceItem.DefaultBrowserPrompt.dismissed.readValue())
        // Tears the activity down so it does not outlive the test.
        main.pause().stop().destroy()
    }

    private fun openBrowserSettings(): BrowserSettingsActivity =
        openFromPanel(R.string.overflowBrowserSettings, BrowserSettingsActivity::class.java)

    /** Opens the settings panel of the main UI and the screen of its entry [title]. */
    private fun <T : Activity> openFromPanel(title: Int, screen: Class<T>): T {
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        // The open_settings action starts MainActivity with its settings panel; the entry is then
        // clicked by its text.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent("open_settings")).setup()
        idle()
        clickComposeText(main.get(), app.getString(title))
        // The main activity is torn down once the screen is built; only the new screen is
        // returned.
        return start(main.get(), screen).also { main.pause().stop().destroy() }
    }

    private fun <T : Activity> openFromBrowserSettings(title: Int, screen: Class<T>): T {
        val browser = openBrowserSettings()
        settingsFragment(browser).findPreference<Preference>(app.getString(title), byTitle = true)!!.performClick()
        return start(browser, screen)
    }

    private fun <T : Activity> start(from: Activity, screen: Class<T>): T {
        // The activity that from recorded as started next. Its class must match, and it is then
        // built from that same intent, so its data and extras carry over.
        val started = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, started.component!!.className)
        return Robolectric.buildActivity(screen, started).setup().get().also { idle() }
    }

    /**
     * single throws unless exactly one preference fragment is attached.
     */
    private fun settingsFragment(activity: Activity): PreferenceFragmentCompat =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()

    private fun <T : Preference> PreferenceFragmentCompat.findPreference(title: String, byTitle: Boolean): T? {
        // Depth first over the preference tree: each entry is matched by title, then searched
        // inside if it is a group, and the first match wins.
        fun find(group: androidx.preference.PreferenceGroup): Preference? = (0 until group.preferenceCount)
            .map { group.getPreference(it) }
            .firstNotNullOfOrNull { if (it.title == title) it else (it as? androidx.preference.PreferenceGroup)?.let(::find) }
        // With byTitle false nothing is searched and the result is null; the extra parameter also
        // keeps this extension apart from the fragment's own findPreference, which looks up by
        // key.
        @Suppress("UNCHECKED_CAST")
        return if (byTitle) find(preferenceScreen) as T? else null
    }

    private fun BrowserSettingsActivity.browserPreferences() =
        (settingsFragment(this) as com.opera.cryptobrowser.settings.BrowserSettingsFragment).browserPreferences

    /** Clicks the clickable Compose element that shows [text] (the settings panel is drawn by Compose). */
    private fun clickComposeText(activity: Activity, text: String) {
        // semanticsNodes gives the Compose nodes under the window. The first node that has an
        // exact text match and a click action is taken, and first throws if there is none.
        val node = activity.window.decorView.semanticsNodes().first {
            it.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // The click runs through the node's semantics action, not a touch, and the looper is then
        // run so its effects take place.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Clicks the view that shows [text]. */
    private fun clickText(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            view is android.widget.TextView && view.text.toString() == text -> view
            // A ViewGroup's children are searched in order, and the first match is returned.
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The !! fails the test if no view shows the text.
        find(activity.window.decorView)!!.performClick()
        idle()
    }

    /**
     * Runs every task queued on the main looper now.
     */
    private fun idle() = ShadowLooper.idleMainLooper()

    private fun await(condition: () -> Boolean) {
        // Turns the condition into a value awaitNotNull can wait on: true is kept and false
        // becomes null.
        awaitNotNull(0) { true.takeIf { condition() } }
    }
}
