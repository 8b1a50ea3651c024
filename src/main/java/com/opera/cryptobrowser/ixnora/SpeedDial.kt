/*
 * Kept Gson model of one speed dial entry; the icon and tracking URLs are nullable.
 */
package com.opera.cryptobrowser.ixnora

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class SpeedDial(
    val title: String,
    @SerializedName("open_url") val openUrl: String,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("tracking_urls") val trackUrls: List<String>?,
)
