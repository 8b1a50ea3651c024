/*
 * Empty final class with no fields, methods or behavior beyond Object.
 */
package com.opera.cryptobrowser.settings;

public final class SettingsPlaceholderA1  {}
