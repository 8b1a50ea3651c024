/*
 * Declares the Dagger subcomponent that Hilt's view model factory builds for each view model it
 * creates, together with the two modules that say which view models exist and how to construct
 * them. ViewModels puts one provider per view model class into Hilt's view model map, and Keys
 * puts a true flag for the same classes into Hilt's key set. Both lists name the same sixteen
 * classes and must be changed together. Dependencies come from the app-wide singletons of
 * ProvidesModule and the other modules of ApplicationComponentBase, reached through
 * ProviderComponentBase, the parent of this component.
 */
package com.opera.cryptobrowser;

import analytics.Analytics;
import app.auth.AuthenticationRepository;
import app.browser.DefaultBrowserUtils;
import app.converters.Web3ChainRepository;
import app.history.HistoryModel;
import app.history.PermissionStore;
import app.history.TabModel;
import app.notifications.ui.NotificationsManager;
import app.remoteconfig.GeofenceCountriesConfig;
import app.settings.ToggleStateHolder;
import app.speeddial.SpeedDialRepository;
import app.wallet.content.WalletUrls;
import app.wallet.content.WalletWebAppViewModel;
import app.wallet.rpc.WalletRpcRepository;
import app.webapp.ui.AssetLoaderFactory;
import app.webapp.ui.AssetWebViewClient;
import app.webview.WebViewRpcInterface;
import app.web3.session.Web3NetworkModel;
import app.web3.session.Web3SessionRpc;
import android.content.Context;
import androidx.lifecycle.ViewModel;
import app.dispatchers.AppDispatchers;
import com.opera.cryptobrowser.bottomSheets.defaultBrowser.models.DefaultBrowserViewModel;
import com.opera.cryptobrowser.bottomSheets.notificationRequest.models.NotificationRequestViewModel;
import com.opera.cryptobrowser.dialogs.geofence.uiModels.GeofenceDialogViewModel;
import com.opera.cryptobrowser.dialogs.geofence.uiModels.GeofenceUIViewModel;
import com.opera.cryptobrowser.notifications.models.NotificationRepository;
import com.opera.cryptobrowser.notifications.uiModels.NotificationsViewModel;
import com.opera.cryptobrowser.onboarding.OnboardingPreferences;
import com.opera.cryptobrowser.onboarding.OnboardingViewModel;
import com.opera.cryptobrowser.signing.uiModels.ApproveSignDataViewModel;
import com.opera.cryptobrowser.speeddial.SpeedDialGridViewModel;
import com.opera.cryptobrowser.speeddial.amg.AMGPingSender;
import com.opera.cryptobrowser.speeddial.amg.AMGUrlQueryParameters;
import com.opera.cryptobrowser.uiModels.HistoryViewModel;
import com.opera.cryptobrowser.uiModels.IxnoRaViewModel;
import com.opera.cryptobrowser.uiModels.MainViewModel;
import com.opera.cryptobrowser.wallet.uiModels.WalletViewModel;
import com.opera.cryptobrowser.web3.uiModels.SwitchChainViewModel;
import com.opera.cryptobrowser.web3.uiModels.Web3NetworkViewModel;
import com.opera.cryptobrowser.webapp.models.WebappRepository;
import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import favicon.FaviconFactory;
import kotlinx.coroutines.CoroutineScope;
import preferences.NotificationBarPreferences;
import web3.Web3SessionRepository;

/**
 * With ViewModelScoped, a binding marked with that scope is shared only within one view model's
 * component. None of the providers below carries the scope, so each request builds a new object.
 */
