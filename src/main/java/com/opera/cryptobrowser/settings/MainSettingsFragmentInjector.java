/*
 * Interface with one inject method taking a MainSettingsFragment instance.
 */
package com.opera.cryptobrowser.settings;

public abstract interface MainSettingsFragmentInjector {
  void inject(MainSettingsFragment arg0);
}
