/*
 * Keeps the coin price notification in the foreground. On Android O and later, each create and
 * each start command first posts the stored notification, or a blank placeholder if none is
 * stored. A START_NOTIFICATION intent then swaps in the notification carried as an extra.
 * STOP_NOTIFICATION removes it and stops the service. The notification field is shared between
 * these paths, so later start commands repost the last content shown.
 */
package com.opera.cryptobrowser.notificationbar.coinPrice

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import resources.Icons

/**
 * Coin price notification bar runs through this service on foreground mode
 */
class CoinPriceNotificationBarService : Service() {
    companion object {}

    enum class ServiceAction(val action: String) {
        START_NOTIFICATION("com.opera.cryptobrowser.coinPrice.START_NOTIFICATION"),
        STOP_NOTIFICATION("com.opera.cryptobrowser.coinPrice.STOP_NOTIFICATION")
    }

    /**
     * Last posted notification; startForegroundNotification reuses it, so repeated starts keep the
     * shown content instead of the blank placeholder.
     */
    private var notification: Notification? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun createNotification(): Notification {
        return NotificationCompat.Builder(this, "PRICE_TRACKER")
            .setSmallIcon(Icons.notification)
            .setPriority(0)
            .setOngoing(true)
            .setContentTitle("")
            .setContentText("")
            .build()
    }

    /**
     * API 33 added the typed getParcelableExtra; older versions use the untyped form.
     */
    private fun getNotificationExtra(intent: Intent, key: String): Notification? {
        return when (Build.VERSION.SDK_INT >= 33) {
            true -> intent.getParcelableExtra(key, Notification::class.java)
            else -> intent.getParcelableExtra<Notification>(key)
        }
    }

    private fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notification == null) {
                notification = createNotification()
            }
            // Both paths use id 10000, so a later startForeground replaces this notification
            // rather than adding a second one.
            startForeground(10000, notification!!)
        }
    }

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()

        if (intent == null) {
            return START_NOT_STICKY
        }
        when (intent.action) {
            ServiceAction.START_NOTIFICATION.action -> {
                getNotificationExtra(intent, "extra_notification_object")?.let { notification ->
                    this.notification = notification
                    startForeground(10000, notification)
                }
            }

            ServiceAction.STOP_NOTIFICATION.action -> {
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf() // Requests to stop the service

                return START_NOT_STICKY
            }
        }

        // Sticky, so the system may recreate the service with a null intent, which is handled
        // above by reposting and returning START_NOT_STICKY.
        return START_STICKY
    }
}
