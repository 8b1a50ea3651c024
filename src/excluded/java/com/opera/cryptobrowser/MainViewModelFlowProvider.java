/*
 * Reads the main search state from an existing MainViewModel through MainActivityModule and
 * returns it after mk.b_2.c; no view model is created here.
 */
package com.opera.cryptobrowser;

import app.browser.NullableMutableObservable;
import app.ui.MainTab;

import com.opera.cryptobrowser.uiModels.MainViewModel;

import vl.a_2;

public final class MainViewModelFlowProvider implements a_2 {
  public static NullableMutableObservable<MainTab> provideViewModelFlow(MainViewModel viewModel) {
    return mk.b_2.c(MainActivityModule.INSTANCE.getMainSearchState(viewModel));
  }
}
