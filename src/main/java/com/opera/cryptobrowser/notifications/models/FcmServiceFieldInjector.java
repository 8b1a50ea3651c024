/*
 * Static setters that write dependencies straight into the fields of an Fcm.Service, one field per
 * method; none checks its argument, so whatever is passed, null included, is stored.
 */
package com.opera.cryptobrowser.notifications.models;

import notification.NotificationSubscriptions;

import kotlinx.coroutines.CoroutineScope;

import app.delegate.Supplier;

public final class FcmServiceFieldInjector {
    public static void injectCryptoInfoSubscriptionProvider(Fcm.Service service, Supplier<CryptoInfoSubscription> supplier) {
        // Each setter overwrites any value already in its field.
        service.cryptoInfoSubscription = supplier;
    }

    public static void injectMainScope(Fcm.Service service, CoroutineScope coroutineScope) {
        service.mainScope = coroutineScope;
    }

    public static void injectNotificationSubscriptionsProvider(Fcm.Service service, Supplier<NotificationSubscriptions> supplier) {
        service.notificationSubscriptions = supplier;
    }

    public static void injectPriceAlertHandlerProvider(Fcm.Service service, Supplier<PriceAlertHandlerProvider> supplier) {
        service.priceAlertHandlerProvider = supplier;
    }
}
