/*
 * Declares the hook that injects dependencies into a CbListDialogFragment.
 */
package com.opera.cryptobrowser.settings;

public interface CbListDialogInjector {
  void injectCbListDialog(SettingsFragment.CbListDialogFragment arg0);
}
