package com.opera.cryptobrowser;

import com.opera.cryptobrowser.onboarding.OnboardingInjector;
import com.opera.cryptobrowser.settings.AboutSettingsEntryPoint;
import com.opera.cryptobrowser.settings.BlockCookieDialogsSettingsActivityInjector;
import com.opera.cryptobrowser.settings.BrowserSettingsActivityInjector;
import com.opera.cryptobrowser.settings.ClearBrowsingDataActivityVisitor;
import com.opera.cryptobrowser.settings.PushNotificationSettingsInjector;
import com.opera.cryptobrowser.settings.TesterModeSettingsVisitor;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class AppComponentBase implements CreditsActivityInjector, DownloadsActivityInjector, HistorySearchActivityInjector, MainActivityInjector, QrActivityInjector, TabsActivityInjector, OnboardingInjector, AboutSettingsEntryPoint, BlockCookieDialogsSettingsActivityInjector, BrowserSettingsActivityInjector, ClearBrowsingDataActivityVisitor, PushNotificationSettingsInjector, TesterModeSettingsVisitor, ek.a_2, ik.a_2.a_3, dagger.hilt.android.internal.managers.g_2.a_2, ViewComponentManager.a_2, lk.a_2 {
}
