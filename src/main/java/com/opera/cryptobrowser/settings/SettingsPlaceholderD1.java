/*
 * Empty final class holding no state and defining no methods.
 */
package com.opera.cryptobrowser.settings;

public final class SettingsPlaceholderD1  {}
