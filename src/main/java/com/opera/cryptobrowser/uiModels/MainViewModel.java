package com.opera.cryptobrowser.uiModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.history.Preferences;

import kotlin.jvm.internal.Intrinsics;

import app.notifications.ui.NotificationsManager;

import app.browser.NonNullMutableObservable;
import app.browser.NullableMutableObservable;

import app.ui.MainTab;

/**
 * Main screen state: the current tab, the previous tab, whether search is active and whether the
 * keyboard is showing.
 */
public final class MainViewModel extends ViewModel {

    private final NotificationsManager notificationsManager;

    private final NullableMutableObservable<MainTab> mode = new NullableMutableObservable<>(null);

    private final NonNullMutableObservable<MainTab> modeState;

    private final NonNullMutableObservable<Boolean> searchActive = new NonNullMutableObservable<>(false);

    // Whether the soft keyboard is showing (set by the main UI from the system insets).
    private final NonNullMutableObservable<Boolean> visibleFlag = new NonNullMutableObservable<>(false);

    public MainViewModel(NotificationsManager notificationsManager) {
        Intrinsics.checkNotNullParameter(notificationsManager, "notificationsManager");
        this.notificationsManager = notificationsManager;

        // The starting tab comes from the StartOnSearch preference and is read once, here.
        // Changing the preference later does not move the current tab.
        this.modeState = new ModeState(Preferences.PreferenceItem.BooleanPreferenceItem.Items.StartOnSearch.INSTANCE.getValue().booleanValue() ? MainTab.Search : MainTab.Browser, this);
    }

    public final void removeNotification(long id) {
        this.notificationsManager.clearNotification(id);
    }

    public final NonNullMutableObservable<Boolean> getSearchActive() {
        return this.searchActive;
    }

    /**
     * Same observable as getModeState, so a set through either one records the previous tab.
     */
    public final NonNullMutableObservable<MainTab> getMode() {
        return this.modeState;
    }

    public final NonNullMutableObservable<MainTab> getModeState() {
        return this.modeState;
    }

    // The tab shown before the current one (null until the mode first changes).
    public final NullableMutableObservable<MainTab> getPreviousMode() {
        return this.mode;
    }

    public final NonNullMutableObservable<Boolean> getVisibleFlag() {
        return this.visibleFlag;
    }

    // Whether something covers the bottom of the screen (the soft keyboard): the explore screen hides its "done" button meanwhile.
    public final LiveData<Boolean> overlayVisibility() {
        return this.visibleFlag.getLiveData();
    }
}
