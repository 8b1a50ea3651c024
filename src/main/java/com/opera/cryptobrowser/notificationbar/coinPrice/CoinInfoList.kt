/*
 * Gson root of a price response: the coin list comes from "data", alongside the status.
 */
package com.opera.cryptobrowser.notificationbar.coinPrice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class CoinInfoList(
    @c_2("data")
    val coinList: List<CoinInfo> = emptyList(),

    val status: Status
)
