package com.opera.cryptobrowser.core.firebase.config

import androidx.annotation.Keep
import te.c_2

@Keep
data class GeofenceConfig(@c_2("country_codes") val restrictedCountries: List<String>) {
    companion object {

        fun createDefault() = GeofenceConfig(listOf("cn", "eg"))
    }
}
