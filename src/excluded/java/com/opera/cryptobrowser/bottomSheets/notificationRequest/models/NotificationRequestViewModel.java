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
        Analytics.DefaultImpls.logEvent$default(this.analytics, NotificationCardAllowEvent.INSTANCE, false, 2, null);
    }

    public final void onDeny() {
        Analytics.DefaultImpls.logEvent$default(this.analytics, NotificationCardDismissEvent.INSTANCE, false, 2, null);
    }
}
