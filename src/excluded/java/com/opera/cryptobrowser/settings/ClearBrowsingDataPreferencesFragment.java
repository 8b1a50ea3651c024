package com.opera.cryptobrowser.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.opera.cryptobrowser.R;

import app.history.Preferences;

import rm.q_2;

public final class ClearBrowsingDataPreferencesFragment extends HiltSettingsFragmentSupportV {
    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        PreferenceManager manager = S1();
        FragmentActivity activity = x1();
        q_2.d(activity, "requireActivity()");
        PreferenceScreen preferenceScreen = manager.a(activity);
        preferenceScreen.H0(R.string.settingClearBrowsingData);
        q_2.g(preferenceScreen, "onCreatePreferences$lambda$0");
        Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_HISTORY clear_history = Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_HISTORY.INSTANCE;
        Preference checkBoxPreference = new SettingsFragment.CbCheckBoxPreference(preferenceScreen.q(), getThemeModel());
        checkBoxPreference.y0(clear_history.getKey());
        checkBoxPreference.H0(R.string.settingClearBrowsingHistory);
        checkBoxPreference.E0(R.string.settingClearBrowsingHistorySummary);
        checkBoxPreference.x0(false);
        preferenceScreen.P0(checkBoxPreference);
        Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_COOKIES clear_cookies = Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_COOKIES.INSTANCE;
        Preference checkBoxPreference2 = new SettingsFragment.CbCheckBoxPreference(preferenceScreen.q(), getThemeModel());
        checkBoxPreference2.y0(clear_cookies.getKey());
        checkBoxPreference2.H0(R.string.settingClearCookiesAndSiteData);
        checkBoxPreference2.E0(R.string.settingClearCookiesAndSiteDataSummary);
        checkBoxPreference2.x0(false);
        preferenceScreen.P0(checkBoxPreference2);
        Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_CACHE clear_cache = Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_CACHE.INSTANCE;
        Preference checkBoxPreference3 = new SettingsFragment.CbCheckBoxPreference(preferenceScreen.q(), getThemeModel());
        checkBoxPreference3.y0(clear_cache.getKey());
        checkBoxPreference3.H0(R.string.settingClearCache);
        checkBoxPreference3.E0(R.string.settingClearCacheSummary);
        checkBoxPreference3.x0(false);
        preferenceScreen.P0(checkBoxPreference3);
        Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_SITE_SETTINGS clear_site_settings = Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_SITE_SETTINGS.INSTANCE;
        Preference checkBoxPreference4 = new SettingsFragment.CbCheckBoxPreference(preferenceScreen.q(), getThemeModel());
        checkBoxPreference4.y0(clear_site_settings.getKey());
        checkBoxPreference4.H0(R.string.settingsClearSiteSettings);
        checkBoxPreference4.E0(R.string.settingsClearSiteSettingsSummary);
        checkBoxPreference4.x0(false);
        preferenceScreen.P0(checkBoxPreference4);
        Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_USAGE_STATS clear_usage_stats = Preferences.PreferenceItem.Group.StringEnumPreferenceItem.CLEAR_USAGE_STATS.INSTANCE;
        Preference checkBoxPreference5 = new SettingsFragment.CbCheckBoxPreference(preferenceScreen.q(), getThemeModel());
        checkBoxPreference5.y0(clear_usage_stats.getKey());
        checkBoxPreference5.H0(R.string.settingClearUsageStats);
        checkBoxPreference5.E0(R.string.settingClearUsageStatsSummary);
        checkBoxPreference5.x0(false);
        preferenceScreen.P0(checkBoxPreference5);
        d2(preferenceScreen);
    }
}
