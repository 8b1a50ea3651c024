package app.wallet2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** The wallet's settings store (WalletSettingsStore). */
val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "wallet_settings")

/** The push token of this installation. */
val notificationTokenKey: Preferences.Key<String> = stringPreferencesKey("notification_token")
