/*
 * Assigns analytics and theme model directly onto a given SettingsFragment's fields, overwriting
 * any earlier values.
 */
package com.opera.cryptobrowser.settings;

import analytics.Analytics;
import theme.AppTheme;

public final class SettingsFragmentFieldSetter {
  public static void injectAnalytics(SettingsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectThemeModel(SettingsFragment instance, AppTheme themeModel) {
    instance.themeModel = themeModel;
  }
}
