/*
 * Dagger bindings for one MainActivity. The first providers forward view models the activity
 * already holds. The @MainActivityScoped providers build a single ActivePageViewModel,
 * PageViewsController, MainUI and several view models per component, shared by everything injected
 * from it. Unscoped providers, which cover the UI pieces and the per-page factories, run on every
 * request, so each injection gets a new object. Per-page helpers are built through factory lambdas
 * that capture the shared dependencies and take the page-specific ones as arguments. Provider
 * parameters defer lookups until use, which breaks the cycle where PageViewsController needs
 * TabWebViewFactory and TabWebViewFactory needs PageViewsController.
 */
package com.opera.cryptobrowser;

import analytics.Analytics;
import androidx.lifecycle.LifecycleOwnerKt;
import app.browser.DefaultBrowserUtils;
import app.browser.ExternalLinkRouter;
import app.browser.NonNullMutableObservable;
import app.dispatchers.AppDispatchers;
import app.dns.HostResolver;
import app.dns.HttpsUpgrader;
import app.history.DownloadsModel;
import app.history.HistoryModel;
import app.history.PermissionStore;
import app.history.SiteDataCleaner;
import app.history.Sitecheck;
import app.history.SslErrorWhitelist;
import app.history.Suggestions;
import app.history.Tab;
import app.history.TabModel;
import app.jsinterface.DefaultBrowserInterface;
import app.partner.DappSuggestionsProvider;
import app.pageview.ActivePageViewModel;
import app.pageview.ErrorPageHandler;
import app.pageview.ErrorPageRenderer;
import app.pageview.FullscreenController;
import app.pageview.HttpsOnlySettings;
import app.pageview.ImageDownloadCreator;
import app.pageview.LoadModel;
import app.pageview.PageFileChooser;
import app.pageview.PageViewChromeClient;
import app.pageview.PageViewJsInjector;
import app.pageview.PageViewRequestInterceptor;
import app.pageview.PageViewsController;
import app.pageview.TabWebView;
import app.pageview.TabWebViewFactory;
import app.remoteconfig.RemoteConfig;
import app.selrania.ChromiumVersionChecker;
import app.sheet.BottomSheetCoordinator;
import app.sheet.BottomSheetUI;
import app.speeddial.SpeedDialRepository;
import app.ui.AddressBarViewModel;
import app.ui.MainTab;
import app.ui.OverflowViewModel;
import app.ui.SearchViewModel;
import app.ui.SuggestionsViewModel;
import bottombar.BottomBarUI;
import bottombar.BottomBarViewModel;
import com.opera.cryptobrowser.bottomSheets.defaultBrowser.controllers.DefaultBrowserController;
import com.opera.cryptobrowser.models.CookieDialogBlocker;
import com.opera.cryptobrowser.pageView.web3.Web3Controller;
import com.opera.cryptobrowser.ui.AddressbarUI;
import com.opera.cryptobrowser.ui.AuthenticationDialog;
import com.opera.cryptobrowser.ui.BrowserViewModel;
import com.opera.cryptobrowser.ui.HomeUi;
import com.opera.cryptobrowser.ui.MainActivityUi;
import com.opera.cryptobrowser.ui.MainUI;
import com.opera.cryptobrowser.ui.PageUI;
import com.opera.cryptobrowser.ui.coordinator.UiCoordinator;
import com.opera.cryptobrowser.uiModels.IxnoRaViewModel;
import com.opera.cryptobrowser.uiModels.MainViewModel;
import contentfilter.ContentFilterModel;
import dagger.Module;
import dagger.Provides;
import dapp.securityinfo.DappSecurityInfoFetcher;
import explore.ExploreDappsShowModel;
import favicon.FaviconFactory;
import favorites.EditFavoriteBottomSheetViewModel;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import permission.PermissionRequestQueue;
import selrania.UpdateChromiumController;
import web3.Web3JsBridge;
import web3.Web3JsBridgeFactory;
import yat.url.YatUrl;

