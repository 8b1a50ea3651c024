/*
 * Stores the notification token in the app's preferences DataStore and writes only when the value
 * differs.
 */
package app.wallet2

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class WalletSettingsStore(context: Context) : NotificationTokenStore {

    private val dataStore = context.settingsDataStore

    override suspend fun setNotificationToken(token: String): Boolean {
        // This is set inside the edit block, so the result reports whether the stored token
        // actually changed.
        var changed = false
        dataStore.edit { preferences ->
            if (preferences[notificationTokenKey] != token) {
                preferences[notificationTokenKey] = token
                changed = true
            }
        }
        return changed
    }

    override fun getNotificationToken(): String? {
        // Blocks the calling thread until the first stored snapshot is read. Returns null when no
        // token was saved.
        return runBlocking { dataStore.data.first()[notificationTokenKey] }
    }

}
