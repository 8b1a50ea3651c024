/*
 * App-wide bindings for the root component. Most providers are @Singleton, so one object of each
 * type is built on first request and then shared by all activities, services and view models.
 * Several server addresses can be overridden by JVM system properties, which are read when the
 * object that uses them is built. A few dependencies are passed as Lazy or Provider, so they are
 * only built when first used.
 */
package com.opera.cryptobrowser;

import analytics.Analytics;
import app.history.BookmarkModel;
import app.remoteconfig.GeofenceCountriesConfig;
import app.settings.ToggleStateHolder;
import app.auth.AuthenticationRepository;
import app.converters.WalletRpcHandler;
import app.converters.Web3ChainRepository;
import app.wallet.rpc.WalletRpcRepository;
import app.web3.session.Web3NetworkModel;
import app.web3.session.Web3SessionDao;
import app.web3.session.Web3SessionRpc;
import com.opera.cryptbrowser.rpc.RpcBus;
import com.opera.cryptobrowser.pageView.web3.Web3Controller;
import com.opera.cryptobrowser.webapp.models.WebappRepository;
import permission.PermissionRequestQueue;
import web3.Web3SessionRepository;
import androidx.room.RoomDatabase;
import app.dapps.BundledSpeedDialLoader;
import app.dns.HttpsUpgrader;
import app.download.Downloader;
import app.download.DownloadsDao;
import app.blacklist.db.BlacklistedFavoriteDao;
import app.browser.DefaultBrowserUtils;
import app.history.DownloadsModel;
import app.history.HistoryModel;
import app.history.HistoryStore;
import app.history.PermissionStore;
import app.history.SiteDataCleaner;
import app.history.SiteSettingsRepository;
import app.history.Sitecheck;
import app.history.SslErrorWhitelist;
import app.history.Suggestions;
import app.history.TabModel;
import app.history.TabStore;
import app.history.GoogleSuggestionsProvider;
import app.history.YandexSuggestions;
import app.pageview.ErrorPageRenderer;
import app.pageview.HttpsOnlySettings;
import app.pageview.ImageDownloadCreator;
import app.partner.DappSuggestionsProvider;
import app.remoteconfig.DefaultBrowserHostsConfig;
import app.remoteconfig.WebviewBlacklistConfig;
import app.selrania.ChromiumVersionChecker;
import app.history.SpeedDialsSuggestionsProvider;
import app.speeddial.SpeedDialRepository;
import app.ui.AppUpdater;
import com.opera.cryptobrowser.models.AppDatabase;
import com.opera.cryptobrowser.models.CookieDialogBlocker;
import com.opera.cryptobrowser.onboarding.OnboardingPreferences;
import com.opera.cryptobrowser.speeddial.amg.AMGPingSender;
import com.opera.cryptobrowser.speeddial.amg.AMGSpeedDialFetcher;
import com.opera.cryptobrowser.speeddial.amg.AMGUrlQueryParameters;
import com.opera.cryptobrowser.speeddial.amg.SpeedDialAttributesStore;
import com.opera.cryptobrowser.uiModels.PasteProtectorViewModel;
import dagger.Lazy;
import dapp.securityinfo.DappSecurityInfoFetcher;
import favicon.FaviconFactory;
import favorites.FavoriteDao;
import favorites.FavoriteMerger;
import favorites.FavoriteRepository;
import javax.inject.Provider;
import yat.url.YatUrl;
import analytics.FirebaseTracker;
import android.content.Context;
import app.coinprice.CoinInfoFetcher;
import app.coinprice.CoinPriceNotificationProvider;
import app.dispatchers.AppDispatchers;
import app.remoteconfig.FeatureFlagsConfig;
import app.remoteconfig.RemoteConfig;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import preferences.NotificationBarPreferences;
import theme.AppTheme;
import app.notifications.ui.NotificationsManager;
import contentfilter.ContentFilterListsSource;
import contentfilter.ContentFilterModel;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;
import javax.inject.Singleton;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import preferences.AppPreferences;

