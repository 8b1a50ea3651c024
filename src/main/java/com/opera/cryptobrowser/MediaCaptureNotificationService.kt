package com.opera.cryptobrowser

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.history.PermissionStore
import resources.Icons
import theme.AppTheme

/**
 * Shows an ongoing notification while a page uses the camera or the microphone (the user granted it through the
 * site permission prompt); a tap on it brings the browser back. Pages report what they capture through
 * TabWebView.setMediaCaptureType; the notification goes away with NO_MEDIA or when the browser closes.
 *
 * Its Hilt base MediaCaptureServiceBase injects [appTheme].
 */
class MediaCaptureNotificationService : MediaCaptureServiceBase() {

    /** What a page captures, with the names (string resources) of the captured devices. */
    enum class MediaCaptureType(val deviceNames: List<Int>) {
        NO_MEDIA(emptyList()),
        AUDIO(listOf(R.string.siteSettingsPermissionAudioCapture)),
        VIDEO(listOf(R.string.siteSettingsPermissionVideoCapture)),
        AUDIO_AND_VIDEO(listOf(R.string.siteSettingsPermissionAudioCapture, R.string.siteSettingsPermissionVideoCapture)),
    }

    lateinit var appTheme: AppTheme

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra or an unknown name gives null and is handled like NO_MEDIA.
        val type = intent?.getStringExtra(EXTRA_TYPE)?.let { name -> MediaCaptureType.values().firstOrNull { it.name == name } }
        if (type == null || type == MediaCaptureType.NO_MEDIA) {
            // Stopping leads to onDestroy, which cancels any notification still shown.
            stopSelf()
            return START_NOT_STICKY
        }
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; below it the builder ignores the channel id. Low
        // importance keeps it silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            // App creates the channel at start; here only if it is not there yet.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.mediaNotificationChannelName), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Falls back to an empty Intent when the package has no launch intent; FLAG_IMMUTABLE is
        // required for PendingIntents from API 31.
        val openBrowser = PendingIntent.getActivity(
            this, 0,
            packageManager.getLaunchIntentForPackage(packageName) ?: Intent(),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(Icons.notification)
            .setOngoing(true)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(type.deviceNames.joinToString(", ") { getString(it) })
            .setContentIntent(openBrowser)
            .build()
        // A fixed id replaces the earlier notification, so going from AUDIO to AUDIO_AND_VIDEO
        // only changes the text.
        manager.notify(NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    /**
     * This is not a foreground service, so the notification does not go away with it on its own.
     */
    override fun onDestroy() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "MEDIA"
        private const val NOTIFICATION_ID = 10100
        private const val EXTRA_TYPE = "media_capture_type"

        /** What a page captures once the user granted it the given permissions. */
        fun typeFor(permissions: List<PermissionStore.PermissionType>): MediaCaptureType {
            val audio = PermissionStore.PermissionType.AUDIO_CAPTURE in permissions
            val video = PermissionStore.PermissionType.VIDEO_CAPTURE in permissions
            // Example: both permissions granted gives AUDIO_AND_VIDEO, and the text names both
            // devices separated by ", ".
            return when {
                audio && video -> MediaCaptureType.AUDIO_AND_VIDEO
                audio -> MediaCaptureType.AUDIO
                video -> MediaCaptureType.VIDEO
                else -> MediaCaptureType.NO_MEDIA
            }
        }

        /** Shows (or, with NO_MEDIA, removes) the notification for what the page on screen captures. */
        fun update(context: Context, type: MediaCaptureType) {
            if (type == MediaCaptureType.NO_MEDIA) {
                // NO_MEDIA never starts the service; it only stops a running one.
                stopService(context)
            } else {
                context.startService(Intent(context, MediaCaptureNotificationService::class.java).putExtra(EXTRA_TYPE, type.name))
            }
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, MediaCaptureNotificationService::class.java))
        }
    }
}
