/*
 * Final class with an empty body, adding nothing to Object.
 */
package com.opera.cryptobrowser.settings;

public final class SettingsPlaceholderC1  {}
