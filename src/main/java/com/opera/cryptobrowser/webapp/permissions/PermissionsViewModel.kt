/*
 * Counts how many times in a row each web permission has been denied and keeps the counts in
 * SharedPreferences, keyed by the permission string. It also passes grant results and
 * settings-opening requests to collectors through two shared flows. Callers record each result map
 * with recordResult, then ask isPermanentlyDenied before prompting again. acceptPermission and
 * openSettings only emit into the flows from viewModelScope.
 */
package com.opera.cryptobrowser.webapp.permissions

import android.content.SharedPreferences
import android.webkit.PermissionRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PermissionsViewModel(
    private val mainScope: CoroutineScope,
    private val sharedPreferences: SharedPreferences
) : ViewModel() {

    companion object {
        /**
         * With a limit of 2, a permission denied twice in a row counts as permanently denied; a
         * grant in between resets the count.
         */
        private const val DENIAL_LIMIT = 2
    }

    data class RequestedPermissionsAndRequesterOrigin(
        val permissions: List<String>,
        val permissionRequest: PermissionRequest
    )

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the value, and a
     * value emitted with no collector is dropped.
     */
    private val grantedFlow = MutableSharedFlow<Map<String, Boolean>>()
    val granted = grantedFlow.asSharedFlow()

    private val requestsFlow = MutableSharedFlow<RequestedPermissionsAndRequesterOrigin>()
    val requests = requestsFlow.asSharedFlow()

    /* Tells whether any of the given permissions has been denied at least
     * DENIAL_LIMIT times in a row, as counted by recordResult().
     */
    fun isPermanentlyDenied(deniedPermissions: List<String>): Boolean {
        /**
         * An empty list returns false; the first permission at or over the limit ends the loop
         * with true.
         */
        for (permission in deniedPermissions) {
            if (sharedPreferences.getInt(permission, 0) >= DENIAL_LIMIT) {
                return true
            }
        }
        return false
    }

    // Counts consecutive denials per permission; a grant resets the count
    fun recordResult(result: Map<String, Boolean>) {
        for (entry in result) {
            val permission = entry.key
            val granted = entry.value
            if (granted) {
                val edit: SharedPreferences.Editor = sharedPreferences.edit()
                edit.putInt(permission, 0)
                edit.apply()
            } else {
                // Example: a stored count of 1 plus one more denial writes 2, which reaches
                // DENIAL_LIMIT.
                val value = sharedPreferences.getInt(permission, 0)
                val edit: SharedPreferences.Editor = sharedPreferences.edit()
                edit.putInt(permission, value + 1)
                edit.apply()
            }
        }
    }

    fun acceptPermission(granted: Map<String, Boolean>) = viewModelScope.launch {
        grantedFlow.emit(granted)
    }

    fun openSettings(permissions: List<String>, permissionRequest: PermissionRequest) = viewModelScope.launch {
        requestsFlow.emit(RequestedPermissionsAndRequesterOrigin(permissions, permissionRequest))
    }

}
