/*
 * Two static setters writing dependencies into a PushNotificationSettingsFragment:
 * setRequestHandler stores the FeatureFlagsConfig in featureFlagsProvider, and setSessionStore
 * stores the NotificationBarPreferences in notificationbarPreferences.
 */
package com.opera.cryptobrowser.settings;

import app.remoteconfig.FeatureFlagsConfig;

import preferences.NotificationBarPreferences;

public final class SettingsFragmentInjector2 {
    public static void setRequestHandler(PushNotificationSettingsFragment pushNotificationSettingsFragment, FeatureFlagsConfig featureFlagsConfig) {
        pushNotificationSettingsFragment.featureFlagsProvider = featureFlagsConfig;
    }

    public static void setSessionStore(PushNotificationSettingsFragment pushNotificationSettingsFragment, NotificationBarPreferences notificationBarPreferences) {
        pushNotificationSettingsFragment.notificationbarPreferences = notificationBarPreferences;
    }
}
