/*
 * Interface with one inject method taking a BlockCookieDialogsSettingsFragment instance.
 */
package com.opera.cryptobrowser.settings;

public abstract interface BlockCookieDialogsSettingsFragmentInjector {
  void inject(BlockCookieDialogsSettingsFragment arg0);
}
