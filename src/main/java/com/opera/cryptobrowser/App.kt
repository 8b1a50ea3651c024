/*
 * Application class that brings up app-wide services in a fixed order in onCreate. Analytics and
 * crash reporting come first, then WorkManager with the injected worker factory, notification
 * channels, preference setup and migration, the content-filter source, and a search widget
 * refresh. It also records whether the app version changed, assigns a random device ID once, and
 * fetches the advertising ID on the main coroutine scope. Memory-trim levels are forwarded to
 * registered observers. Every @Inject field is lateinit, so reading one before injection throws.
 */
package com.opera.cryptobrowser

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build
import android.util.Log
import analytics.Analytics
import androidx.work.Configuration
import app.coinprice.CoinPriceNotificationProvider
import app.crash.CrashReporting
import app.history.Preferences
import app.history.Preferences.PreferenceItem.StringEnumPreferenceItem
import app.notifications.ui.NotificationsManager
import app.remoteconfig.CryptoRemoteConfig
import com.appsflyer.AppsFlyerLib
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.opera.cryptobrowser.notifications.models.Fcm
import contentfilter.ContentFilterListsSource
import javax.inject.Provider as LazyValue
import intents.IntentFactory
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import preferences.AppPreferences
import services.SystemServices
import app.browser.SystemUtils
import work.WorkScheduler
import workers.InjectingWorkerFactory

class App :
    BaseApplication() {


    companion object

    @Inject
    lateinit var fcm: Fcm

    @Inject
    lateinit var notificationsManager: NotificationsManager

    @Inject
    lateinit var mainScope: CoroutineScope

    /** The scope of work that outlives the activities (the app's main scope). */
    val applicationScope: CoroutineScope get() = mainScope

    @Inject
    lateinit var preferenceModelDeps: Preferences.PreferenceModelDeps

    @Inject
    lateinit var workerFactory: InjectingWorkerFactory

    @Inject
    lateinit var updateMigration: AppStartupHelper

    @Inject
    lateinit var contentFilterListsSource: ContentFilterListsSource

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var memoryManager: IntObserverRegistry

    @Inject
    lateinit var localPreferences: LazyValue<AppPreferences>

    @Inject
    lateinit var cryptoRemoteConfig: CryptoRemoteConfig

    @Inject
    lateinit var coinPriceNotificationProvider: CoinPriceNotificationProvider

    @Inject
    lateinit var imageLoaderFactory: ImageLoaderProvider

    private val booleanFlowLazy = lazy { StringEnumPreferenceItem.BooleanPreferenceItem.BooleanFlagPreference.asFlow() }

    /**
     * A new Configuration is built on every read from the injected workerFactory, so this may only
     * be read after injection, or the lateinit access throws. WorkManager then creates workers
     * through that factory and logs at INFO and above.
     */
    val workManagerConfiguration: Configuration
        get() {
            return Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .setMinimumLoggingLevel(Log.INFO)
                .build()
        }

    override fun onCreate() {
        super.onCreate()

        val sdkInt = Build.VERSION.SDK_INT
        Analytics.initialize(analytics)
        val fc = FirebaseCrashlytics.getInstance()
        fc.setCrashlyticsCollectionEnabled(true)
        CrashReporting.enableReportingIfTesting(this)
        WorkScheduler.initialize(this, workManagerConfiguration)

        // NotificationChannel exists only on API 26 and newer, so older devices skip this block.
        // Creating a channel whose ID already exists keeps the user's settings for it, so this
        // runs on every start without resetting their choices.
        if (sdkInt >= Build.VERSION_CODES.O) {
            var channel = NotificationChannel(
                "DEFAULT",
                getString(R.string.defaultNotificationChannelName),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            SystemServices.getNotificationManager(this).createNotificationChannel(channel)
            channel = NotificationChannel(
                "DOWNLOADS",
                getString(R.string.downloadsNotificationChannelName),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            SystemServices.getNotificationManager(this).createNotificationChannel(channel)
            channel = NotificationChannel(
                "MEDIA",
                getString(R.string.mediaNotificationChannelName),
                NotificationManager.IMPORTANCE_LOW
            )
            // Only the media channel is public on the lock screen and hides its launcher badge;
            // the other two channels stay private.
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.setShowBadge(false)
            SystemServices.getNotificationManager(this).createNotificationChannel(channel)
        }

        coinPriceNotificationProvider.createChannel()

        // Preference dependencies are set before the migration and before any preference item
        // below is read or written.
        Preferences.setDependencies(preferenceModelDeps)
        updateMigration.migrateAndInitialize()
        contentFilterListsSource.start()
        updateSearchWidget()

        notificationsManager.setup()

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this)
        AppsFlyerLib.getInstance().start(this)

        // Compares the fixed version string with the stored one. For example, a stored "4.9"
        // differs from "5.0.0", so the flag is true and "5.0.0" is stored, and the next launch
        // then reports false.
        val previousVersionCodePreference = StringEnumPreferenceItem.StringPreferenceItem.LastAppVersionCodePreference
        val currentVersionCode = "5.0.0"
        val appJustUpdated = currentVersionCode != previousVersionCodePreference.readValue()
        if (appJustUpdated) {
            previousVersionCodePreference.setValue(currentVersionCode)
        }
        cryptoRemoteConfig.setAppJustUpdated(appJustUpdated)

        // Generate a device ID if none has been stored yet.
        val newsDeviceIdPreference = StringEnumPreferenceItem.StringPreferenceItem.NewsDeviceIdPreference
        // Equality with the default value is the "never set" signal, so the random UUID is written
        // once and kept across later launches.
        if (newsDeviceIdPreference.readValue() == newsDeviceIdPreference.defaultValue) {
            newsDeviceIdPreference.setValue(UUID.randomUUID().toString())
        }

        // Read the device's advertising ID asynchronously.
        mainScope.launch {
            // Runs on mainScope without blocking onCreate. A null result ends the coroutine and
            // leaves the stored ad preferences unchanged. AppPreferences is taken from the
            // provider only here, once an ID is available.
            val advertisingId = SystemUtils.getAdvertisingId(this@App)
                ?: return@launch

            localPreferences.get().updateAdPreferences(
                advertisingId = advertisingId.id,
                deviceLimitAdTrackingEnabled = advertisingId.isLimitAdTrackingEnabled,
            )
        }

        fcm.initialize(applicationContext)

        imageLoaderFactory.releaseImageLoader()
    }

    /**
     * Passes each trim level unchanged to the observers registered in memoryManager, after the
     * platform handling in super.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        memoryManager.notifyObservers(level)
    }

    /**
     * Sends an explicit APPWIDGET_UPDATE broadcast to HomeScreenSearchWidget carrying every
     * currently placed widget ID, so each placed instance is redrawn at app start. With no widgets
     * placed, the ID array is empty.
     */
    private fun updateSearchWidget() {
        val intent = IntentFactory.createIntent(this, HomeScreenSearchWidget::class.java, emptyArray()).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            val ids = AppWidgetManager.getInstance(this@App).getAppWidgetIds(
                ComponentName(packageName, HomeScreenSearchWidget::class.java.name)
            )
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        }
        sendBroadcast(intent)
    }
}
