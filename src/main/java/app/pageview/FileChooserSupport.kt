package app.pageview

import analytics.Analytics
import android.content.Intent
import android.sdkversion.PermissionRequester
import androidx.activity.result.ActivityResult
import com.opera.cryptobrowser.IntentLauncher

// What the page's file chooser (PageFileChooser) needs from the activity's helpers, under the names that it uses.

/** Asks for each permission in turn; the answer for each one (already granted ones are true). */
internal suspend fun PermissionRequester.requestPermissions(permissions: List<String>): Map<String, Boolean> {
    val results = LinkedHashMap<String, Boolean>()
    for (permission in permissions.distinct()) {
        results[permission] = requestPermission(permission)
    }
    return results
}

/** Starts the activity of [intent] and suspends until its result comes back. */
internal suspend fun IntentLauncher.launch(intent: Intent): ActivityResult = startForResult(intent)

/** Reports an unexpected exception (one that the app recovers from). */
internal fun Analytics.reportException(e: Throwable) = logError(e)
