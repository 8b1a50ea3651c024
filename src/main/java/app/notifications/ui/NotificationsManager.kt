package app.notifications.ui

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.delegate.Supplier
import app.delegate.getValue
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.notifications.models.NotificationRepository
import com.opera.cryptobrowser.notifications.models.SimpleNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resources.Icons

/**
 * Owns the app's push notifications in the system tray: [setup] at app start makes sure their channel exists and
 * shows each newly stored notification (a push message that the app has stored) once, marking it shown; tapping it
 * opens its page in MainActivity, which calls [clearNotification] to remove it once the user has opened it in the app.
 */
class NotificationsManager(
    private val context: Context,
    lazyRepository: Supplier<NotificationRepository>,
    private val mainScope: CoroutineScope,
) {
    private val repository: NotificationRepository by lazyRepository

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
        mainScope.launch {
            repository.observeItems().collect { if (!it.metaData.shown) show(it) }
        }
    }

    private suspend fun show(notification: SimpleNotification) {
        repository.updateMetaData(notification.id, notification.metaData.copy(shown = true))
        val id = notification.id.toInt()
        // Opens the page in a new tab; MainActivity reads the extras of a notification launch.
        val launch = MainActivity.createNavigateIntent(context, notification.url)
            .putExtra("notification_launch_id", notification.id)
            .putExtra("notification_type", notification.type.name)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(Icons.notification)
            .setContentTitle(notification.title.text)
            .setContentText(notification.content.text)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(id, builder.build())
        }
    }

    fun clearNotification(id: Long) {
        notificationManager.cancel(id.toInt())
    }

    companion object {
        const val CHANNEL_ID = "DEFAULT"
    }
}
