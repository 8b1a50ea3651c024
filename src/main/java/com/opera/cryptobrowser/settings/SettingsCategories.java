/*
 * Holds one static list of the five clear-data preference items, and getCategories returns that
 * same shared instance on every call.
 */
package com.opera.cryptobrowser.settings;

import java.util.List;

import app.history.Preferences;

public final class SettingsCategories {
    /**
     * The order is history, cache, cookies, site settings, usage stats, while
     * ClearBrowsingDataPreferencesFragment adds cookies before cache.
     */
    private final static List<Preferences.PreferenceItem.Group.StringEnumPreferenceItem> categories = kotlin.collections.CollectionsKt.listOf(new Preferences.PreferenceItem.Group.StringEnumPreferenceItem[]{Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_HISTORY.INSTANCE, Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_CACHE.INSTANCE, Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_COOKIES.INSTANCE, Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_SITE_SETTINGS.INSTANCE, Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_USAGE_STATS.INSTANCE});

    public static final List<Preferences.PreferenceItem.Group.StringEnumPreferenceItem> getCategories() {
        return categories;
    }
}
