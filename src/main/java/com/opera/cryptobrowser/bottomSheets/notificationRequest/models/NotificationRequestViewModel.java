/*
 * Turns the user's answer on the notification request card into analytics. onAllow logs the allow
 * event and onDeny logs the dismiss event, each through the same injected Analytics instance.
 */
package com.opera.cryptobrowser.bottomSheets.notificationRequest.models;

import analytics.Analytics;
import analytics.NotificationCardAllowEvent;
import analytics.NotificationCardDismissEvent;

import androidx.lifecycle.ViewModel;

public final class NotificationRequestViewModel extends ViewModel {
    private final Analytics analytics;

    public NotificationRequestViewModel(Analytics analytics) {
        this.analytics = analytics;
    }

    public final void onAllow() {
        this.analytics.logEvent(NotificationCardAllowEvent.INSTANCE);
    }

    public final void onDeny() {
        this.analytics.logEvent(NotificationCardDismissEvent.INSTANCE);
    }
}
