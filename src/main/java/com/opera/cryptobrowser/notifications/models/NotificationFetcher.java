/*
 * Suspending lookup that produces a SimpleNotification for a given Notification2.
 */
package com.opera.cryptobrowser.notifications.models;

import kotlin.coroutines.Continuation;

public interface NotificationFetcher {
    Object fetchNotifications(Notification2 notification, Continuation<? super SimpleNotification> continuation);
}
