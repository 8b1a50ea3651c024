package com.opera.cryptobrowser;

import analytics.Analytics;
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

  @Provides
  static Context context(@ApplicationContext Context context) {
    return context;
  }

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

  @Provides
  static CoroutineDispatcher backgroundDispatcher(AppDispatchers dispatchers) {
    return dispatchers.getIoDispatcher();
  }

  @Provides
  @Singleton
  static Analytics analytics(@ApplicationContext Context context) {
    return new FirebaseTracker(context);
  }

  @Provides
  @Singleton
  static IntObserverRegistry memoryManager() {
    return new IntObserverRegistry();
  }

  @Provides
  @Singleton
  static AppPreferences appPreferences(@ApplicationContext Context context, CoroutineScope mainScope, CoroutineDispatcher background) {
    return new AppPreferences(context, mainScope, background);
  }

  @Provides
  @Singleton
  static NotificationsManager notificationsManager(@ApplicationContext Context context) {
    return new NotificationsManager(context);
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
    return new ContentFilterListsSource(context, mainScope, analytics, model, System.getProperty(CONTENT_FILTER_SERVER));
  }

  @Provides
  @Singleton
  static OkHttpClient okHttpClient() {
    return new OkHttpClient();
  }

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
}
