/*
 * Holds a notification repository and a coroutine scope, both supplied by the caller and rejected
 * with an exception at construction if either is null.
 */
package com.opera.cryptobrowser.notifications.models;

import kotlinx.coroutines.CoroutineScope;

import internal.Intrinsics;

public final class NotificationsController {
    private final CoroutineScope mainScope;
    private final NotificationRepository repository;

    public NotificationsController(NotificationRepository repository, CoroutineScope mainScope) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(mainScope, "mainScope");
        this.repository = repository;
        this.mainScope = mainScope;
    }
}
