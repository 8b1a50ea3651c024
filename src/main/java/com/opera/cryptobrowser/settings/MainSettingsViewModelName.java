/*
 * Returns the fully qualified MainSettingsViewModel class name as a fixed string.
 */
package com.opera.cryptobrowser.settings;

public final class MainSettingsViewModelName {
  public static String getViewModelClassName() {
    return "com.opera.cryptobrowser.settings.MainSettingsViewModel";
  }
}
