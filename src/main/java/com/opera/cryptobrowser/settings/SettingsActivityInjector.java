/*
 * Declares the hook that injects dependencies into a BrowserSettingsFragment.
 */
package com.opera.cryptobrowser.settings;

public interface SettingsActivityInjector {
  void injectSettingsActivity(BrowserSettingsFragment arg0);
}
