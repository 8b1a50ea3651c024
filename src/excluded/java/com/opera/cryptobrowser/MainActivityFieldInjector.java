/*
 * Static setters that each write one dependency straight into a field of a MainActivity, so those
 * fields must be visible to this package. None of them checks or copies its argument, so a null is
 * stored as given. Every method writes a different field, so the calls can come in any order, and
 * a repeated call simply overwrites the earlier value.
 */
package com.opera.cryptobrowser;

import app.history.HistoryModel;
import app.history.PermissionStore;
import app.history.Suggestions;
import app.history.TabModel;
import app.history.WalletViewModelHolder;
import app.pageview.StartDownloadUseCase;
import app.remoteconfig.RemoteConfig;
import app.sheet.BottomSheetCoordinator;
import app.sheet.TopSheetCoordinator;
import app.ui.AppUpdater;

import com.opera.cryptobrowser.main.models.MainActivityController;
import com.opera.cryptobrowser.onboarding.OnboardingPreferences;
import com.opera.cryptobrowser.uiModels.PasteProtectorViewModel;

import editor.EditFavoriteViewModelFactory;

import favorites.EditFavoriteBottomSheetViewModel;

import rateus.RateUsController;

import vl.a_2;

public final class MainActivityFieldInjector {
  public static void injectMigration(MainActivity instance, AppStartupHelper migration) {
    instance.migration = migration;
  }

  public static void injectRemoteConfig(MainActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectRateUsController(MainActivity instance, RateUsController rateUsController) {
    instance.rateUsController = rateUsController;
  }

  public static void injectComponentBuilder(MainActivity instance, ActivityComponentBuilder componentBuilder) {
    instance.componentBuilder = componentBuilder;
  }

  /**
   * Takes the EditFavoriteViewModelFactory type. The next method fills a second, separate field
   * with the EditFavoriteBottomSheetViewModel.Factory type, and nothing here links the two.
   */
  public static void injectEditFavoriteBottomSheetViewModelFactory(MainActivity instance,
      EditFavoriteViewModelFactory editFavoriteBottomSheetViewModelFactory) {
    instance.editFavoriteBottomSheetViewModelFactory = editFavoriteBottomSheetViewModelFactory;
  }

  public static void injectEditFavoriteBottomSheetViewModelFactory2(MainActivity instance,
      EditFavoriteBottomSheetViewModel.Factory editFavoriteBottomSheetViewModelFactory2) {
    instance.editFavoriteBottomSheetViewModelFactory2 = editFavoriteBottomSheetViewModelFactory2;
  }

  /**
   * Despite its name, this writes the onboardingPreferences field.
   */
  public static void injectOnboardingBinding(MainActivity instance,
      OnboardingPreferences onboardingPreferences) {
    instance.onboardingPreferences = onboardingPreferences;
  }

  public static void injectTabModel(MainActivity instance, TabModel tabModel) {
    instance.tabModel = tabModel;
  }

  /**
   * The siteSettings field holds a PermissionStore, not a separate settings type.
   */
  public static void injectSiteSettings(MainActivity instance, PermissionStore siteSettings) {
    instance.siteSettings = siteSettings;
  }

  public static void injectWalletViewModelHolder(MainActivity instance, WalletViewModelHolder walletViewModelHolder) {
    instance.walletViewModelHolder = walletViewModelHolder;
  }

  /**
   * The storage field holds the Suggestions object.
   */
  public static void injectStorage(MainActivity instance, Suggestions storage) {
    instance.storage = storage;
  }

  public static void injectHistoryModel(MainActivity instance, HistoryModel historyModel) {
    instance.historyModel = historyModel;
  }

  /**
   * The field takes the coordinator object itself; the top-sheet method below does the same for
   * the top sheet.
   */
  public static void injectCoordinatedBottomSheetUI(MainActivity instance,
      BottomSheetCoordinator coordinatedBottomSheetUI) {
    instance.coordinatedBottomSheetUI = coordinatedBottomSheetUI;
  }

  public static void injectCoordinatedTopSheetUI(MainActivity instance,
      TopSheetCoordinator coordinatedTopSheetUI) {
    instance.coordinatedTopSheetUI = coordinatedTopSheetUI;
  }

  /**
   * Stores the a_2 wrapper as given rather than a StartDownloadUseCase, so the field must be
   * declared with that same wrapper type.
   */
  public static void injectStartDownloadUseCase(MainActivity instance,
      a_2<StartDownloadUseCase> startDownloadUseCase) {
    instance.startDownloadUseCase = startDownloadUseCase;
  }

  /**
   * The inAppUpdateViewModel field holds an AppUpdater.
   */
  public static void injectInAppUpdateViewModel(MainActivity instance, AppUpdater inAppUpdateViewModel) {
    instance.inAppUpdateViewModel = inAppUpdateViewModel;
  }

  public static void injectMainActivityController(MainActivity instance,
      MainActivityController mainActivityController) {
    instance.mainActivityController = mainActivityController;
  }

  /**
   * Named set rather than inject, but it behaves like the other methods: one plain field write.
   */
  public static void setApp(MainActivity instance, App app) {
    instance.app = app;
  }

  public static void setPasteProtectorViewModel(MainActivity instance,
      PasteProtectorViewModel pasteProtectorViewModel) {
    instance.pasteProtectorViewModel = pasteProtectorViewModel;
  }
}