/**
 * The objects of one MainActivity (its component, {@link MainActivityComponent}): its view models, the pages and the
 * main UI that shows them.
 */
@Module
public final class MainActivityModule {
  /**
   * The module has only static provider methods, so it is never instantiated and Dagger calls them
   * directly.
   */
  private MainActivityModule() {
  }

  /**
   * Unscoped: each injection asks the activity again, so the view model lives as long as
   * MainActivity's getter decides, not as long as this component.
   */
  @Provides
  static MainViewModel getMainViewModel(MainActivity activity) {
    return activity.getMainViewModel();
  }

  @Provides
  static IxnoRaViewModel getIxnoRaViewModel(MainActivity activity) {
    return activity.getIxnoRaViewModel();
  }

  @Provides
  static BrowserViewModel getBrowserViewModel(MainActivity activity) {
    return activity.getBrowserViewModel();
  }

  /**
   * Binds MainViewModel's modeState as the MainTab observable, so PageViewsController,
   * SearchViewModel and TabWebViewFactory all receive that same observable.
   */
  @Provides
  static NonNullMutableObservable<MainTab> getMainSearchState(MainViewModel viewModel) {
    return viewModel.getModeState();
  }

  /**
   * Scoped, so the page controller, address bar, overflow, bottom bar, pages and
   * MainActivityEntryPoint all receive one shared instance.
   */
  @Provides
  @MainActivityScoped
  static ActivePageViewModel activePageViewModel(MainActivity activity, IntObserverRegistry memoryManager, TabModel tabModel) {
    return new ActivePageViewModel(activity, memoryManager, tabModel);
  }

  /**
   * Scoped, so the setup below, including the tabModel registration, happens once per component.
   * The controller's coroutines run in the activity's lifecycleScope, which is cancelled when the
   * activity is destroyed.
   */
  @Provides
  @MainActivityScoped
  static PageViewsController pageViewsController(MainActivity activity, TabModel tabModel, ActivePageViewModel activePage,
      NonNullMutableObservable<MainTab> mainUiState, IntObserverRegistry memoryManager,
      Provider<TabWebViewFactory> tabWebViewFactory) {
    PageViewsController controller = new PageViewsController(activity, tabModel, activePage, mainUiState,
        LifecycleOwnerKt.getLifecycleScope(activity), memoryManager);
    // The lambda calls tabWebViewFactory.get() only when a page view is created, after this
    // controller exists. Resolving it eagerly would need PageViewsController while it is still
    // being built. Because TabWebViewFactory is scoped, every call returns the same factory.
    controller.setPageViewFactory(tab -> tabWebViewFactory.get().createWebView(tab));
    // The controller is added to TabModel's listeners before it is handed out, so it receives the
    // listener callbacks from the start.
    tabModel.getListeners().add(controller);
    return controller;
  }

  /**
   * Scoped: TabWebViewFactory and MainActivityEntryPoint share one router.
   */
  @Provides
  @MainActivityScoped
  static ExternalLinkRouter externalLinkRouter(MainActivity activity) {
    return new ExternalLinkRouter(activity);
  }

  /**
   * Scoped, so SearchViewModel and AddressBarViewModel share one instance built on the same
   * PageViewsController.
   */
  @Provides
  @MainActivityScoped
  static SuggestionsViewModel suggestionsViewModel(Suggestions suggestions, PageViewsController pageViewsController) {
    return new SuggestionsViewModel(suggestions, pageViewsController);
  }

  @Provides
  @MainActivityScoped
  static SearchViewModel searchViewModel(MainActivity activity, NonNullMutableObservable<MainTab> mainUiState,
      PageViewsController pageViewsController, SuggestionsViewModel suggestions, YatUrl yatUrl) {
    // The constructor takes mainUiState before activity, the reverse of this method's parameter
    // order.
    return new SearchViewModel(mainUiState, activity, pageViewsController, suggestions, yatUrl);
  }

