/*
 * Writes the Analytics into a HomeScreenSearchWidget's field as given, without checks.
 */
package com.opera.cryptobrowser;

import analytics.Analytics;

public final class HomeScreenSearchWidgetFieldInjector {
  public static void injectAnalytics(HomeScreenSearchWidget instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
