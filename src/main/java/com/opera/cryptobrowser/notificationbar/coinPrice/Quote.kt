/*
 * Gson wrapper that maps the JSON "USD" key to the dollar quote.
 */
package com.opera.cryptobrowser.notificationbar.coinPrice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Quote (
    @c_2("USD")
    val usd: Usd,
)
