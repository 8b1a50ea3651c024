/*
 * Assigns analytics and theme model straight onto the fields of a given CbEditTextDialogFragment,
 * storing each value as passed, null included, over any earlier one.
 */
package com.opera.cryptobrowser.settings;

import analytics.Analytics;
import theme.AppTheme;

public final class CbEditTextDialogFieldSetter {
  public static void injectAnalytics(SettingsFragment.CbEditTextDialogFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectThemeModel(SettingsFragment.CbEditTextDialogFragment instance, AppTheme themeModel) {
    instance.themeModel = themeModel;
  }
}
