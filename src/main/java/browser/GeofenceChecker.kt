package browser

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings

/**
 * Tells whether the geofence restriction can be checked now: the device is online (not in airplane mode and with an
 * internet-capable network), so that the remote config with the restricted countries can be read.
 */
object GeofenceChecker {
    fun isOnline(context: Context): Boolean {
        // Airplane mode counts as offline even if a network is still connected.
        if (Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0) return false
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        // No active network, or no capabilities for it, also counts as offline.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
