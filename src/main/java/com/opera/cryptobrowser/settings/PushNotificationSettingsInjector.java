/*
 * Declares the hook that injects dependencies into a PushNotificationSettingsActivity.
 */
package com.opera.cryptobrowser.settings;

public interface PushNotificationSettingsInjector {
  void injectPushNotificationSettings(PushNotificationSettingsActivity arg0);
}
