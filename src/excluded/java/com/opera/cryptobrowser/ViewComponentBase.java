package com.opera.cryptobrowser;

import app.notifications.ui.NotificationsListener;

import com.opera.cryptobrowser.settings.SettingsDetailFragmentInjector;
import com.opera.cryptobrowser.settings.SettingsDialogFragmentInjector;
import com.opera.cryptobrowser.settings.SettingsFragmentInjector;
import com.opera.cryptobrowser.settings.SettingsListFragmentInjector;
import com.opera.cryptobrowser.settings.SettingsOptionsFragmentInjector;
import com.opera.cryptobrowser.settings.SettingsPageFragmentInjector;
import com.opera.cryptobrowser.settings.SettingsSectionFragmentInjector;
import com.opera.cryptobrowser.settings.SettingsSubpageFragmentInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import geofence.GeofenceInjector;

import ik.a_2;

import ixnora.ui.DappsFragmentInjector;

public abstract class ViewComponentBase implements GeofenceInjector, NotificationsListener, SettingsFragmentInjector, SettingsDialogFragmentInjector, SettingsPageFragmentInjector, SettingsListFragmentInjector, SettingsDetailFragmentInjector, SettingsSubpageFragmentInjector, SettingsOptionsFragmentInjector, SettingsSectionFragmentInjector, DappsFragmentInjector, ek.c_2, a_2.b_2, ViewComponentManager.b_2, lk.a_2 {
}