  @Provides
  @MainActivityScoped
  static AddressBarViewModel addressBarViewModel(MainActivity activity, PageViewsController pageViewsController,
      ActivePageViewModel activePage, SuggestionsViewModel suggestions, YatUrl yatUrl) {
    // The constructor takes the controller, the active page and the suggestions before the
    // activity, unlike the parameter list.
    return new AddressBarViewModel(pageViewsController, activePage, suggestions, activity, yatUrl);
  }

  @Provides
  @MainActivityScoped
  static OverflowViewModel overflowViewModel(MainActivity activity, ActivePageViewModel activePage,
      PageViewsController pageViewsController, SpeedDialRepository speedDials, PermissionStore permissions,
      FaviconFactory favicons) {
    // Receives the activity's lifecycleScope, so its coroutine work ends when MainActivity is
    // destroyed.
    return new OverflowViewModel(activePage, pageViewsController, LifecycleOwnerKt.getLifecycleScope(activity), speedDials,
        permissions, favicons);
  }

  /**
   * Unscoped factory whose lambda captures the client named DnsModule.PAGES and the other shared
   * services; each call builds a new interceptor for one page.
   */
  @Provides
  static PageViewRequestInterceptor.Factory requestInterceptorFactory(
      @javax.inject.Named(app.dns.DnsModule.PAGES) OkHttpClient okHttpClient, HostResolver hostResolver,
      ErrorPageRenderer errorPage, Analytics analytics, ContentFilterModel contentFilterModel) {
    // The lambda takes loadModel first, but the constructor receives errorPageHandler first and
    // loadModel second.
    return (loadModel, errorPageHandler, activePage) -> new PageViewRequestInterceptor(errorPageHandler, loadModel, activePage,
        okHttpClient, hostResolver, errorPage, analytics, contentFilterModel);
  }

  /**
   * Each tab gets its own injector; all of them run on the activity's lifecycleScope and share the
   * same permissions, content filter and cookie dialog blocker.
   */
  @Provides
  static PageViewJsInjector.Factory jsInjectorFactory(MainActivity activity, PermissionStore permissions,
      ContentFilterModel contentFilterModel, CookieDialogBlocker cookieDialogBlocker) {
    return tab -> new PageViewJsInjector(tab, LifecycleOwnerKt.getLifecycleScope(activity), permissions, contentFilterModel,
        cookieDialogBlocker);
  }

  /**
   * Uses the unqualified OkHttpClient binding, not the PAGES client the request interceptor gets.
   * The JS injector and the error page handler arrive per page, and everything else is captured
   * once when the factory is provided.
   */
  @Provides
  static LoadModel.Factory loadModelFactory(MainActivity activity, DappSuggestionsProvider dappSuggestions,
      DappSecurityInfoFetcher dappSecurityInfo, PermissionStore permissions, OkHttpClient okHttpClient, Sitecheck sitecheck,
      HttpsUpgrader httpsUpgrader, HttpsOnlySettings httpsOnlySettings) {
    return (jsInjector, errorPageHandler) -> new LoadModel(jsInjector, errorPageHandler, LifecycleOwnerKt.getLifecycleScope(activity),
        dappSuggestions, dappSecurityInfo, permissions, okHttpClient, sitecheck, httpsUpgrader, httpsOnlySettings);
  }

  /**
   * pageViewsController.get() runs inside the lambda each time a chrome client is built, so
   * providing this factory never needs PageViewsController itself; because that binding is scoped,
   * every client gets the same controller.
   */
  @Provides
  static PageViewChromeClient.PageViewFactory chromeClientFactory(MainActivity activity, PageFileChooser fileChooser,
      Provider<PageViewsController> pageViewsController, FullscreenController fullscreen, TabModel tabModel,
      HistoryModel history, PermissionStore permissions) {
    return (uiCoordinator, pageView) -> new PageViewChromeClient(uiCoordinator, pageView, activity, fileChooser,
        pageViewsController.get(), fullscreen, tabModel, history, permissions);
  }

