/*
 * Gets the IxnoRaViewModel for a MainActivity from MainActivityModule's INSTANCE and returns it
 * after passing it through mk.b_2.c.
 */
package com.opera.cryptobrowser;

import com.opera.cryptobrowser.uiModels.IxnoRaViewModel;

import vl.a_2;

public final class IxnoRaViewModelProvider implements a_2 {
  public static IxnoRaViewModel provideIxnoRaViewModel(MainActivity activity) {
    return mk.b_2.c(MainActivityModule.INSTANCE.getIxnoRaViewModel(activity));
  }
}
