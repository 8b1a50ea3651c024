/*
 * Assigns the HTTPS-only settings and the default-browser helper straight onto the fields of a
 * given BrowserSettingsFragment, storing each value as passed, null included.
 */
package com.opera.cryptobrowser.settings;

import app.browser.DefaultBrowserUtils;
import app.pageview.HttpsOnlySettings;

public final class SettingsActivityFieldSetter {
  public static void injectBrowserPreferences(BrowserSettingsFragment instance, HttpsOnlySettings browserPreferences) {
    instance.browserPreferences = browserPreferences;
  }

  public static void injectDefaultBrowserUtils(BrowserSettingsFragment instance, DefaultBrowserUtils defaultBrowserUtils) {
    instance.defaultBrowserUtils = defaultBrowserUtils;
  }
}
