/*
 * Builds the clear-browsing-data options screen in code. onCreatePreferences creates a
 * PreferenceScreen titled settingClearBrowsingData, adds five checkboxes for history, cookies,
 * cache, site settings and usage stats, and then installs the screen. Each checkbox is a
 * SettingsFragment.CbCheckBoxPreference built from the screen's context and getThemeModel(). Each
 * is keyed by the matching Preferences StringEnumPreferenceItem's getKey() and given its own title
 * and summary strings.
 */
package com.opera.cryptobrowser.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.opera.cryptobrowser.R;

import app.history.Preferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * getThemeModel(), passed to every checkbox, comes from the HiltSettingsFragmentSupportV
 * superclass chain.
 */
public final class ClearBrowsingDataPreferencesFragment extends HiltSettingsFragmentSupportV {
    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        PreferenceManager manager = getPreferenceManager();
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // method only works once it is.
        FragmentActivity activity = requireActivity();
        // checkNotNullExpressionValue throws, naming the given text, if the activity is null,
        // before it is used to create the screen.
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        PreferenceScreen preferenceScreen = manager.createPreferenceScreen(activity);
        preferenceScreen.setTitle(R.string.settingClearBrowsingData);
        // The same Kotlin null check applied to the new screen, with its own label text.
        Intrinsics.checkNotNullExpressionValue(preferenceScreen, "onCreatePreferences$lambda$0");
        Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_HISTORY clear_history = Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_HISTORY.INSTANCE;
        // Context is taken from the screen rather than the activity; this five-step block repeats
        // for each option, differing only in item, title and summary.
        Preference checkBoxPreference = new SettingsFragment.CbCheckBoxPreference(preferenceScreen.getContext(), getThemeModel());
        // The key comes from the CLEAR_HISTORY item, so this box and any code using that item's
        // getKey() refer to the same preference entry.
        checkBoxPreference.setKey(clear_history.getKey());
        checkBoxPreference.setTitle(R.string.settingClearBrowsingHistory);
        checkBoxPreference.setSummary(R.string.settingClearBrowsingHistorySummary);
        // Turning off icon space removes the blank icon gutter so titles align to the start edge;
        // every checkbox here does the same.
        checkBoxPreference.setIconSpaceReserved(false);
        // The order of the addPreference calls sets the on-screen order: history, cookies, cache,
        // site settings, usage stats.
        preferenceScreen.addPreference(checkBoxPreference);
        Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_COOKIES clear_cookies = Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_COOKIES.INSTANCE;
        Preference checkBoxPreference2 = new SettingsFragment.CbCheckBoxPreference(preferenceScreen.getContext(), getThemeModel());
        checkBoxPreference2.setKey(clear_cookies.getKey());
        checkBoxPreference2.setTitle(R.string.settingClearCookiesAndSiteData);
        checkBoxPreference2.setSummary(R.string.settingClearCookiesAndSiteDataSummary);
        checkBoxPreference2.setIconSpaceReserved(false);
        preferenceScreen.addPreference(checkBoxPreference2);
        Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_CACHE clear_cache = Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_CACHE.INSTANCE;
        Preference checkBoxPreference3 = new SettingsFragment.CbCheckBoxPreference(preferenceScreen.getContext(), getThemeModel());
        checkBoxPreference3.setKey(clear_cache.getKey());
        checkBoxPreference3.setTitle(R.string.settingClearCache);
        checkBoxPreference3.setSummary(R.string.settingClearCacheSummary);
        checkBoxPreference3.setIconSpaceReserved(false);
        preferenceScreen.addPreference(checkBoxPreference3);
        Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_SITE_SETTINGS clear_site_settings = Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_SITE_SETTINGS.INSTANCE;
        Preference checkBoxPreference4 = new SettingsFragment.CbCheckBoxPreference(preferenceScreen.getContext(), getThemeModel());
        checkBoxPreference4.setKey(clear_site_settings.getKey());
        checkBoxPreference4.setTitle(R.string.settingsClearSiteSettings);
        checkBoxPreference4.setSummary(R.string.settingsClearSiteSettingsSummary);
        checkBoxPreference4.setIconSpaceReserved(false);
        preferenceScreen.addPreference(checkBoxPreference4);
        Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_USAGE_STATS clear_usage_stats = Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_USAGE_STATS.INSTANCE;
        Preference checkBoxPreference5 = new SettingsFragment.CbCheckBoxPreference(preferenceScreen.getContext(), getThemeModel());
        checkBoxPreference5.setKey(clear_usage_stats.getKey());
        checkBoxPreference5.setTitle(R.string.settingClearUsageStats);
        checkBoxPreference5.setSummary(R.string.settingClearUsageStatsSummary);
        checkBoxPreference5.setIconSpaceReserved(false);
        preferenceScreen.addPreference(checkBoxPreference5);
        // Installed once, after all five checkboxes are added.
        setPreferenceScreen(preferenceScreen);
    }
}
