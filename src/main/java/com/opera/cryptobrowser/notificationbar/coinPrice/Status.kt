/*
 * Gson model of a response's status block, mapping snake_case error fields to camelCase
 * properties.
 */
package com.opera.cryptobrowser.notificationbar.coinPrice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Status (
    @c_2("error_code")
    val errorCode: Int,

    @c_2("error_message")
    val errorMessage: String,

    val timestamp: String,
)
