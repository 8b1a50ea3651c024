/*
 * Immutable holder for one notification's display data; id defaults to 0 and metaData to a default
 * instance.
 */
package com.opera.cryptobrowser.notifications.models

import androidx.compose.ui.text.AnnotatedString as StyledText
import java.util.Date

data class SimpleNotification(
    val id: Long = 0,
    val type: NotificationType,
    val title: StyledText,
    val content: StyledText,
    val url: String,
    val date: Date,
    val metaData: NotificationMetaData = NotificationMetaData()
)