@Module
public final class ProvidesModule {
  /**
   * Setting (a system property) for the server that the content-filter lists are downloaded from; unset: the lists'
   * own update hosts. Tests and local runs point it at a server on this machine.
   */
  public static final String CONTENT_FILTER_SERVER = "cryptobrowser.contentFilterServer";

  /** Setting (a system property) for the coin price server; unset: the app's own price server. */
  public static final String COIN_PRICE_SERVER = "cryptobrowser.coinPriceServer";

  /** Settings (system properties) for the speed-dial server and the search engines' suggestion servers. */
  public static final String SPEED_DIAL_SERVER = "cryptobrowser.speedDialServer";
  public static final String GOOGLE_SUGGEST_SERVER = "cryptobrowser.googleSuggestServer";
  public static final String YANDEX_SUGGEST_SERVER = "cryptobrowser.yandexSuggestServer";

  /**
   * Exposes the application context under the plain Context type too, so classes that ask for an
   * unqualified Context get that same object.
   */
  @Provides
  static Context context(@ApplicationContext Context context) {
    return context;
  }

  /**
   * One MainScope for the whole app. Every provider below that takes a CoroutineScope gets this
   * instance, and nothing here cancels it.
   */
  @Provides
  @Singleton
  static CoroutineScope mainScope() {
    return CoroutineScopeKt.MainScope();
  }

  @Provides
  @Singleton
  static AppDispatchers appDispatchers() {
    return new AppDispatchers.DefaultDispatchers();
  }

  /**
   * Unscoped, but it returns the IO dispatcher of the singleton AppDispatchers. The preference
   * stores that take a plain CoroutineDispatcher all do their background work there.
   */
  @Provides
  static CoroutineDispatcher backgroundDispatcher(AppDispatchers dispatchers) {
    return dispatchers.getIoDispatcher();
  }

  /**
   * The Analytics interface is backed by the tracker class built on the application context, and
   * injecting Analytics anywhere gives this one instance.
   */
  @Provides
  @Singleton
  static Analytics analytics(@ApplicationContext Context context) {
    return new FirebaseTracker(context);
  }

  /**
   * Despite the method name, this is a plain list of int callbacks. Being a singleton, all
   * observers added anywhere are notified together.
   */
  @Provides
  @Singleton
  static IntObserverRegistry memoryManager() {
    return new IntObserverRegistry();
  }

  /**
   * The app preferences, notification bar, onboarding, HTTPS-only and speed-dial attribute stores
   * are each built the same way, from the context, the main scope and the IO dispatcher.
   */
  @Provides
  @Singleton
  static AppPreferences appPreferences(@ApplicationContext Context context, CoroutineScope mainScope, CoroutineDispatcher background) {
    return new AppPreferences(context, mainScope, background);
  }

  /**
   * The NotificationRepository is passed as a Lazy through a method reference, so it is built only
   * when the manager first asks for it, not when the manager itself is built.
   */
  @Provides
  @Singleton
  static NotificationsManager notificationsManager(@ApplicationContext Context context,
      Lazy<com.opera.cryptobrowser.notifications.models.NotificationRepository> repository, CoroutineScope mainScope) {
    return new NotificationsManager(context, repository::get, mainScope);
  }

  @Provides
  @Singleton
  static ContentFilterModel contentFilterModel(CoroutineScope mainScope) {
    return new ContentFilterModel(mainScope);
  }

  @Provides
  @Singleton
  static ContentFilterListsSource contentFilterListsSource(@ApplicationContext Context context, CoroutineScope mainScope,
      Analytics analytics, ContentFilterModel model) {
    // System.getProperty returns null when the setting is unset, and that null is passed on as the
    // server. The lists source shares the ContentFilterModel singleton.
    return new ContentFilterListsSource(context, mainScope, analytics, model, System.getProperty(CONTENT_FILTER_SERVER));
  }

