/*
 * Injection entry for TabsActivity, implemented by AppComponentBase.
 */
package com.opera.cryptobrowser;

public interface TabsActivityInjector {
  void injectTabsActivity(TabsActivity tabsActivity);
}
