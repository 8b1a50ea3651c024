package com.opera.cryptobrowser

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import browser.GeofenceChecker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Follows whether the device is online: airplane-mode broadcasts (register this receiver for them) and the default
 * network's callbacks (between [register] and [unregister]). [onlineFlow] holds true when online, false when offline,
 * and null until the first change is seen.
 */
class NetworkStateReceiver : BroadcastReceiver() {
    /**
     * Starts at null so collectors can tell "not known yet" from offline.
     */
    private val _onlineFlow = MutableStateFlow<Boolean?>(null)
    val onlineFlow: StateFlow<Boolean?> = _onlineFlow.asStateFlow()

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_AIRPLANE_MODE_CHANGED) {
            _onlineFlow.value = GeofenceChecker.isOnline(context)
        }
    }

    fun register(context: Context) {
        // A second register is a no-op; otherwise the first callback could no longer be
        // unregistered.
        if (networkCallback != null) return
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // The default network becoming available is taken as online without checking
                // airplane mode.
                _onlineFlow.value = true
            }

            override fun onLost(network: Network) {
                // After a loss the state is rechecked, since another network may already be the
                // default.
                _onlineFlow.value = GeofenceChecker.isOnline(context)
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        networkCallback = callback
    }

    fun unregister(context: Context) {
        val callback = networkCallback ?: return
        // Cleared first so register can run again even if unregistering fails.
        networkCallback = null
        context.getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(callback)
    }
}