  /**
   * One OkHttpClient with default settings, shared by the coin fetcher, the HTTPS upgrader, the
   * speed-dial fetcher and the ping sender.
   */
  @Provides
  @Singleton
  static OkHttpClient okHttpClient() {
    return new OkHttpClient();
  }

  /**
   * One default Gson, shared by the remote-config readers, the coin fetcher, the dapp security
   * fetcher and the speed-dial fetcher.
   */
  @Provides
  @Singleton
  static Gson gson() {
    return new Gson();
  }

  @Provides
  @Singleton
  static AppTheme appTheme(@ApplicationContext Context context) {
    return new AppTheme(context);
  }

  /**
   * Each remote-config reader here and below (feature flags, webview blacklist, default-browser
   * hosts, geofence countries) is built from the same dispatchers, RemoteConfig and Gson.
   */
  @Provides
  @Singleton
  static FeatureFlagsConfig featureFlagsConfig(AppDispatchers dispatchers, RemoteConfig remoteConfig, Gson gson) {
    return new FeatureFlagsConfig(dispatchers, remoteConfig, gson);
  }

  @Provides
  @Singleton
  static NotificationBarPreferences notificationBarPreferences(@ApplicationContext Context context, CoroutineScope mainScope,
      CoroutineDispatcher background) {
    return new NotificationBarPreferences(context, mainScope, background);
  }

  @Provides
  @Singleton
  static CoinInfoFetcher coinInfoFetcher(OkHttpClient okHttpClient, Gson gson, @ApplicationContext Context context) {
    // The constructor depends on whether the property is set: when it is unset the three-argument
    // form is used, and when it is set the server is passed as a fourth argument.
    String server = System.getProperty(COIN_PRICE_SERVER);
    return server == null ? new CoinInfoFetcher(okHttpClient, gson, context) : new CoinInfoFetcher(okHttpClient, gson, context, server);
  }

  @Provides
  @Singleton
  static CoinPriceNotificationProvider coinPriceNotificationProvider(@ApplicationContext Context context,
      FeatureFlagsConfig featureFlags, NotificationBarPreferences preferences, CoinInfoFetcher fetcher, CoroutineScope mainScope,
      AppDispatchers dispatchers, AppTheme theme) {
    return new CoinPriceNotificationProvider(context, featureFlags, preferences, fetcher, mainScope, dispatchers, theme);
  }
  /**
   * Unscoped alias: anything asking for RoomDatabase, such as FavoriteRepository below, gets the
   * component's AppDatabase object.
   */
  @Provides
  static RoomDatabase roomDatabase(AppDatabase database) {
    return database;
  }

  /**
   * The web3 network model, the controller and Web3NetworkViewModel share this one permission
   * store.
   */
  @Provides
  @Singleton
  static PermissionStore permissionStore(SiteSettingsRepository repository, CoroutineScope mainScope) {
    return new PermissionStore(repository, mainScope);
  }

  /**
   * This cleaner is passed to TabModel, HistoryModel and Suggestions under the name
   * privateModeModel.
   */
  @Provides
  @Singleton
  static SiteDataCleaner siteDataCleaner(@ApplicationContext Context context, Analytics analytics, PermissionStore permissions) {
    return new SiteDataCleaner(context, analytics, permissions);
  }

  @Provides
  @Singleton
  static ErrorPageRenderer errorPageRenderer(AppTheme theme) {
    return new ErrorPageRenderer(theme);
  }

  @Provides
  @Singleton
  static TabModel tabModel(@ApplicationContext Context context, CoroutineScope mainScope, TabStore store,
      SiteDataCleaner privateModeModel, AppTheme theme, ErrorPageRenderer errorPage) {
    return new TabModel(context, mainScope, store, privateModeModel, theme, errorPage);
  }

