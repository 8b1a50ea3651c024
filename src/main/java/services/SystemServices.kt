package services

import android.app.NotificationManager
import android.content.Context

/** Typed access to Android system services. */
object SystemServices {

    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
