/*
 * Stores one notification per database row, keyed by a generated id. The url must be unique, and
 * embedded columns hold the display flags and at most one of the optional event payloads.
 */
package com.opera.cryptobrowser.notifications.models

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date
import notification.Balance

/**
 * With the DAO's REPLACE insert, a new row whose url already exists deletes the older row instead
 * of failing.
 */
@Entity(indices = [Index(value = ["url"], unique = true)])
data class Notification2(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0L,
        val createdAt: Date,
        val url: String,
        @Embedded
        val metaData: NotificationMetaData = NotificationMetaData(),
        @Embedded
        val priceAlert: PriceAlertEvent? = null,
        @Embedded
        val transaction: Balance? = null,
        @Embedded
        val cryptoInfo: CryptoInfoEvent? = null,
        val type: NotificationType
)

typealias Notification = Notification2
