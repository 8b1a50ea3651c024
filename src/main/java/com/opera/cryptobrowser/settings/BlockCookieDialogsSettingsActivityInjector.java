/*
 * Interface with one inject method taking a BlockCookieDialogsSettingsActivity instance.
 */
package com.opera.cryptobrowser.settings;

public abstract interface BlockCookieDialogsSettingsActivityInjector {
  void inject(BlockCookieDialogsSettingsActivity arg0);
}
