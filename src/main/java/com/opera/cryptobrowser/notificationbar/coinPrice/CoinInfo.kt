/*
 * Gson-mapped coin record whose helpers read the USD quote; changePercent drops the sign, so only
 * priceIncreased tells the direction.
 */
package com.opera.cryptobrowser.notificationbar.coinPrice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import kotlin.math.abs

@Keep
data class CoinInfo (
    val id: Int,
    val name: String,
    val symbol: String,
    val logo: String,
    val quote: Quote,

    @c_2("last_updated")
    val lastUpdated: String,
) {
    fun changePercent(): Float = abs(quote.usd.changePercent)
    fun price(): Float = quote.usd.price
    /**
     * Zero change counts as not increased.
     */
    fun priceIncreased(): Boolean = quote.usd.changePercent > 0
}
