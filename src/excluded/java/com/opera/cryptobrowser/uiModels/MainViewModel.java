package com.opera.cryptobrowser.uiModels;

import androidx.lifecycle.w0_2;

import app.history.Preferences;

import kotlin.jvm.internal.Intrinsics;

import app.notifications.ui.NotificationsManager;

import app.browser.NonNullMutableObservable;
import app.browser.NullableMutableObservable;

import app.ui.MainTab;

public final class MainViewModel extends w0_2 {

    private final NotificationsManager notificationsManager;

    private final NullableMutableObservable<MainTab> mode = new NullableMutableObservable<>(null, 1, null);

    private final NonNullMutableObservable<MainTab> modeState;

    private final NonNullMutableObservable<Boolean> searchActive = new NonNullMutableObservable<>(false, null, 2, null);

    public MainViewModel(NotificationsManager notificationsManager) {
        Intrinsics.h(notificationsManager, "notificationsManager");
        this.notificationsManager = notificationsManager;

        this.modeState = new ModeState(Preferences.PreferenceItem.BooleanPreferenceItem.Items.StartOnSearch.INSTANCE.getValue().booleanValue() ? MainTab.Search : MainTab.Browser, this);
    }

    public final void removeNotification(long id) {
        this.notificationsManager.clearNotification(id);
    }

    public final NonNullMutableObservable<Boolean> getSearchActive() {
        return this.searchActive;
    }

    public final NullableMutableObservable<MainTab> getMode() {
        return this.mode;
    }

    public final NonNullMutableObservable<MainTab> getModeState() {
        return this.modeState;
    }
}
