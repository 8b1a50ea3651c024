/*
 * Carries an optional FCM token with five boolean notification settings.
 */
package com.opera.cryptobrowser.webapp.rpc.models

import androidx.annotation.Keep

@Keep
data class NotificationInfo(
    val fcmToken: String?,
    val transactionSetting: Boolean,
    val priceAlertSetting: Boolean,
    val topNewsSetting: Boolean,
    val hackEventSetting: Boolean,
    val airdropSetting: Boolean
)
