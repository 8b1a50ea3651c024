/*
 * Fills the dependency fields of an App instance from outside, with one static method per field
 * that writes its argument straight into the matching field of the given instance. No method
 * checks its input, so a null argument is stored as is, and a repeated call keeps only the last
 * value. Each field keeps its prior value until its method runs.
 */
package com.opera.cryptobrowser;

import analytics.Analytics;

import app.coinprice.CoinPriceNotificationProvider;
import app.history.Preferences;
import app.notifications.ui.NotificationsManager;
import app.remoteconfig.RemoteConfig;

import com.opera.cryptobrowser.notifications.models.Fcm;

import contentfilter.ContentFilterListsSource;

import preferences.AppPreferences;

/**
 * Holds no state, and every method is static, so each call takes the target App instance as an
 * argument.
 */
public final class AppFieldInjector {
  public static void injectUpdateMigration(App instance, AppStartupHelper updateMigration) {
    instance.updateMigration = updateMigration;
  }

  public static void injectAnalytics(App instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectCryptoRemoteConfig(App instance, RemoteConfig cryptoRemoteConfig) {
    instance.cryptoRemoteConfig = cryptoRemoteConfig;
  }

  public static void injectCoinPriceNotificationProvider(App instance,
      CoinPriceNotificationProvider coinPriceNotificationProvider) {
    instance.coinPriceNotificationProvider = coinPriceNotificationProvider;
  }

  /**
   * The value goes into the field mainScope, whose name differs from the method's, which matters
   * when tracing uses.
   */
  public static void injectCoroutineScope(App instance, kotlinx.coroutines.m0_2 mainScope) {
    instance.mainScope = mainScope;
  }

  public static void injectImageLoaderFactory(App instance, AppImageLoaderFactory imageLoaderFactory) {
    instance.imageLoaderFactory = imageLoaderFactory;
  }

  /**
   * Stores the wrapper itself, not an unwrapped AppPreferences.
   */
  public static void injectLocalPreferences(App instance, vl.a_2<AppPreferences> localPreferences) {
    instance.localPreferences = localPreferences;
  }

  /**
   * Writes to the field named memoryManager, not one matching the method name.
   */
  public static void injectIntObserverRegistry(App instance, IntObserverRegistry memoryManager) {
    instance.memoryManager = memoryManager;
  }

  public static void injectWorkerFactory(App instance, p4.a_2 workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectPreferenceModelDeps(App instance, Preferences.PreferenceModelDeps preferenceModelDeps) {
    instance.preferenceModelDeps = preferenceModelDeps;
  }

  public static void injectContentFilterListsSource(App instance,
      ContentFilterListsSource contentFilterListsSource) {
    instance.contentFilterListsSource = contentFilterListsSource;
  }

  public static void injectNotificationsManager(App instance, NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  /**
   * This is the same direct assignment as the inject methods, despite its set prefix.
   */
  public static void setFcm(App instance, Fcm fcm) {
    instance.fcm = fcm;
  }
}
