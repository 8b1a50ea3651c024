/*
 * Decides whether the geofence restriction dialog applies and publishes that decision through
 * restrictedState. The init collector keeps the state in step with the setting and local toggle
 * flows. displayDialogIfRestricted either reuses the stored setting or compares device country
 * codes against the fetched restricted list, stores the result, and sets the state.
 */
package com.opera.cryptobrowser.dialogs.geofence.uiModels

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.RestrictedAppAccessEvent

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.browser.NonNullMutableObservable

import app.remoteconfig.GeofenceCountriesConfig

import app.settings.ToggleStateHolder

import com.opera.cryptobrowser.core.firebase.config.GeofenceConfig

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

import telephony.SimInfo

class GeofenceUIViewModel(
    private val geofenceConfigProvider: GeofenceCountriesConfig,
    private val analytics: Analytics,
    private val geofenceStateRepository: ToggleStateHolder
) : ViewModel() {
    /**
     * Starts false, meaning not restricted.
     */
    val restrictedState = NonNullMutableObservable(false)

    init {
        // A restricted user stays restricted until the local state lifts it.
        combine(
            geofenceStateRepository.settingStateFlow,
            geofenceStateRepository.localStateFlow,
        ) { setting, local ->
            if (setting) {
                // For example, setting=true with local=true yields false.
                restrictedState.set(!local)
            } else {
                // Setting is false on this branch, so this always clears the restriction.
                restrictedState.set(setting)
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun isUserRestricted(context: Context): Boolean {
        val countryCodes = SimInfo.countryCodes(context)
        // A null fetch falls back to the default config.
        val config = geofenceConfigProvider.fetch() ?: GeofenceConfig.createDefault()
        // A null list yields no match; either the network or the SIM ISO matching is enough.
        return config.restrictedCountries.orEmpty().any {
            it == countryCodes.networkCountryIso || it == countryCodes.simCountryIso
        }
    }

    fun displayDialogIfRestricted(context: Context, checkNetworkConfig: Boolean) {
        // When the local flag is already true, neither the state nor the stored setting is
        // touched.
        if (geofenceStateRepository.localStateFlow.value) return
        if (!checkNetworkConfig) {
            restrictedState.set(geofenceStateRepository.settingStateFlow.value)
            return
        }
        viewModelScope.launch {
            val isRestricted = isUserRestricted(context)
            geofenceStateRepository.setSettingValue(isRestricted)
            restrictedState.set(isRestricted)
        }
    }

    fun trackGeofenceEvent() {
        analytics.logEvent(RestrictedAppAccessEvent.INSTANCE)
    }
}
