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
        Intrinsics.h(newValue, "newValue");

        MutableObservable.setWithDefaults(this.viewModel.getMode(), getValue(), false, 2, null);
        super.set(newValue, uiInitiated);
    }

    ModeState(MainTab initial, MainViewModel viewModel) {
        super(initial, null, 2, null);
        this.viewModel = viewModel;
    }
}
