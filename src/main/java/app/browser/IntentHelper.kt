package app.browser

import android.content.Intent

object IntentHelper {
    /**
     * Reads a string extra of an intent that came from another app: a malformed or foreign parcel in its extras
     * throws when unparcelled, which gives null here instead of a crash.
     */
    @JvmStatic
    fun getStringExtraSafely(intent: Intent, name: String): String? {
        return try {
            intent.getStringExtra(name)
        } catch (e: RuntimeException) {
            null
        }
    }
}
