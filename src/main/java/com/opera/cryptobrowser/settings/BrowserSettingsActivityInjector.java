/*
 * Interface with one inject method taking a BrowserSettingsActivity instance.
 */
package com.opera.cryptobrowser.settings;

public abstract interface BrowserSettingsActivityInjector {
  void inject(BrowserSettingsActivity arg0);
}
