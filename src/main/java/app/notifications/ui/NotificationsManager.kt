package app.notifications.ui

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.opera.cryptobrowser.R

/**
 * Owns the app's push notifications in the system tray: [setup] at app start makes sure their channel exists,
 * [clearNotification] removes a shown notification once the user has opened it in the app.
 */
class NotificationsManager(private val context: Context) {

    private val notificationManager: NotificationManagerCompat
        get() = NotificationManagerCompat.from(context)

    fun setup() {
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
                    .setName(context.getString(R.string.defaultNotificationChannelName))
                    .build()
            )
        }
    }

    fun clearNotification(id: Long) {
        notificationManager.cancel(id.toInt())
    }

    companion object {
        const val CHANNEL_ID = "DEFAULT"
    }
}
