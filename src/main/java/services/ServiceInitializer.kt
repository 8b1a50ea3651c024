package services

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Starts the Google services (Firebase) that push messaging needs before FirebaseMessaging is used.
 */
object ServiceInitializer {

    fun initialize(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }
}
