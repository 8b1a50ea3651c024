/*
 * Supplies the MainSettingsViewModel class name as a string key; get and getViewModelKey return
 * the same value, and checkNotNullFromProvides throws if it is null.
 */
package com.opera.cryptobrowser.settings;

import daggerchecks.NullChecks;
import daggerfactory.Factory;

public final class ViewModelKeyProvider implements Factory {
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    return NullChecks.checkNotNullFromProvides(MainSettingsViewModelName.getViewModelClassName());
  }
}
