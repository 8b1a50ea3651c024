/*
 * Reports device and app details; only deviceId may be null.
 */
package com.opera.cryptobrowser.webapp.rpc.models

import androidx.annotation.Keep

@Keep
data class DeviceInfo(
    val deviceId: String?,
    val product: String,
    val appVersion: String,
    val country: String,
    val language: String,
)