@ViewModelScoped
@Subcomponent(modules = {HiltWrapper_HiltViewModelFactory_ViewModelModule.class, ActivityStateBase.ViewModels.class})
public abstract class ActivityStateBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  // ProviderComponentBase binds this builder as Hilt's ViewModelComponentBuilder, which is how the
  // view model factory reaches this component.
  @Subcomponent.Builder
  interface Builder extends ViewModelComponentBuilder {
  }

  /** The view models that Hilt's factory creates with their dependencies, by class. */
  @Module
  static final class ViewModels {
    private ViewModels() {
    }

    /**
     * Each entry is keyed by the view model's class, and Dagger rejects two entries with the same
     * key. Hilt keeps the provider in the map and calls it only when that view model is requested.
     * MainViewModel gets the app-wide NotificationsManager singleton.
     */
    @Provides @IntoMap @HiltViewModelMap @ClassKey(MainViewModel.class)
    static ViewModel mainViewModel(NotificationsManager notificationsManager) {
      return new MainViewModel(notificationsManager);
    }

    /**
     * Builds a fresh OnRampWebViewClient for every view model instead of injecting one, so no two
     * view models share a client.
     */
    @Provides @IntoMap @HiltViewModelMap @ClassKey(com.opera.cryptobrowser.webapp.onramp.uiModels.OnRampViewModel.class)
    static ViewModel onRampViewModel() {
      return new com.opera.cryptobrowser.webapp.onramp.uiModels.OnRampViewModel(new webclient.OnRampWebViewClient());
    }

    /**
     * WebappRepository is an app-wide singleton, so every WalletViewModel works on the same
     * repository.
     */
    @Provides @IntoMap @HiltViewModelMap @ClassKey(WalletViewModel.class)
    static ViewModel walletViewModel(WebappRepository repository) {
      return new WalletViewModel(repository);
    }

    /**
     * The history model, ping sender and speed-dial repository are singletons, also handed to
     * HistoryViewModel and SpeedDialGridViewModel, so these view models work on the same objects.
     */
    @Provides @IntoMap @HiltViewModelMap @ClassKey(IxnoRaViewModel.class)
    static ViewModel ixnoRaViewModel(HistoryModel history, AMGPingSender pingSender, SpeedDialRepository speedDials) {
      return new IxnoRaViewModel(history, pingSender, speedDials);
    }

    @Provides @IntoMap @HiltViewModelMap @ClassKey(HistoryViewModel.class)
    static ViewModel historyViewModel(HistoryModel history) {
      return new HistoryViewModel(history);
    }

    /**
     * Both geofence view models receive the one app-wide ToggleStateHolder, so they share its
     * state.
     */
    @Provides @IntoMap @HiltViewModelMap @ClassKey(GeofenceDialogViewModel.class)
    static ViewModel geofenceDialogViewModel(Analytics analytics, ToggleStateHolder geofenceState) {
      return new GeofenceDialogViewModel(analytics, geofenceState);
    }

    /**
     * Takes the same ToggleStateHolder as the dialog view model, plus the remote-config country
     * list.
     */
    @Provides @IntoMap @HiltViewModelMap @ClassKey(GeofenceUIViewModel.class)
    static ViewModel geofenceUiViewModel(GeofenceCountriesConfig countries, Analytics analytics, ToggleStateHolder geofenceState) {
      return new GeofenceUIViewModel(countries, analytics, geofenceState);
    }

    /**
     * The CoroutineScope here is the app-wide main scope, not one owned by the view model, so work
     * launched on it is not tied to the view model's lifetime.
     */
    @Provides @IntoMap @HiltViewModelMap @ClassKey(NotificationsViewModel.class)
    static ViewModel notificationsViewModel(NotificationRepository repository, CoroutineScope mainScope) {
      return new NotificationsViewModel(repository, mainScope);
    }

    @Provides @IntoMap @HiltViewModelMap @ClassKey(NotificationRequestViewModel.class)
    static ViewModel notificationRequestViewModel(Analytics analytics) {
      return new NotificationRequestViewModel(analytics);
    }

    @Provides @IntoMap @HiltViewModelMap @ClassKey(DefaultBrowserViewModel.class)
    static ViewModel defaultBrowserViewModel(Analytics analytics) {
      return new DefaultBrowserViewModel(analytics);
    }

    @Provides @IntoMap @HiltViewModelMap @ClassKey(ApproveSignDataViewModel.class)
    static ViewModel approveSignDataViewModel(AuthenticationRepository repository) {
      return new ApproveSignDataViewModel(repository);
    }

    @Provides @IntoMap @HiltViewModelMap @ClassKey(SwitchChainViewModel.class)
    static ViewModel switchChainViewModel(Web3NetworkModel networks) {
      return new SwitchChainViewModel(networks);
    }

    /**
     * Shares the session RPC, session repository, network model and permission store singletons
     * with Web3Controller in ProvidesModule.
     */
    @Provides @IntoMap @HiltViewModelMap @ClassKey(Web3NetworkViewModel.class)
    static ViewModel web3NetworkViewModel(TabModel tabs, Web3NetworkModel networks, Web3ChainRepository chains,
        Web3SessionRepository sessions, Web3SessionRpc sessionRpc, PermissionStore permissions) {
      return new Web3NetworkViewModel(tabs, networks, chains, sessions, sessionRpc, permissions);
    }

    /**
     * FaviconFactory and AMGUrlQueryParameters are singletons; the parameters object is built from
     * the app preferences.
     */
    @Provides @IntoMap @HiltViewModelMap @ClassKey(SpeedDialGridViewModel.class)
    static ViewModel speedDialGridViewModel(SpeedDialRepository speedDials, AMGPingSender pingSender,
        AMGUrlQueryParameters parameters, FaviconFactory favicons) {
      return new SpeedDialGridViewModel(speedDials, pingSender, parameters, favicons);
    }

    /**
     * OnboardingPreferences is the same singleton that
     * MainActivityFieldInjector.injectOnboardingBinding accepts.
     */
    @Provides @IntoMap @HiltViewModelMap @ClassKey(OnboardingViewModel.class)
    static ViewModel onboardingViewModel(DefaultBrowserUtils defaultBrowser, OnboardingPreferences preferences,
        NotificationBarPreferences notificationBar) {
      return new OnboardingViewModel(defaultBrowser, preferences, notificationBar);
    }

    /**
     * Builds its collaborators by hand: an RPC interface over the wallet RPC repository and an
     * asset-serving web view client.
     */
    @Provides @IntoMap @HiltViewModelMap @ClassKey(WalletWebAppViewModel.class)
    static ViewModel walletWebAppViewModel(@ApplicationContext Context context, CoroutineScope mainScope,
        AppDispatchers dispatchers, WalletRpcRepository walletRpc) {
      // The URL is read once, and the same string goes to the asset loader, the web view client
      // and the view model, so all three agree on the page they serve.
      String url = WalletUrls.INSTANCE.getWalletUrl();
      // Each view model gets a new WebViewRpcInterface, but walletRpc is the singleton repository,
      // passed both to that interface and to the view model itself.
      return new WalletWebAppViewModel(new WebViewRpcInterface(mainScope, dispatchers, walletRpc),
          new AssetWebViewClient(url, AssetLoaderFactory.createAssetLoader(context, url)), walletRpc, url);
    }
  }

  /** The classes of those view models, for the activities' factories. */
  @Module
  static final class Keys {
    private Keys() {
    }

    /**
     * Keys is installed in AppComponentBase rather than here, so the activities' default factories
     * can read the set. Each entry marks its class as one for Hilt's factory to build. A class
     * listed here but missing from ViewModels is sent to Hilt's factory with no provider to build
     * it. A class only in ViewModels is never sent there and falls to the default factory.
     */
    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(MainViewModel.class)
    static Boolean mainViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(com.opera.cryptobrowser.webapp.onramp.uiModels.OnRampViewModel.class)
    static Boolean onRampViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(WalletViewModel.class)
    static Boolean walletViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(IxnoRaViewModel.class)
    static Boolean ixnoRaViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(HistoryViewModel.class)
    static Boolean historyViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(GeofenceDialogViewModel.class)
    static Boolean geofenceDialogViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(GeofenceUIViewModel.class)
    static Boolean geofenceUiViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(NotificationsViewModel.class)
    static Boolean notificationsViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(NotificationRequestViewModel.class)
    static Boolean notificationRequestViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(DefaultBrowserViewModel.class)
    static Boolean defaultBrowserViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(ApproveSignDataViewModel.class)
    static Boolean approveSignDataViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(SwitchChainViewModel.class)
    static Boolean switchChainViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(Web3NetworkViewModel.class)
    static Boolean web3NetworkViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(SpeedDialGridViewModel.class)
    static Boolean speedDialGridViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(OnboardingViewModel.class)
    static Boolean onboardingViewModel() { return true; }

    @Provides @IntoMap @HiltViewModelMap.KeySet @ClassKey(WalletWebAppViewModel.class)
    static Boolean walletWebAppViewModel() { return true; }
  }
}
