/*
 * Keeps the main tab mode as an observable whose setter first records the tab being left in the
 * owning MainViewModel's previous-mode observable. The new value is stored afterwards, so
 * previous-mode observers are updated before mode observers.
 */
package com.opera.cryptobrowser.uiModels;

import kotlin.jvm.internal.Intrinsics;

import app.ui.MainTab;

import app.browser.MutableObservable;
import app.browser.NonNullMutableObservable;

public final class ModeState extends NonNullMutableObservable<MainTab> {
    final MainViewModel viewModel;

    // Publishes the tab that is being left before the new one is stored.
    @Override
    public void set(MainTab newValue, boolean uiInitiated) {
        Intrinsics.checkNotNullParameter(newValue, "newValue");

        // Example: going from Browser to Search sets the previous mode to Browser. Setting the
        // same tab again records that tab as its own previous.
        this.viewModel.getPreviousMode().set(getValue());
        super.set(newValue, uiInitiated);
    }

    ModeState(MainTab initial, MainViewModel viewModel) {
        super(initial);
        this.viewModel = viewModel;
    }
}
