/*
 * Injection entry for the search widget; the root component implements it and
 * HomeScreenSearchWidgetBase calls it.
 */
package com.opera.cryptobrowser;

public interface HomeScreenSearchWidgetInjector {
  void injectHomeScreenSearchWidget(HomeScreenSearchWidget homeScreenSearchWidget);
}
