/*
 * Two display flags stored in each notification row, both starting false.
 */
package com.opera.cryptobrowser.notifications.models

data class NotificationMetaData(
    val shown: Boolean = false,
    val seen: Boolean = false
)
