/*
 * Assigns analytics and theme model straight onto the fields of a given CbListDialogFragment,
 * storing each value as passed, null included, over any earlier one.
 */
package com.opera.cryptobrowser.settings;

import analytics.Analytics;
import theme.AppTheme;

public final class CbListDialogFieldSetter {
  public static void injectAnalytics(SettingsFragment.CbListDialogFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectThemeModel(SettingsFragment.CbListDialogFragment instance, AppTheme themeModel) {
    instance.themeModel = themeModel;
  }
}
