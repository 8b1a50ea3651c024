/*
 * Receives crypto info push messages and registers the device's push token with a server. Incoming
 * data maps are parsed into a CryptoInfoEvent on the default dispatcher, filtered by
 * NotificationEnabledChecker for the event's type, and passed to CryptoInfoEventHandler. A new
 * token is uploaded through a lazily built TokenUploader on the blocking dispatcher. Only after
 * the upload returns are the token and locale saved to preferences, so a later call with the same
 * token is skipped. SubscribeToken builds the upload body from the token, app info, locale and
 * stored push settings.
 */
package com.opera.cryptobrowser.notifications.models

import android.content.Context
import android.util.Log
import app.delegate.Supplier
import app.delegate.getValue
import app.dispatchers.AppDispatchers
import app.history.Preferences
import app.wallet2.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.ApplicationInfo
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import preferences.NotificationBarPreferences
import push.TokenUploader
import scanner.JsonHttpClient
import java.io.IOException
import java.util.Locale
import java.util.NoSuchElementException

class CryptoInfoSubscription(
    private val mainScope: CoroutineScope,
    private val applicationInfo: ApplicationInfo,
    private val dispatchers: AppDispatchers,
    private val notificationbarPreferences: NotificationBarPreferences,
    lazyHttpClient: Supplier<OkHttpClient>,
    /** Setting: the address the push token is posted to. */
    tokenUploadUrl: String,
    private val lazyCryptoInfoEventHandler: Supplier<CryptoInfoEventHandler>
) {
    /**
     * Built on first use, so no HTTP client is taken from the supplier until the first token
     * upload.
     */
    private val subscriptionService: TokenUploader by lazy {
        TokenUploader(JsonHttpClient(lazyHttpClient), tokenUploadUrl)
    }
    private val cryptoInfoEventHandler: CryptoInfoEventHandler by lazyCryptoInfoEventHandler

    fun onMessageReceived(data: Map<String, String>) {
        mainScope.launch {
            // Parsing runs off the main thread. A map that makes fromMap throw
            // NoSuchElementException yields null, and the message is dropped.
            val cryptoInfoEvent: CryptoInfoEvent? = withContext(dispatchers.defaultDispatcher) {
                try {
                    CryptoInfoEvent.fromMap(data)
                } catch (ex: NoSuchElementException) {
                    "Error while reading data, $ex"
                    null
                }
            }
            if (cryptoInfoEvent == null) return@launch
            // If the checker reports the event's type as disabled, the handler never runs, so
            // nothing is logged or stored.
            if (!NotificationEnabledChecker.isNotificationEnabled(cryptoInfoEvent.info.type)) return@launch
            cryptoInfoEventHandler.handleCryptoInfoNewsEvent(cryptoInfoEvent)
        }
    }

    /**
     * With shouldUpdate false, a token equal to the last reported one is skipped. Passing true
     * uploads it again, along with the current locale and push settings.
     */
    fun onNewToken(context: Context, token: String, shouldUpdate: Boolean = false) {
        mainScope.launch {
            val oldToken =
                Preferences.PreferenceItem.StringEnumPreferenceItem.StringPreferenceItem.CryptoTokenLastReportPreference.instance.readValue()
            if (!shouldUpdate && token == oldToken) return@launch
            try {
                // Only the first locale of the device configuration is sent.
                // Configuration.getLocales needs API 24.
                val locale = context.resources.configuration.locales[0]
                val priceTracker = notificationbarPreferences.priceTrackerNotificationEnabled.get()
                register(locale, token, priceTracker)
                // The token is saved only after register returns, so a failed upload keeps the old
                // value and the next call with this token retries.
                Preferences.PreferenceItem.StringEnumPreferenceItem.StringPreferenceItem.CryptoTokenLastReportPreference.instance.setValue(
                    token
                )
                Preferences.PreferenceItem.StringEnumPreferenceItem.StringPreferenceItem.CryptoLocaleLastReportPreference.instance.setValue(
                    locale.toString()
                )
            } catch (ex: IOException) {
                // Only IOException is caught here; the failure is logged and neither preference is
                // written.
                Log.e("CryptoInfoSubscription", "Failed to register token", ex)
            }
        }
    }

    /**
     * The surrounding coroutineScope makes the caller suspend until the upload finishes. Any
     * exception from uploadTokens propagates to the caller.
     */
    suspend fun register(locale: Locale, token: String, priceTracker: Boolean) {
        coroutineScope {
            withContext(dispatchers.blockingDispatcher) {
                subscriptionService.uploadTokens(
                    SubscribeToken(
                        token,
                        applicationInfo,
                        locale,
                        priceTracker
                    )
                )
            }
        }
    }

    /**
     * toJson reads the device id and five push toggles from preferences at call time, while price
     * tracker comes from this object's field.
     */
    data class SubscribeToken(
        val fcmToken: String,
        val applicationInfo: ApplicationInfo,
        val locale: Locale,
        val priceTrackerEnabled: Boolean
    ) {
        fun toJson(): JSONObject {
            val json = JSONObject()
            // A JSONException stops filling the object, but the partly filled object is still
            // returned, so later keys may be missing.
            try {
                json.put(
                    "news_device_id",
                    Preferences.PreferenceItem.StringEnumPreferenceItem.StringPreferenceItem.NewsDeviceIdPreference.instance.readValue()
                )
                json.put("fcm_token", fcmToken)
                json.put("product", applicationInfo.product)
                json.put("app_version", applicationInfo.version)
                // Country and language come separately from the locale; for example Locale("en",
                // "US") gives "US" and "en".
                json.put("country", locale.country)
                json.put("language", locale.language)
                json.put(
                    "cb_push_setting",
                    JSONObject()
                        .put(
                            "transaction",
                            Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.TransactionPreference.instance.readValue()
                        )
                        .put(
                            "price_alert",
                            Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.PriceAlertPreference.instance.readValue()
                        )
                        .put(
                            "top_news",
                            Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.TopNewsPreference.instance.readValue()
                        )
                        .put(
                            "hack_event",
                            Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.HackEventPreference.instance.readValue()
                        )
                        .put(
                            "airdrop",
                            Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.AirdropPreference.instance.readValue()
                        )
                        .put("price_tracker", priceTrackerEnabled)
                )
            } catch (ex: JSONException) {
                if (Logger.isEnabled()) {
                    Logger.log(ex)
                }
            }
            return json
        }
    }

    companion object
}
