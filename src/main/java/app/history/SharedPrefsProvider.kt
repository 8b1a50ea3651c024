/*
 * Supplies the private SharedPreferences file named by a storage scope's label, fetched through
 * the shared Preferences context on each call.
 */
package app.history

import android.content.Context
import android.content.SharedPreferences

internal class SharedPrefsProvider(private val scope: Preferences.StorageScope) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        // Der Name des Bereichs dient als SharedPreferences-Dateiname.
        return Preferences.deps.context.getSharedPreferences(scope.label, Context.MODE_PRIVATE)
    }
}