  /**
   * Captures the injected CoroutineScope binding, not the activity lifecycleScope that the page
   * factories above use.
   */
  @Provides
  static DefaultBrowserInterface.DefaultBrowserInterfaceFactory defaultBrowserInterfaceFactory(CoroutineScope mainScope,
      DefaultBrowserController controller, DefaultBrowserUtils utils) {
    return pageView -> new DefaultBrowserInterface(pageView, mainScope, controller, utils);
  }

  @Provides
  static Web3JsBridge.Factory web3JsBridgeFactory(MainActivity activity, CoroutineScope mainScope, TabModel tabModel,
      Web3Controller web3Controller, Analytics analytics, AppDispatchers dispatchers) {
    // The activity is passed in both the second and the sixth argument positions.
    return new Web3JsBridgeFactory(mainScope, activity, tabModel, web3Controller, analytics, activity, dispatchers);
  }

  /**
   * Scoped, so one factory holds all the per-page factories for the component. PageViewsController
   * comes as a Provider because that controller's own page view factory depends on this one.
   */
  @Provides
  @MainActivityScoped
  static TabWebViewFactory tabWebViewFactory(MainActivity activity, BottomSheetUI bottomSheetUI,
      NonNullMutableObservable<MainTab> mainUiState, Provider<PageViewsController> pageViewsController,
      ExternalLinkRouter externalLinkRouter, AuthenticationDialog authenticationDialog, TabModel tabModel, Sitecheck sitecheck,
      ErrorPageRenderer errorPage, ImageDownloadCreator imageDownloadCreator, HistoryModel history, PermissionStore permissions,
      SslErrorWhitelist sslWhitelist, CookieDialogBlocker cookieDialogBlocker, ActivePageViewModel activePage,
      PermissionRequestQueue permissionRequests, HttpsOnlySettings httpsOnlySettings, HttpsUpgrader httpsUpgrader,
      DefaultBrowserInterface.DefaultBrowserInterfaceFactory defaultBrowserInterfaceFactory,
      PageViewChromeClient.PageViewFactory chromeClientFactory, PageViewJsInjector.Factory jsInjectorFactory,
      LoadModel.Factory loadModelFactory, PageViewRequestInterceptor.Factory requestInterceptorFactory,
      Web3JsBridge.Factory web3JsBridgeFactory) {
    return new TabWebViewFactory(activity, bottomSheetUI, mainUiState, pageViewsController, externalLinkRouter,
        authenticationDialog, tabModel, sitecheck, errorPage, imageDownloadCreator, history, permissions, sslWhitelist,
        cookieDialogBlocker, activePage, permissionRequests, httpsOnlySettings, httpsUpgrader, defaultBrowserInterfaceFactory,
        chromeClientFactory, jsInjectorFactory, loadModelFactory, requestInterceptorFactory, web3JsBridgeFactory);
  }

  /**
   * Scoped, so BottomBarUI, HomeUi and MainUI share one instance.
   */
  @Provides
  @MainActivityScoped
  static BottomBarViewModel bottomBarViewModel(ActivePageViewModel activePage, PageViewsController pageViewsController) {
    return new BottomBarViewModel(activePage, pageViewsController);
  }

  /**
   * Unscoped: MainUI holds a Provider<BottomBarUI>, and each get() on it builds a new BottomBarUI
   * that still shares the scoped view models.
   */
  @Provides
  static BottomBarUI bottomBarUI(MainActivity activity, MainViewModel mainViewModel, TabModel tabModel, Analytics analytics,
      BottomBarViewModel viewModel, ActivePageViewModel activePage, ExploreDappsShowModel exploreDappsShowModel) {
    return new BottomBarUI(activity, mainViewModel, tabModel, analytics, viewModel, activePage, exploreDappsShowModel);
  }

