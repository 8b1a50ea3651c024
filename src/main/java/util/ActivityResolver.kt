package util

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

/** Finds the activity behind a context (unwrapping [ContextWrapper]s); null when the context belongs to none. */
object ActivityResolver {
    @JvmStatic
    fun findActivity(context: Context): AppCompatActivity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is AppCompatActivity) return current
            current = current.baseContext
        }
        return null
    }
}
