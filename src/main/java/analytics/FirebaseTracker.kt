/*
 * Sends events, user properties, log lines and exceptions to Firebase Analytics and Crashlytics.
 * Each call first checks the constant enabled flag and the Diagnostics preference, which is read
 * on every call, so a change to it applies to the next call. Only logEvent can skip the preference
 * check, through forceReport. It flattens the event's two maps into one Bundle before sending.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.history.Preferences

class FirebaseTracker(context: Context) : Analytics {

    private val firebase = FirebaseAnalytics.getInstance(context)

    companion object TrackerCompanion {
        private val enabled: Boolean = true

        // Lets code report an exception without holding a tracker instance, under the same checks
        // as logError.
        fun recordException(e: Throwable) {
            if (enabled && Preferences.PreferenceItem.StringEnumPreferenceItem.Toggles.Diagnostics.isEnabled.readValue())
                FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun logScreen(message: String) {
        if (enabled && Preferences.PreferenceItem.StringEnumPreferenceItem.Toggles.Diagnostics.isEnabled.readValue())
            FirebaseCrashlytics.getInstance().log(message)
    }

    override fun logError(e: Throwable) {
        if (enabled && Preferences.PreferenceItem.StringEnumPreferenceItem.Toggles.Diagnostics.isEnabled.readValue())
            FirebaseCrashlytics.getInstance().recordException(e)
    }

    override fun setUserProperty(key: String, value: String) {
        if (enabled && Preferences.PreferenceItem.StringEnumPreferenceItem.Toggles.Diagnostics.isEnabled.readValue())
            firebase.setUserProperty(key, value)
    }

    override fun logEvent(event: AnalyticsEvent, forceReport: Boolean) {
        // forceReport skips only the preference check; the enabled flag still applies.
        if (enabled && (forceReport || Preferences.PreferenceItem.StringEnumPreferenceItem.Toggles.Diagnostics.isEnabled.readValue())) {
            // Names are cut to 40 characters, string values to 100.
            val params = Bundle()
            event.params.forEach {
                params.putString(it.key.take(40), it.value.take(100))
            }
            // Integer values are not trimmed. If a string key and an integer key match after
            // trimming to 40 characters, this later put replaces the string in the Bundle.
            event.intParams.forEach {
                params.putInt(it.key.take(40), it.value)
            }
            firebase.logEvent(event.name.take(40), params)
        }
    }
}
