/*
 * Static setters that store the given Analytics, SpeedDialRepository and AppTheme into the
 * analytics, speedDialRepository and themeModel fields of ExploreDappsFragment. Each one assigns
 * the field directly, with no checks.
 */
package ixnora.ui;

import analytics.Analytics;

import app.speeddial.SpeedDialRepository;

import theme.AppTheme;

public final class DappsFragmentSetters {
  public static void setDappsTracker(ExploreDappsFragment instance, Analytics delegate) {
    instance.analytics = delegate;
  }

  public static void setDappsNavigator(ExploreDappsFragment instance, SpeedDialRepository delegate) {
    instance.speedDialRepository = delegate;
  }

  public static void setDappsThemeProvider(ExploreDappsFragment instance, AppTheme delegate) {
    instance.themeModel = delegate;
  }
}
