/*
 * Provides the objects tied to one activity. Most are @ActivityScoped, so everything injected from
 * that activity's component shares a single instance. startDownloadUseCase and
 * browserModeController are unscoped and built fresh for each injection. The providers cast the
 * injected Activity to LifecycleOwner, ComponentActivity, AppCompatActivity, FragmentActivity and
 * BaseActivity, so the activity must be all of these or the cast throws ClassCastException. Both
 * sheet coordinators share one UiCoordinatorScoped that wraps the single UiCoordinator, and
 * mainActivityController collects the scoped controllers built here.
 */
package com.opera.cryptobrowser;

import analytics.Analytics;
import android.app.Activity;
import android.content.Context;
import android.sdkversion.DeniedPermissionDialog;
import android.sdkversion.PermissionRequester;
import android.widget.Toast;
import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import app.auth.AuthenticationRepository;
import app.browser.DefaultBrowserUtils;
import app.history.DownloadsModel;
import app.history.SiteDataCleaner;
import app.history.TabModel;
import app.tabs.ui.BrowserModeController;
import app.pageview.FullscreenController;
import app.pageview.PageFileChooser;
import app.pageview.StartDownloadUseCase;
import app.remoteconfig.DefaultBrowserHostsConfig;
import app.sheet.BottomSheetCoordinator;
import app.sheet.BottomSheetUI;
import app.sheet.TopSheet;
import app.sheet.TopSheetCoordinator;
import com.opera.cryptobrowser.authentication.BiometricAuthenticator;
import com.opera.cryptobrowser.bottomSheets.defaultBrowser.controllers.DefaultBrowserController;
import com.opera.cryptobrowser.bottomSheets.notificationRequest.controllers.NotificationRequestController;
import com.opera.cryptobrowser.dialogs.geofence.controllers.GeofenceDialogController;
import com.opera.cryptobrowser.main.models.MainActivityController;
import com.opera.cryptobrowser.pageView.web3.Web3Controller;
import com.opera.cryptobrowser.ui.AuthenticationDialog;
import com.opera.cryptobrowser.ui.coordinator.CoordinatedActivityScope;
import com.opera.cryptobrowser.ui.coordinator.UiCoordinator;
import com.opera.cryptobrowser.uiModels.PasteProtectorViewModel;
import com.opera.cryptobrowser.webapp.controllers.WalletController;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.android.scopes.ActivityScoped;
import kotlin.Unit;
import ratings.RateUsController;

/** The objects of one activity (in the activity component, {@link AppComponentBase}): its sheets, dialogs and prompts. */
@Module
public final class ActivityModule {
  private ActivityModule() {
  }

  @Provides
  @ActivityScoped
  static UiCoordinator uiCoordinator() {
    return new UiCoordinator();
  }

  /**
   * Ties the coordinator to the activity's lifecycle through CoordinatedActivityScope, so the
   * activity has to be a LifecycleOwner.
   */
  @Provides
  @ActivityScoped
  static UiCoordinator.UiCoordinatorScoped uiCoordinatorScoped(Activity activity, UiCoordinator uiCoordinator) {
    return new UiCoordinator.UiCoordinatorScoped(new CoordinatedActivityScope((LifecycleOwner) activity), uiCoordinator);
  }

  @Provides
  @ActivityScoped
  static BottomSheetUI bottomSheetUI(Activity activity) {
    return new BottomSheetUI((ComponentActivity) activity);
  }

  /**
   * The TopSheet is created here and is not injected anywhere else. Both sheet coordinators get
   * the same UiCoordinatorScoped.
   */
  @Provides
  @ActivityScoped
  static TopSheetCoordinator topSheetCoordinator(Activity activity, UiCoordinator.UiCoordinatorScoped uiCoordinator) {
    return new TopSheetCoordinator(uiCoordinator, new TopSheet((ComponentActivity) activity));
  }

  @Provides
  @ActivityScoped
  static BottomSheetCoordinator bottomSheetCoordinator(UiCoordinator.UiCoordinatorScoped uiCoordinator, BottomSheetUI ui) {
    return new BottomSheetCoordinator(uiCoordinator, ui);
  }

  @Provides
  @ActivityScoped
  static PermissionRequester permissionRequester(Activity activity) {
    return new PermissionRequester(activity);
  }

  @Provides
  @ActivityScoped
  static IntentLauncher intentLauncher(Activity activity) {
    return new IntentLauncher((ComponentActivity) activity);
  }

