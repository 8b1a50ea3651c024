package android.sdkversion

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.opera.cryptobrowser.IntentLauncher
import kotlinx.coroutines.CompletableDeferred

/**
 * Explains that a permission was denied and offers to open the app's system settings to grant it;
 * the result tells whether the permission is granted afterwards.
 */
class DeniedPermissionDialog(private val activity: AppCompatActivity, private val activityStarter: IntentLauncher) {

    class Result(val isGranted: Boolean)

    // message: the string resource that explains what the permission is needed for
    suspend fun show(permission: String, message: Int): Result {
        val openSettings = CompletableDeferred<Boolean>()
        val dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> openSettings.complete(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> openSettings.complete(false) }
            .setOnCancelListener { openSettings.complete(false) }
            .show()
        try {
            if (!openSettings.await()) {
                return Result(isGranted(permission))
            }
        } finally {
            dialog.dismiss()
        }
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activityStarter.startForResult(intent)
        return Result(isGranted(permission))
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
}
