package com.opera.cryptobrowser.settings;

/**
 * Implemented by the generated component to fill a CbEditTextDialogFragment's fields.
 */
public interface SettingsFragmentInjector {
  void injectSettings(SettingsFragment.CbEditTextDialogFragment arg0);
}