  @Provides
  @Singleton
  static HistoryModel historyModel(CoroutineScope mainScope, HistoryStore store, SiteDataCleaner privateModeModel) {
    return new HistoryModel(mainScope, store, privateModeModel);
  }

  @Provides
  @Singleton
  static Downloader downloader(@ApplicationContext Context context, CoroutineScope mainScope, DownloadsDao dao, Analytics analytics) {
    return new Downloader(context, mainScope, dao, analytics);
  }

  /**
   * Downloader and DownloadsModel take the same DownloadsDao, and the model also gets the
   * Downloader singleton, so both act on one download store.
   */
  @Provides
  @Singleton
  static DownloadsModel downloadsModel(@ApplicationContext Context context, CoroutineScope mainScope, DownloadsDao dao,
      Analytics analytics, Downloader downloader) {
    return new DownloadsModel(context, mainScope, dao, analytics, downloader);
  }

  @Provides
  @Singleton
  static OnboardingPreferences onboardingPreferences(@ApplicationContext Context context, CoroutineScope mainScope,
      CoroutineDispatcher background) {
    return new OnboardingPreferences(context, mainScope, background);
  }

  @Provides
  @Singleton
  static HttpsOnlySettings httpsOnlySettings(@ApplicationContext Context context, CoroutineScope mainScope,
      CoroutineDispatcher background) {
    return new HttpsOnlySettings(context, mainScope, background);
  }

  /**
   * Uses the shared OkHttpClient and the same HttpsOnlySettings instance that every other
   * injection receives.
   */
  @Provides
  @Singleton
  static HttpsUpgrader httpsUpgrader(OkHttpClient client, AppDispatchers dispatchers, HttpsOnlySettings settings) {
    return new HttpsUpgrader(client, dispatchers, settings);
  }

  @Provides
  @Singleton
  static Sitecheck sitecheck() {
    return new Sitecheck();
  }

  @Provides
  @Singleton
  static SslErrorWhitelist sslErrorWhitelist() {
    return new SslErrorWhitelist();
  }

  @Provides
  @Singleton
  static CookieDialogBlocker cookieDialogBlocker(@ApplicationContext Context context, Analytics analytics) {
    return new CookieDialogBlocker(context, analytics);
  }

  @Provides
  @Singleton
  static DappSecurityInfoFetcher dappSecurityInfoFetcher(Gson gson) {
    return new DappSecurityInfoFetcher(gson);
  }

  @Provides
  @Singleton
  static WebviewBlacklistConfig webviewBlacklistConfig(AppDispatchers dispatchers, RemoteConfig remoteConfig, Gson gson) {
    return new WebviewBlacklistConfig(dispatchers, remoteConfig, gson);
  }

  @Provides
  @Singleton
  static ChromiumVersionChecker chromiumVersionChecker(WebviewBlacklistConfig config) {
    return new ChromiumVersionChecker(config);
  }

  /**
   * Unscoped: every injection builds a new ImageDownloadCreator. Analytics is only resolved when
   * the creator calls the supplier.
   */
  @Provides
  static ImageDownloadCreator imageDownloadCreator(Lazy<Analytics> analytics) {
    return new ImageDownloadCreator(analytics::get);
  }

  /**
   * FavoriteMerger comes as a Provider, so the repository obtains a merger each time it calls get
   * rather than once at construction. Whether each call gives a new object depends on how
   * FavoriteMerger is bound.
   */
  @Provides
  @Singleton
  static FavoriteRepository favoriteRepository(RoomDatabase database, CoroutineScope mainScope, FavoriteDao dao,
      BlacklistedFavoriteDao blacklistDao, Provider<FavoriteMerger> merger) {
    return new FavoriteRepository(database, mainScope, dao, blacklistDao, merger);
  }

  @Provides
  @Singleton
  static SpeedDialAttributesStore speedDialAttributesStore(@ApplicationContext Context context, CoroutineScope mainScope,
      CoroutineDispatcher background) {
    return new SpeedDialAttributesStore(context, mainScope, background);
  }

