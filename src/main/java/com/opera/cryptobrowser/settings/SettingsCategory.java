/*
 * Declares six settings category constants, with no fields or methods attached.
 */
package com.opera.cryptobrowser.settings;

public enum SettingsCategory {
    ABOUT,
    BROWSER,
    FEEDBACK,
    NOTIFICATIONS,
    TESTER_MODE,
    THEME
}
