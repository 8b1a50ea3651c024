package com.opera.cryptobrowser

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import analytics.AnalyticsRegistry
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertSame
import org.robolectric.Shadows.shadowOf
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

/** The app's start (App.onCreate, as Android runs it from the manifest): channels, work manager with the app's worker
 * factory, analytics installed, the search widget refreshed, stored start state. */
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
        // The WorkManager configuration holds the same worker factory instance the app exposes, so
        // start must pass the app's own factory.
        assertSame(app.workerFactory, (WorkManager.getInstance(app) as WorkManagerImpl).configuration.workerFactory)
        assertSame(app.analytics, AnalyticsRegistry.getInstance())
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE })
        assertEquals("5.0.0", StringPreferenceItem.LastAppVersionCodePreference.readValue())
        // Start creates a device id when none is stored; it must not be empty.
        val deviceId = StringPreferenceItem.NewsDeviceIdPreference.readValue()!!
        assertTrue(deviceId.isNotEmpty())

        // A second start (a new process: WorkManager not yet initialised) keeps the stored device id.
        workManager.forget()
        // WorkManager cannot be initialised twice in one process, so forget() must run before
        // onCreate starts again.
        app.onCreate()
        // The id is unchanged, so a start only creates one when none is stored.
        assertEquals(deviceId, StringPreferenceItem.NewsDeviceIdPreference.readValue())
    }
}