  @Provides
  static AddressbarUI addressbarUI(MainActivity activity, ActivePageViewModel activePage, AddressBarViewModel viewModel,
      OverflowViewModel overflowViewModel, SiteDataCleaner privateModeModel) {
    return new AddressbarUI(activity, activePage, viewModel, overflowViewModel, privateModeModel);
  }

  /**
   * AddressbarUI is unscoped too, so every PageUI gets its own address bar UI while the view
   * models behind it stay shared.
   */
  @Provides
  static PageUI pageUI(MainActivity activity, ActivePageViewModel activePage, AddressbarUI addressbarUI, DownloadsModel downloads) {
    return new PageUI(activity, activePage, addressbarUI, downloads);
  }

  /**
   * Unscoped: MainActivityUi reaches it through a Provider, so a new HomeUi is built each time it
   * calls get().
   */
  @Provides
  static HomeUi homeUi(MainActivity activity, BrowserViewModel browserViewModel, MainViewModel mainViewModel,
      BottomBarViewModel bottomBarViewModel, OverflowViewModel overflowViewModel, SuggestionsViewModel suggestionsViewModel,
      SearchViewModel searchViewModel, IxnoRaViewModel ixnoRaViewModel, Analytics analytics, HistoryModel historyModel,
      RemoteConfig remoteConfig, SiteDataCleaner privateModeModel, ExploreDappsShowModel exploreViewModel,
      PageViewsController pageViewsController) {
    return new HomeUi(activity, browserViewModel, mainViewModel, bottomBarViewModel, overflowViewModel, suggestionsViewModel,
        searchViewModel, ixnoRaViewModel, analytics, historyModel, remoteConfig, privateModeModel, exploreViewModel,
        pageViewsController);
  }

  /**
   * PageUI and HomeUi come as Providers, so neither is built until MainActivityUi calls get(), and
   * each call builds a fresh one.
   */
  @Provides
  static MainActivityUi mainActivityUi(MainActivity activity, SearchViewModel searchViewModel,
      PageViewsController pageViewsController, Provider<PageUI> pageUi, Provider<HomeUi> homeUi) {
    return new MainActivityUi(activity, searchViewModel, pageViewsController, pageUi, homeUi);
  }

  /**
   * Scoped root of the activity's UI, and the object MainActivityEntryPoint.mainUi() returns.
   * MainActivityUi and BottomBarUI come as Providers, so they are built only when MainUI asks for
   * them.
   */
  @Provides
  @MainActivityScoped
  static MainUI mainUi(MainActivity activity, MainViewModel mainViewModel, BrowserViewModel browserViewModel,
      ActivePageViewModel activePage, OverflowViewModel overflowViewModel, AddressBarViewModel addressBarViewModel,
      SearchViewModel searchViewModel, PageViewsController pageViewsController, TabModel tabModel,
      ExploreDappsShowModel exploreViewModel, SiteDataCleaner privateModeModel, Analytics analytics,
      Provider<MainActivityUi> browserUi, Provider<BottomBarUI> bottomBarUI, BottomBarViewModel bottomBarViewModel,
      BottomSheetCoordinator bottomSheets, BottomSheetUI bottomSheetUI, PermissionRequestQueue web3RequestHandler,
      EditFavoriteBottomSheetViewModel.Factory editFavoriteFactory, ChromiumVersionChecker chromiumVersionChecker,
      UpdateChromiumController updateChromiumController) {
    return new MainUI(activity, mainViewModel, browserViewModel, activePage, overflowViewModel, addressBarViewModel,
        searchViewModel, pageViewsController, tabModel, exploreViewModel, privateModeModel, analytics, browserUi, bottomBarUI,
        bottomBarViewModel, bottomSheets, bottomSheetUI, web3RequestHandler, editFavoriteFactory, chromiumVersionChecker,
        updateChromiumController);
  }
}
