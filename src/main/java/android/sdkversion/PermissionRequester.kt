package android.sdkversion

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CompletableDeferred

/**
 * Asks the user for runtime permissions and suspends until the activity hears the answer
 * (the activity forwards its onRequestPermissionsResult here).
 */
class PermissionRequester(private val activity: Activity) {
    private val pending = HashMap<Int, CompletableDeferred<Boolean>>()
    private var nextRequestCode = FIRST_REQUEST_CODE

    suspend fun requestPermission(permission: String): Boolean {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        val requestCode = nextRequestCode++
        val answer = CompletableDeferred<Boolean>()
        pending[requestCode] = answer
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        return answer.await()
    }

    /** Another name for [requestPermission] (StartDownloadUseCase asks under it). */
    suspend fun request(permission: String): Boolean = requestPermission(permission)

    // Returns true if the result answered one of this requester's requests.
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        val answer = pending.remove(requestCode) ?: return false
        answer.complete(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        return true
    }

    private companion object {
        const val FIRST_REQUEST_CODE = 0x3e00
    }
}
