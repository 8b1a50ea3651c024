package com.opera.cryptobrowser.dialogs.geofence.models

import androidx.annotation.Keep

import config.RemoteConfig

import com.google.gson.Gson

import com.google.gson.annotations.SerializedName

/**
 * Provides the set of country codes for which the user will get the Geofence dialog.
 *
 * Class presents the logic to get a set of country codes from remote config and parse that into
 * a list.
 *
 * @property remoteConfig Remote config that the geofence config is read from.
 * @property gson Object that allows to convert string object into any [Class] using reflection.
 */
class GeofenceConfigProvider(private val remoteConfig: RemoteConfig, private val gson: Gson) {

    /**
     * Loads the config from remote config.
     *
     * @return [GeofenceConfig] model that has all the fields to track the config for geofence
     * dialog use case.
     */
    private fun loadConfig(): GeofenceConfig? {

        // Fetching only if the config has not been fetched yet
        if (!remoteConfig.isFetched()) {
            remoteConfig.fetch()
        }

        return gson.fromJson(
            remoteConfig.getString("geofence_countries"),
            GeofenceConfig::class.java
        )
    }

    /**
     * Returns a list of restricted country codes.
     */
    fun getRestrictedCountries2(): List<String> {
        return loadConfig()?.restrictedCountries.orEmpty()
    }

    /**
     * The [GeofenceConfig] data model from remote config. The serialization will be used
     * for deseralization from [String] Json to Model using gson.
     *
     * @property restrictedCountries Country codes where the Geofence dialog should appear.
     */
    @Keep
    data class GeofenceConfig(
        @SerializedName("country_codes")
        val restrictedCountries: List<String>
    )
}
