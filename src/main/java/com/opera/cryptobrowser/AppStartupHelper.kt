package com.opera.cryptobrowser

import android.content.Context
import androidx.preference.PreferenceManager
import app.history.Preferences
import app.history.Preferences.StorageScope
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

// Runs at app start (App.onCreate, after Preferences.setDependencies): brings preferences stored by older versions
// into the preference model, gives the installation its id and marks the first start. MainActivity records each
// launch (onResume).
@Singleton
class AppStartupHelper @Inject constructor(@ApplicationContext private val context: Context) {

    // True when this process is the first start of the app after installation (or after its data was cleared).
    var isFirstStart: Boolean = false
        private set

    fun migrateAndInitialize() {
        if (!Preferences.isInitialized) {
            Preferences.setDependencies(Preferences.PreferenceModelDeps(context))
        }
        migrate()
        val installationId = Preferences.Entry.Values.Texts.InstallationIdPreference
        if (installationId.readValue().isNullOrEmpty()) {
            isFirstStart = true
            installationId.setValue(UUID.randomUUID().toString())
            firstStartTime.setValue(System.currentTimeMillis())
        }
    }

    fun recordLaunch() {
        launchCount.setValue(launchCount.readValue() + 1)
        lastLaunchTime.setValue(System.currentTimeMillis())
    }

    private fun migrate() {
        val version = modelVersion.readValue()
        if (version < 1) {
            moveDefaultSharedPreferences()
        }
        if (version != MODEL_VERSION) {
            modelVersion.setValue(MODEL_VERSION)
        }
    }

    // Version 0 let the settings screens write to the default SharedPreferences file: move the values of the
    // model's keys into the file of their storage scope (values already there win).
    private fun moveDefaultSharedPreferences() {
        val old = PreferenceManager.getDefaultSharedPreferences(context)
        val entries = old.all
        if (entries.isEmpty()) return
        val editors = StorageScope.values().associateWith { Preferences.sharedPreferences(it) }
        val moved = old.edit()
        for ((key, value) in entries) {
            val scope = Preferences.PreferenceStore.scopeOf(key) ?: StorageScope.BACKUPABLE
            val target = editors.getValue(scope)
            if (!target.contains(key)) {
                val editor = target.edit()
                when (value) {
                    is Boolean -> editor.putBoolean(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    is Float -> editor.putFloat(key, value)
                    is String -> editor.putString(key, value)
                    is Set<*> -> editor.putStringSet(key, value.filterIsInstance<String>().toSet())
                    else -> continue
                }
                editor.apply()
            }
            moved.remove(key)
        }
        moved.apply()
    }

    companion object {
        const val MODEL_VERSION = 1

        private val modelVersion = Preferences.IntValue("startup.model_version", 0, StorageScope.LOCAL)
        private val firstStartTime = Preferences.LongValue("startup.first_start_time", 0L, StorageScope.LOCAL)
        private val launchCount = Preferences.IntValue("startup.launch_count", 0, StorageScope.LOCAL)
        private val lastLaunchTime = Preferences.LongValue("startup.last_launch_time", 0L, StorageScope.LOCAL)
    }
}
