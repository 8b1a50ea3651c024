/*
 * Backupable preference store holding one boolean, https_only, which defaults to true.
 * Construction runs the base init() and registers the key with PreferenceStore under the
 * BACKUPABLE scope, the same scope the store is created with.
 */
package app.pageview

import android.content.Context
import app.history.Preferences.PreferenceStore
import app.history.Preferences.StorageScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import preferences.Preference2
import preferences.Preferences

class HttpsOnlySettings(
    context: Context,
    mainScope: CoroutineScope,
    backgroundDispatcher: CoroutineDispatcher
) : Preferences(
    context,
    StorageScope.BACKUPABLE.label,
    mainScope,
    backgroundDispatcher
) {
    companion object

    val httpsOnly: Preference2<Boolean> = booleanPreference("https_only", true)

    init {
        init()
        PreferenceStore.registerKey("https_only", StorageScope.BACKUPABLE)
    }
}
