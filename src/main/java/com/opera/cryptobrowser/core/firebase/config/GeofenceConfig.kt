/*
 * Gson-mapped list of restricted country codes, read from country_codes; createDefault builds an
 * instance with a fixed two-code list.
 */
package com.opera.cryptobrowser.core.firebase.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GeofenceConfig(@SerializedName("country_codes") val restrictedCountries: List<String>) {
    companion object {

        fun createDefault() = GeofenceConfig(listOf("cn", "eg"))
    }
}
