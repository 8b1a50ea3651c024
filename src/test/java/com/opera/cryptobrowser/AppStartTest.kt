package com.opera.cryptobrowser

import android.app.NotificationManager
import org.robolectric.RuntimeEnvironment
import androidx.work.WorkManager
import app.history.Preferences.PreferenceItem.StringEnumPreferenceItem.StringPreferenceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start (App.onCreate, as Android runs it from the manifest): channels, work manager, stored start state. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val workManager = WorkManagerReset()

    @Test
    fun startCreatesChannelsInitialisesWorkAndStoresStartStateThatASecondStartKeeps() {
        val app = RuntimeEnvironment.getApplication() as App

        val notifications = app.getSystemService(NotificationManager::class.java)!!
        for (channel in listOf("DEFAULT", "DOWNLOADS", "MEDIA", "PRICE_TRACKER")) {
            assertNotNull(channel, notifications.getNotificationChannel(channel))
        }
        assertNotNull(WorkManager.getInstance(app))
        assertEquals("5.0.0", StringPreferenceItem.LastAppVersionCodePreference.readValue())
        val deviceId = StringPreferenceItem.NewsDeviceIdPreference.readValue()!!
        assertTrue(deviceId.isNotEmpty())

        // A second start (a new process: WorkManager not yet initialised) keeps the stored device id.
        workManager.forget()
        app.onCreate()
        assertEquals(deviceId, StringPreferenceItem.NewsDeviceIdPreference.readValue())
    }
}
