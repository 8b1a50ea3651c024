/*
 * Gson-mapped feature flag set with one field, read from the resident_bar_enabled key.
 */
package com.opera.cryptobrowser.core.firebase.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class FeatureFlags(
    @c_2("resident_bar_enabled") val residentBarEnabled: Boolean,
)