  @Provides
  @Singleton
  static AMGSpeedDialFetcher speedDialFetcher(@ApplicationContext Context context, Gson gson, OkHttpClient client,
      AppPreferences appPreferences, SpeedDialAttributesStore attributes, CoroutineDispatcher background) {
    // The request body creator and the fetcher share one SpeedDialAttributesStore. The server
    // comes from the speed-dial property and falls back to a built-in default address when the
    // property is unset.
    return new AMGSpeedDialFetcher(gson, client, attributes, background,
        new AMGSpeedDialFetcher.RequestBodyCreator(context, appPreferences, attributes), System.getProperty(SPEED_DIAL_SERVER, "https://content-service.example/api"));
  }

  @Provides
  @Singleton
  static SpeedDialRepository speedDialRepository(@ApplicationContext Context context, CoroutineScope mainScope,
      FavoriteRepository favorites, FavoriteDao dao, AMGSpeedDialFetcher fetcher) {
    // The context is used only for its assets, which the bundled speed-dial loader reads. This one
    // repository feeds both speed-dial view models and the suggestions.
    return new SpeedDialRepository(mainScope, favorites, dao, fetcher, new BundledSpeedDialLoader(context.getAssets()));
  }

  @Provides
  @Singleton
  static AMGUrlQueryParameters urlQueryParameters(AppPreferences appPreferences) {
    return new AMGUrlQueryParameters(appPreferences);
  }

  /**
   * The ping sender gets the same AMGUrlQueryParameters singleton that SpeedDialGridViewModel
   * receives.
   */
  @Provides
  @Singleton
  static AMGPingSender pingSender(CoroutineScope mainScope, AMGUrlQueryParameters parameters, OkHttpClient client) {
    return new AMGPingSender(mainScope, parameters, client);
  }

  @Provides
  @Singleton
  static FaviconFactory faviconFactory() {
    return new FaviconFactory();
  }

  @Provides
  @Singleton
  static DappSuggestionsProvider dappSuggestionsProvider(@ApplicationContext Context context, CoroutineScope mainScope,
      RemoteConfig remoteConfig) {
    return new DappSuggestionsProvider(context, mainScope, remoteConfig);
  }

  @Provides
  @Singleton
  static Suggestions suggestions(@ApplicationContext Context context, DappSuggestionsProvider dapps, SiteDataCleaner privateModeModel,
      Analytics analytics, HistoryModel history, SpeedDialRepository speedDials) {
    // Each suggestion server defaults to its provider class's DEFAULT_URL when its property is
    // unset. Speed dials reach the suggestions through a SpeedDialsSuggestionsProvider made here.
    return new Suggestions(context, dapps, privateModeModel, analytics, history, new SpeedDialsSuggestionsProvider(speedDials),
        System.getProperty(GOOGLE_SUGGEST_SERVER, GoogleSuggestionsProvider.DEFAULT_URL),
        System.getProperty(YANDEX_SUGGEST_SERVER, YandexSuggestions.DEFAULT_URL));
  }

  @Provides
  @Singleton
  static YatUrl yatUrl() {
    return new YatUrl();
  }

  /**
   * Not among the ActivityStateBase view models. It is an app-wide singleton, so every injection
   * gets the same instance.
   */
  @Provides
  @Singleton
  static PasteProtectorViewModel pasteProtectorViewModel(@ApplicationContext Context context) {
    return new PasteProtectorViewModel(context);
  }

  @Provides
  @Singleton
  static AppUpdater appUpdater(@ApplicationContext Context context, Analytics analytics) {
    return new AppUpdater(false, context, analytics);
  }

  @Provides
  @Singleton
  static DefaultBrowserUtils defaultBrowserUtils(@ApplicationContext Context context) {
    return new DefaultBrowserUtils(context);
  }

