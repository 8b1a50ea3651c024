/*
 * Gets the MainViewModel for a MainActivity from MainActivityModule and returns it after mk.b_2.c.
 */
package com.opera.cryptobrowser;

import com.opera.cryptobrowser.uiModels.MainViewModel;

import vl.a_2;

public final class MainViewModelProvider implements a_2 {
  public static MainViewModel provideMainViewModel(MainActivity activity) {
    return mk.b_2.c(MainActivityModule.INSTANCE.getMainViewModel(activity));
  }
}
