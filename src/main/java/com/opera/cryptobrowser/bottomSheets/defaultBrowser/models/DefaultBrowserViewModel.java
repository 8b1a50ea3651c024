/*
 * Records an analytics event when the default-browser sheet is dismissed: onDismiss logs
 * DefaultBrowserSetEvent through the injected Analytics instance.
 */
package com.opera.cryptobrowser.bottomSheets.defaultBrowser.models;

import analytics.Analytics;
import analytics.DefaultBrowserSetEvent;

import androidx.lifecycle.ViewModel;

public final class DefaultBrowserViewModel extends ViewModel {
    private final Analytics analytics;

    public DefaultBrowserViewModel(Analytics analytics) {
        this.analytics = analytics;
    }

    public final void onDismiss() {
        this.analytics.logEvent(DefaultBrowserSetEvent.INSTANCE);
    }
}
