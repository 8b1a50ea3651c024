/*
 * Maps typed reads and writes onto SharedPreferences so the generic preference code needs no
 * per-type branches. Each supported type has one stateless singleton.
 */
package preferences

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

internal interface PreferenceAccessor<T> {
    fun read(preferences: SharedPreferences, key: String, defaultValue: T): T

    fun write(editor: Editor, key: String, value: T)

    /**
     * The type is nullable, so a null default reads back when the key is absent, and writing null
     * removes the key.
     */
    object StringAccessor : PreferenceAccessor<String?> {
        override fun read(
            preferences: SharedPreferences,
            key: String,
            defaultValue: String?
        ): String? = preferences.getString(key, defaultValue)

        override fun write(editor: Editor, key: String, value: String?) {
            editor.putString(key, value)
        }
    }

    object BooleanAccessor : PreferenceAccessor<Boolean> {
        override fun read(preferences: SharedPreferences, key: String, defaultValue: Boolean) =
            preferences.getBoolean(key, defaultValue)

        override fun write(editor: Editor, key: String, value: Boolean) {
            editor.putBoolean(key, value)
        }
    }
}