  @Provides
  @Singleton
  static DefaultBrowserHostsConfig defaultBrowserHostsConfig(AppDispatchers dispatchers, RemoteConfig remoteConfig, Gson gson) {
    return new DefaultBrowserHostsConfig(dispatchers, remoteConfig, gson);
  }

  @Provides
  @Singleton
  static AuthenticationRepository authenticationRepository(CoroutineScope mainScope) {
    return new AuthenticationRepository(mainScope);
  }

  @Provides
  @Singleton
  static PermissionRequestQueue permissionRequestQueue() {
    return new PermissionRequestQueue();
  }

  @Provides
  @Singleton
  static WebappRepository webappRepository() {
    return new WebappRepository();
  }

  /**
   * The session DAO is reached through the Lazy, so it is only obtained when the repository first
   * needs it.
   */
  @Provides
  @Singleton
  static Web3SessionRepository web3SessionRepository(Lazy<Web3SessionDao> dao, AppDispatchers dispatchers) {
    return new Web3SessionRepository(dao::get, dispatchers);
  }

  /**
   * Reaches the RpcBus through a Lazy, as WalletRpcRepository below does, so building either of
   * these does not build the bus.
   */
  @Provides
  @Singleton
  static Web3SessionRpc web3SessionRpc(Lazy<RpcBus> bus) {
    return new Web3SessionRpc(bus::get);
  }

  @Provides
  @Singleton
  static WalletRpcHandler walletRpcHandler(CoroutineScope mainScope, AppDispatchers dispatchers) {
    return new WalletRpcHandler(mainScope, dispatchers);
  }

  /**
   * Gets the singleton WalletRpcHandler, which is built on the main scope and the app dispatchers.
   */
  @Provides
  @Singleton
  static WalletRpcRepository walletRpcRepository(Lazy<RpcBus> bus, WalletRpcHandler handler) {
    return new WalletRpcRepository(bus::get, handler);
  }

  /**
   * Chains are read through the wallet RPC repository, and Web3NetworkModel and
   * Web3NetworkViewModel get this same chain repository.
   */
  @Provides
  @Singleton
  static Web3ChainRepository web3ChainRepository(WalletRpcRepository walletRpc, CoroutineScope mainScope) {
    return new Web3ChainRepository(walletRpc, mainScope);
  }

  /**
   * Web3Controller, SwitchChainViewModel and Web3NetworkViewModel all share this one network
   * model.
   */
  @Provides
  @Singleton
  static Web3NetworkModel web3NetworkModel(TabModel tabs, Web3ChainRepository chains, Web3SessionRepository sessions,
      PermissionStore permissions) {
    return new Web3NetworkModel(tabs, chains, sessions, permissions);
  }

  @Provides
  @Singleton
  static Web3Controller web3Controller(CoroutineScope mainScope, AppDispatchers dispatchers, Web3SessionRpc sessionRpc,
      Web3SessionRepository sessions, Web3NetworkModel networks, PermissionStore permissions) {
    return new Web3Controller(mainScope, dispatchers, sessionRpc, sessions, networks, permissions);
  }
  /**
   * Unqualified ToggleStateHolder singleton: every injection of this type gets this instance, and
   * both geofence view models use it as their shared state.
   */
  @Provides
  @Singleton
  static ToggleStateHolder geofenceState() {
    return new ToggleStateHolder();
  }

  @Provides
  @Singleton
  static GeofenceCountriesConfig geofenceCountriesConfig(AppDispatchers dispatchers, RemoteConfig remoteConfig, Gson gson) {
    return new GeofenceCountriesConfig(dispatchers, remoteConfig, gson);
  }
  /**
   * Casts the Context given to ApplicationComponentBase.Factory.create to App, so that Context
   * must be an App or the first injection throws ClassCastException.
   */
  @Provides
  static App app(@ApplicationContext Context context) {
    return (App) context;
  }

  @Provides
  @Singleton
  static BookmarkModel bookmarkModel() {
    return new BookmarkModel();
  }
}
