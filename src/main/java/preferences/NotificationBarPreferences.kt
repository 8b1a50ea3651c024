/*
 * Holds the price-tracker notification switch, on by default, in the file named by
 * StorageScope.BACKUPABLE.label, and registers its key with PreferenceStore under that scope.
 * updatePriceTrackerNotificationPreference waits for the initial load before writing. Its key
 * literal must stay identical to the declared preference's key.
 */
package preferences

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import app.history.Preferences.PreferenceStore
import app.history.Preferences.StorageScope

class NotificationBarPreferences(
    context: Context,
    mainScope: CoroutineScope,
    backgroundDispatcher: CoroutineDispatcher
) : Preferences(context, StorageScope.BACKUPABLE.label, mainScope, backgroundDispatcher) {
    val priceTrackerNotificationEnabled = booleanPreference(
        "price_tracker_notification_enabled",
        true
    )

    init {
        init()
        PreferenceStore.registerKey(
            "price_tracker_notification_enabled",
            StorageScope.BACKUPABLE
        )
    }

    companion object {}

    suspend fun updatePriceTrackerNotificationPreference(enabled: Boolean) {
        awaitInit()
        instance.edit {
            putBoolean("price_tracker_notification_enabled", enabled)
        }
    }
}
