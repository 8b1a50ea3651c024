/*
 * Drives the onboarding as a first start would: MainActivity is set up, the activity it started is
 * built from that intent, and the onboarding's Compose UI is clicked through by its visible string
 * resources. Each test checks what a step stores or asks of the system: accepting the terms, the
 * notification permission request, the notification switches and theme, and the finished flag that
 * keeps a later MainActivity from starting onboarding again.
 */
package com.opera.cryptobrowser.onboarding

import android.Manifest
import android.app.Activity
import android.content.Context
import app.history.Preferences
import com.opera.cryptobrowser.ComposeNodes
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.WorkManagerReset
import com.opera.cryptobrowser.find
import android.webkit.WebView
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

/** The onboarding, started by a first start of MainActivity: welcome, setup pages, notification and theme setup, finish. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    @get:Rule
    val workManager = WorkManagerReset()

    private val app = RuntimeEnvironment.getApplication()

    private fun startFromMainActivity(): Pair<OnboardingActivity, ComposeNodes> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The onboarding is built from the intent MainActivity started on its first start, not
        // from a new one.
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        // Settled once so the welcome screen's nodes exist before the first click.
        return activity to ComposeNodes(activity).apply { settle() }
    }

    private fun s(id: Int) = app.getString(id)

    @Test
    fun welcomeShowsTheTermsAndAcceptingStoresItAndShowsTheFirstPage() {
        val (activity, ui) = startFromMainActivity()
        // Tapping the first character of the terms label opens the terms in a WebView, whose last
        // loaded URL must be EULA_URL.
        ui.tapCharacter(s(R.string.settingEULA), 0)
        assertEquals(EULA_URL, shadowOf(activity.window.decorView.find(WebView::class.java)).lastLoadedUrl)
        activity.onBackPressedDispatcher.onBackPressed() // back from the terms
        ui.settle()
        ui.click(s(R.string.authDialogAcceptButtonLabel))
        // Accepting stores IntroShown and moves on to the first setup page, whose title the next
        // line looks for.
        assertTrue(Preferences.Settings.App.Flags.Onboarding.IntroShown.value)
        assertTrue(s(R.string.onboarding_welcome_title) in ui.texts())
    }

    @Test
    fun skipGoesToTheNotificationSetupWhichAsksForThePermission() {
        val (activity, ui) = startFromMainActivity()
        ui.click(s(R.string.authDialogAcceptButtonLabel))
        ui.click(s(R.string.onboarding_skip))
        assertTrue(s(R.string.onboarding_notifications_title) in ui.texts())
        // Skipping the setup pages lands on the notification page, whose permission request must
        // name POST_NOTIFICATIONS and nothing else.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun customizedNotificationSettingsAndTheChosenThemeAreStoredAndFinishingEndsOnboarding() {
        val (activity, ui) = startFromMainActivity()
        ui.click(s(R.string.authDialogAcceptButtonLabel))
        ui.click(s(R.string.onboarding_skip))
        ui.click(s(R.string.onboarding_skip)) // customize
        ui.click(s(R.string.settingAirdropNotifications))
        // After the airdrop switch is turned off, this click moves on; the stored flags must then
        // show airdrop off while price alerts stay on.
        ui.click(s(R.string.onboarding_notifications_icon))
        assertFalse(Preferences.Settings.App.Flags.Onboarding.AirdropEnabled.value)
        assertTrue(Preferences.Settings.App.Flags.Onboarding.PriceAlertEnabled.value)

        ui.click(s(R.string.settingThemeLight))
        assertEquals(Preferences.Theme.Entry.Light, Preferences.ThemePreference.readValue())
        ui.click(s(R.string.onboarding_finish_icon))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).getBoolean("onboarding_finished", false))

        // Every started activity is drained so that only the check on a new MainActivity counts:
        // with onboarding_finished true it must start nothing.
        while (shadowOf(activity).nextStartedActivity != null) Unit // the theme change recreated the first MainActivity
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(next).nextStartedActivity)
    }
}
