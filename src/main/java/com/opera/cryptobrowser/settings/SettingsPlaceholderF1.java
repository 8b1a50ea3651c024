/*
 * Empty final class, no fields or methods of its own.
 */
package com.opera.cryptobrowser.settings;

public final class SettingsPlaceholderF1  {}
