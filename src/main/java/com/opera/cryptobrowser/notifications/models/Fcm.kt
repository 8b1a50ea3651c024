/*
 * Registers this app's Firebase Cloud Messaging token with two subscription components and routes
 * incoming pushes to them. Fcm.initialize either replaces or reuses the token, and it registers
 * again whenever notification settings emit. The nested Service handles incoming messages and
 * token changes delivered by Firebase. Every token fetch ends in the companion's onTokenResult,
 * which forwards only successful non-null tokens.
 */
package com.opera.cryptobrowser.notifications.models

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.android.gms.tasks.Task as PendingOperation
import app.delegate.Supplier
import app.delegate.getValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notification.NotificationSubscriptions
import app.history.Preferences.PreferenceItem
import services.ServiceInitializer

class Fcm(lazyNotificationSubscriptions: Supplier<NotificationSubscriptions>,
          lazyCryptoInfoSubscription: Supplier<CryptoInfoSubscription>,
          lazyPushSettingsNotifiers: Supplier<NotificationSettingsObserver>) {

    private val notificationSubscriptions: NotificationSubscriptions by lazyNotificationSubscriptions
    private val cryptoInfoSubscription: CryptoInfoSubscription by lazyCryptoInfoSubscription
    private val pushSettingNotifiers: NotificationSettingsObserver by lazyPushSettingsNotifiers

    fun initialize(context: Context) {
        ServiceInitializer.initialize(context)

        // The first entry of the configuration's locale list, as a string such as en_US, is
        // compared with the last reported value.
        val locale = context.resources.configuration.locales.get(0).toString()
        val lastLocale = PreferenceItem.StringEnumPreferenceItem.StringPreferenceItem.LocalePreferenceItem.CryptoLocaleLastReportPreference.value

        // The locale differs from the stored one: delete the token and register a fresh one.
        if (locale != lastLocale) {
            // Deletion is asynchronous, so the new token is fetched only in the completion
            // listener.
            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { task -> onTokenSuccess(this, context, task) }
        } else {
            // Same locale: the current token is reused and reported to both subscribers.
            getToken { token ->
                notificationSubscriptions.onNewToken(token)
                cryptoInfoSubscription.onNewToken(context, token)
            }
        }

        // Each settings emission fetches the token again and reports it only to
        // cryptoInfoSubscription, passing true as the third argument. The two emitted values are
        // ignored.
        pushSettingNotifiers.collectSettings { _, _ ->
            getToken { token -> cryptoInfoSubscription.onNewToken(context, token, true) }
        }
    }

    /**
     * Fetches the current FCM token and passes it to [callback] when the fetch succeeds.
     */
    private fun getToken(callback: (String) -> Unit) {
        // If the fetch fails or yields null, the callback is never called, and callers get no
        // error signal.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task -> onTokenResult(callback, task) }
    }


    /**
     * Handle firebase messages.
     */
    class Service : HiltFirebaseMessagingService() {

        /**
         * These must be assigned before any callback runs, because reading an unassigned lateinit
         * throws UninitializedPropertyAccessException.
         */
        lateinit var mainScope: CoroutineScope
        lateinit var notificationSubscriptions: Supplier<NotificationSubscriptions>
        lateinit var priceAlertHandlerProvider: Supplier<PriceAlertHandlerProvider>
        lateinit var cryptoInfoSubscription: Supplier<CryptoInfoSubscription>

        override fun onMessageReceived(message: RemoteMessage) {

            // Routing is launched in mainScope, so this method returns before the message is
            // handled.
            mainScope.launch {
                // The topic comes from the payload's topic key and is null when that key is
                // absent. Categories not listed below are ignored.
                when (NotificationCategory.fromTopic(message.data["topic"])) {
                    NotificationCategory.PRICE_ALERT,
                    NotificationCategory.NEWS,
                    NotificationCategory.AIRDROP -> {
                        cryptoInfoSubscription.get().onMessageReceived(message.data)
                    }

                    NotificationCategory.NONE -> {
                        // Wallet notifications are forwarded only while this preference is true;
                        // otherwise the message is dropped.
                        if (PreferenceItem.StringEnumPreferenceItem.StringPreferenceItem.NotificationPreferenceItem.WalletNotificationsPreference.value) {
                            notificationSubscriptions.get().onMessageReceived(message.data)
                        }
                    }

                    else -> {
                    }
                }
            }
        }

        override fun onNewToken(token: String) {

            // A new token goes to both subscribers, in the same order as in Fcm.initialize.
            mainScope.launch {
                notificationSubscriptions.get().onNewToken(token)

                cryptoInfoSubscription.get().onNewToken(applicationContext, token)
            }
        }
    }

    companion object {

        private fun onTokenResult(registerFunc: (String) -> Unit, task: PendingOperation<String>) {

            if (!task.isSuccessful)
                return

            task.result?.let {

                registerFunc(it)
            }
        }

        /**
         * The task is not read, so a new token is fetched whether or not deleteToken succeeded.
         */
        private fun onTokenSuccess(fcm: Fcm, context: Context, task: PendingOperation<*>) {
            fcm.getToken { token ->
                fcm.notificationSubscriptions.onNewToken(token)

                fcm.cryptoInfoSubscription.onNewToken(context, token)
            }
        }
    }
}
