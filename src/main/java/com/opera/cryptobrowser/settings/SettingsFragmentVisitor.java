/*
 * Single-method callback interface whose visit receives a PushNotificationSettingsFragment
 * instance.
 */
package com.opera.cryptobrowser.settings;

public interface SettingsFragmentVisitor {
    void visit(PushNotificationSettingsFragment pushNotificationSettingsFragment);
}