  @Provides
  @ActivityScoped
  static DeniedPermissionDialog deniedPermissionDialog(Activity activity, IntentLauncher launcher) {
    return new DeniedPermissionDialog((AppCompatActivity) activity, launcher);
  }

  /**
   * Unscoped, so each injection gets a new use case, though the requester, downloads model and
   * dialog it holds are the activity's shared instances.
   */
  @Provides
  static StartDownloadUseCase startDownloadUseCase(PermissionRequester requester, DownloadsModel downloads,
      DeniedPermissionDialog deniedDialog) {
    return new StartDownloadUseCase(requester, downloads, deniedDialog);
  }

  @Provides
  @ActivityScoped
  static PageFileChooser pageFileChooser(Activity activity, PermissionRequester requester, IntentLauncher launcher) {
    // Uses the activity's lifecycle scope, so the chooser's coroutines are cancelled when the
    // activity is destroyed.
    return new PageFileChooser(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) activity), requester, launcher);
  }

  @Provides
  @ActivityScoped
  static FullscreenController fullscreenController(Activity activity) {
    return new FullscreenController((BaseActivity) activity);
  }

  @Provides
  @ActivityScoped
  static AuthenticationDialog authenticationDialog(Activity activity) {
    return new AuthenticationDialog((BaseActivity) activity);
  }

  @Provides
  @ActivityScoped
  static RateUsController rateUsController(Activity activity, BottomSheetCoordinator sheets) {
    return new RateUsController(activity, sheets);
  }

  @Provides
  @ActivityScoped
  static DefaultBrowserController defaultBrowserController(Activity activity, DefaultBrowserUtils utils,
      BottomSheetCoordinator sheets, DefaultBrowserHostsConfig config) {
    return new DefaultBrowserController(activity, utils, sheets, config);
  }

  @Provides
  @ActivityScoped
  static NotificationRequestController notificationRequestController(Activity activity, BottomSheetCoordinator sheets,
      Analytics analytics) {
    return new NotificationRequestController(activity, sheets, analytics);
  }

  /**
   * Unscoped: each injection builds a new controller around the shared tab and site-data models.
   */
  @Provides
  static BrowserModeController browserModeController(Activity activity, TabModel tabModel, SiteDataCleaner privateModeModel) {
    return new BrowserModeController(activity, tabModel, privateModeModel);
  }

  @Provides
  @ActivityScoped
  static GeofenceDialogController geofenceDialogController(Activity activity) {
    // Each controller gets its own NetworkStateReceiver, created here rather than injected.
    return new GeofenceDialogController(activity, new NetworkStateReceiver());
  }

  @Provides
  @ActivityScoped
  static WalletController walletController(Activity activity) {
    return new WalletController(activity);
  }

  /**
   * The factory builds a BiometricPrompt for each callback it is given, delivering results on the
   * main executor. The fallback shows a long toast and returns Unit, because it stands in for a
   * Kotlin function type.
   */
  @Provides
  @ActivityScoped
  static BiometricAuthenticator.Controller authController(Activity activity, AuthenticationRepository repository) {
    FragmentActivity fragmentActivity = (FragmentActivity) activity;
    BiometricAuthenticator.Controller controller = new BiometricAuthenticator.Controller(repository,
        callback -> new BiometricPrompt(fragmentActivity, ContextCompat.getMainExecutor(activity), callback),
        () -> {
          Toast.makeText(activity, R.string.authenticationUnavailable, Toast.LENGTH_LONG).show();
          return Unit.INSTANCE;
        });
    // The prompt's title and subtitle for requests that bring none, as the decompiled BiometricRestorer sets them (read from
    // the application: the activity's own resources must not be made before its onCreate)
    controller.setTitle(activity.getApplicationContext().getString(R.string.restore_auth_title));
    controller.setSubtitle(activity.getApplicationContext().getString(R.string.restore_auth_subtitle));
    return controller;
  }

  /**
   * Receives the activity-scoped controllers, so it works with the same instances as anything else
   * injected in this activity.
   */
  @Provides
  @ActivityScoped
  static MainActivityController mainActivityController(DefaultBrowserController defaultBrowserController,
      GeofenceDialogController geofenceDialogController, WalletController walletController,
      BiometricAuthenticator.Controller authController, PasteProtectorViewModel pasteProtectorViewModel,
      Web3Controller web3Controller, NotificationRequestController notificationRequestController) {
    return new MainActivityController(defaultBrowserController, geofenceDialogController, walletController, authController,
        pasteProtectorViewModel, web3Controller, notificationRequestController);
  }
}
