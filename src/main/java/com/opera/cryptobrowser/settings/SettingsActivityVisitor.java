/*
 * Single-method interface whose visit, despite the name, receives a DeviceSettingsFragment.
 */
package com.opera.cryptobrowser.settings;

public interface SettingsActivityVisitor {
    void visit(DeviceSettingsFragment deviceSettingsFragment);
}
