/*
 * Dollar quote; changePercent holds the signed 24-hour percent change read from
 * percent_change_24h.
 */
package com.opera.cryptobrowser.notificationbar.coinPrice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Usd (
    val price: Float,

    @c_2("percent_change_24h")
    val changePercent: Float,
)
