/*
 * Holds advertising and client-identity settings in the SharedPreferences file named Local. The
 * preferences must be declared above the init block, because registering one after init() throws.
 * The client UUID is generated only when its key is absent at load, then kept. updateAdPreferences
 * writes both ad keys in one edit.
 */
package preferences

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

class AppPreferences(
    context: Context,
    mainScope: CoroutineScope,
    backgroundDispatcher: CoroutineDispatcher
) : Preferences(context, "Local", mainScope, backgroundDispatcher) {
    val advertisingId = stringPreference("advertising_id")

    val clientUuid = stringPreference(
        key = "client_uuid",
        provider = object : ValueProvider<String> {
            override suspend fun provide() = UUID.randomUUID().toString()
        }
    )

    val deviceLimitAdTrackingEnabled = booleanPreference(
        "device_limit_ad_tracking_enabled",
        false
    )

    init {
        init()
    }

    suspend fun updateAdPreferences(advertisingId: String?, deviceLimitAdTrackingEnabled: Boolean) {
        awaitInit()
        instance.edit {
            // In SharedPreferences, putString with null removes the key, so advertisingId then
            // reads back as its null default.
            putString("advertising_id", advertisingId)
            putBoolean("device_limit_ad_tracking_enabled", deviceLimitAdTrackingEnabled)
        }
    }
}
