/*
 * Supplies, through Dagger, the push notification objects and the wallet pieces they depend on,
 * most of them as one shared instance each. Two multibindings collect contributions from
 * elsewhere: blockchains keyed by coin type, wrapped once in a BlockchainMap, and transaction
 * listeners, handed to TransactionNotifier. Many providers take dagger.Lazy and pass on method
 * references, so a dependency is built only when its consumer first calls it; this is what lets
 * NotificationSubscriptions and WalletUpdater refer to each other. Fcm sits at the end and reaches
 * the subscriptions, crypto info and settings only through such suppliers.
 */
package com.opera.cryptobrowser.notifications.models;

import analytics.Analytics;
import android.content.Context;
import app.blockchain.BlockchainRegistry;
import app.converters.AnalyticsEventTracker;
import app.dispatchers.AppDispatchers;
import app.notifications.di.NotificationsModule;
import app.notifications.ui.NotificationTokenLoader;
import app.transaction.TransactionNotifier;
import app.wallet2.CoinType;
import app.wallet2.DatabaseWalletProvider;
import app.wallet2.NotificationTokenStore;
import app.wallet2.WalletProvider;
import app.wallet2.WalletSettingsStore;
import app.wallet2.WalletUpdater;
import com.opera.crypto.wallet.WalletDatabase;
import dagger.Lazy;
import dagger.MapKey;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.IntoSet;
import dagger.multibindings.Multibinds;
import java.util.Map;
import java.util.Set;
import javax.inject.Singleton;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import notification.ApplicationInfo;
import notification.NotificationData;
import notification.NotificationDataHandler;
import notification.NotificationSubscriptions;
import notification.SubscriptionDao;
import okhttp3.OkHttpClient;
import permission.NoOpInitializer;
import preferences.NotificationBarPreferences;
import transactions.TransactionListener;

/**
 * The singleton bindings of the push notifications: {@link Fcm} with the wallet subscriptions, the crypto info
 * (news, price alerts) subscription and the push settings, and what they need (the wallet database, the wallet, the
 * push token store, the wallet updater).
 *
 * <p>Blockchains ({@code ethereum.EthereumNetwork} etc.) contribute to the blockchain map with
 * {@code @Provides @IntoMap @BlockchainKey(CoinType.ETH)}; listeners of pushed transactions (the notifications list,
 * {@link TransactionAggregator}) contribute to the set of {@link TransactionListener} with {@code @IntoSet}. A push
 * for an unknown coin is dropped.
 *
 * <p>Needs from the graph: the application context, the main scope, AppDispatchers, Analytics, OkHttpClient,
 * NotificationBarPreferences, NotificationDao (app.history.DatabaseModule) and a {@link NotificationFetcher}.
 */
@Module
public abstract class NotificationsGraphModule {
  /** Setting (a system property) for the address that the push token is posted to; unset: the app's own server. */
  public static final String PUSH_TOKEN_SERVER = "cryptobrowser.pushTokenServer";

  /** The push token server that the app names. */
  static final String DEFAULT_PUSH_TOKEN_URL = "https://tokens.example/token";

  /** File name of the wallet database. */
  static final String WALLET_DB_NAME = "wallet.sqlite3";

  /** Map key of the blockchain of a coin type. */
  @MapKey
  public @interface BlockchainKey {
    /**
     * The coin type that a contribution to the blockchain map is stored under.
     */
    CoinType value();
  }

  /**
   * Only static providers and abstract declarations are used, so the module is never instantiated.
   */
  private NotificationsGraphModule() {
  }

  /** The blockchains by coin type. */
  @Multibinds
  abstract Map<CoinType, BlockchainRegistry> blockchains();

  /** Who is told of the transactions that pushes report. */
  @Multibinds
  abstract Set<TransactionListener> transactionListeners();

  /**
   * Built once from the collected map; an empty map still resolves because blockchains() declares
   * it.
   */
  @Provides
  @Singleton
  static BlockchainRegistry.BlockchainMap blockchainMap(Map<CoinType, BlockchainRegistry> blockchains) {
    return new BlockchainRegistry.BlockchainMap(blockchains);
  }

  @Provides
  @Singleton
  static WalletDatabase walletDatabase(@ApplicationContext Context context) {
    // The builder callback returns Unit without touching the builder, so the database gets only
    // what create sets up.
    return WalletDatabase.Companion.create(context, WALLET_DB_NAME, builder -> Unit.INSTANCE);
  }

  /**
   * Unscoped: each injection asks the singleton database for its DAO again.
   */
  @Provides
  static SubscriptionDao subscriptionDao(WalletDatabase database) {
    return database.subscriptionDao();
  }

  @Provides
  @Singleton
  static WalletProvider walletProvider(WalletDatabase database) {
    // Wallets are read from the same wallet database that holds the subscriptions.
    return new DatabaseWalletProvider(database);
  }

  @Provides
  @Singleton
  static NotificationTokenStore notificationTokenStore(@ApplicationContext Context context) {
    // The push token store is a WalletSettingsStore built on the application context.
    return new WalletSettingsStore(context);
  }

  @Provides
  @Singleton
  static ApplicationInfo applicationInfo() {
    return NotificationsModule.INSTANCE.createAppInfo();
  }

  @Provides
  @Singleton
  static Timestamped timestamped() {
    // The clock that notificationRepository passes to NotificationRepository.
    return NotificationsModule.INSTANCE.createDateSource();
  }

  @Provides
  @Singleton
  static TransactionNotifier transactionNotifier(Set<TransactionListener> listeners) {
    // Receives every contributed listener, the TransactionAggregator from notificationsList among
    // them.
    return new TransactionNotifier(listeners);
  }

  /** The notifications list: stores the transactions that pushes report (then shown by NotificationsManager). */
  @Provides
  @Singleton
  static TransactionAggregator transactionAggregator(NotificationRepository repository,
      BlockchainRegistry.BlockchainMap blockchains, Analytics analytics, WalletProvider walletProvider,
      CoroutineScope mainScope, NotificationTokenLoader tokenLoader) {
    // Analytics goes in twice, once wrapped in an AnalyticsEventTracker and once as is.
    return new TransactionAggregator(repository, blockchains, new AnalyticsEventTracker(analytics), walletProvider,
        mainScope, tokenLoader, analytics);
  }

  @Provides
  @IntoSet
  static TransactionListener notificationsList(TransactionAggregator aggregator) {
    // Returns the singleton aggregator, so the listener set and direct injections share one
    // instance.
    return aggregator;
  }

  @Provides
  @Singleton
  static NotificationData.Handler notificationDataHandler(BlockchainRegistry.BlockchainMap blockchains,
      WalletProvider walletProvider, Lazy<TransactionNotifier> transactionNotifier) {
    // The handler gets the notifier as a supplier, so the notifier and all its listeners are
    // created on first call, not with the handler.
    return new NotificationDataHandler(blockchains, walletProvider, transactionNotifier::get);
  }

  @Provides
  static WalletUpdater.WalletUpdateCallback walletUpdateCallback() {
    // Unscoped: each injection gets a new NoOpInitializer.
    return new NoOpInitializer();
  }

  @Provides
  @Singleton
  static WalletUpdater walletUpdater(CoroutineScope mainScope, AppDispatchers dispatchers, WalletProvider walletProvider,
      BlockchainRegistry.BlockchainMap blockchains, NotificationSubscriptions notificationSubscriptions,
      WalletUpdater.WalletUpdateCallback callback) {
    // WalletUpdater takes NotificationSubscriptions directly; the cycle is broken on the other
    // side, where notificationSubscriptions receives WalletUpdater lazily.
    return new WalletUpdater(mainScope, dispatchers, walletProvider, blockchains, notificationSubscriptions, callback);
  }

  @Provides
  @Singleton
  static NotificationSubscriptions notificationSubscriptions(CoroutineScope mainScope, AppDispatchers dispatchers,
      BlockchainRegistry.BlockchainMap blockchains, ApplicationInfo applicationInfo, NotificationTokenStore tokenStore,
      WalletProvider walletProvider, Lazy<SubscriptionDao> dao, Lazy<NotificationData.Handler> notificationDataHandler,
      Lazy<WalletUpdater> walletUpdater) {
    // The DAO, the data handler and the updater arrive as suppliers and are created on their first
    // call, which lets WalletUpdater depend on this object directly.
    return new NotificationSubscriptions(mainScope, dispatchers, blockchains, applicationInfo, tokenStore, walletProvider,
        dao::get, notificationDataHandler::get, walletUpdater::get);
  }

  @Provides
  @Singleton
  static NotificationRepository notificationRepository(NotificationDao dao, NotificationFetcher fetcher, Timestamped clock) {
    // Pairs the app database's NotificationDao with the fetcher and the clock.
    return new NotificationRepository(dao, fetcher, clock);
  }

  @Provides
  @Singleton
  static CryptoInfoEventHandler cryptoInfoEventHandler(NotificationRepository repository, CoroutineScope mainScope,
      Analytics analytics) {
    // Gets the same repository singleton as TransactionAggregator.
    return new CryptoInfoEventHandler(repository, mainScope, analytics);
  }

  @Provides
  @Singleton
  static CryptoInfoSubscription cryptoInfoSubscription(CoroutineScope mainScope, ApplicationInfo applicationInfo,
      AppDispatchers dispatchers, NotificationBarPreferences notificationBarPreferences, Lazy<OkHttpClient> httpClient,
      Lazy<CryptoInfoEventHandler> cryptoInfoEventHandler) {
    // When System.getProperty finds no value under PUSH_TOKEN_SERVER, DEFAULT_PUSH_TOKEN_URL is
    // used; the choice is made once, when this singleton is built.
    String tokenUploadUrl = System.getProperty(PUSH_TOKEN_SERVER, DEFAULT_PUSH_TOKEN_URL);
    // The HTTP client and the event handler are passed as suppliers and built on first call.
    return new CryptoInfoSubscription(mainScope, applicationInfo, dispatchers, notificationBarPreferences, httpClient::get,
        tokenUploadUrl, cryptoInfoEventHandler::get);
  }

  @Provides
  @Singleton
  static TransactionUpdatesSettingsNotifier transactionUpdatesSettingsNotifier() {
    // Each settings notifier is a singleton, so NotificationSettingsObserver and any other
    // injection point see the same instance.
    return new TransactionUpdatesSettingsNotifier();
  }

  @Provides
  @Singleton
  static PriceAlertsSettingsNotifier priceAlertsSettingsNotifier() {
    return new PriceAlertsSettingsNotifier();
  }

  @Provides
  @Singleton
  static TopStoriesSettingsNotifier topStoriesSettingsNotifier() {
    return new TopStoriesSettingsNotifier();
  }

  @Provides
  @Singleton
  static HackEventSettingsNotifier hackEventSettingsNotifier() {
    return new HackEventSettingsNotifier();
  }

  @Provides
  @Singleton
  static AirdropSettingsNotifier airdropSettingsNotifier() {
    return new AirdropSettingsNotifier();
  }

  @Provides
  @Singleton
  static NotificationSettingsObserver notificationSettingsObserver(
      Lazy<TransactionUpdatesSettingsNotifier> transactionUpdates, Lazy<PriceAlertsSettingsNotifier> priceAlerts,
      Lazy<TopStoriesSettingsNotifier> topStories, Lazy<HackEventSettingsNotifier> hackEvents,
      Lazy<AirdropSettingsNotifier> airdrops, CoroutineScope mainScope) {
    // The five notifiers arrive as suppliers and are created only when the observer first asks for
    // them.
    return new NotificationSettingsObserver(transactionUpdates::get, priceAlerts::get, topStories::get, hackEvents::get,
        airdrops::get, mainScope);
  }

  @Provides
  @Singleton
  static PriceAlertEventHandler priceAlertEventHandler() {
    return new PriceAlertEventHandler();
  }

  /** For Fcm.Service. */
  @Provides
  @Singleton
  static PriceAlertHandlerProvider priceAlertHandlerProvider(CoroutineScope mainScope, AppDispatchers dispatchers,
      Lazy<PriceAlertEventHandler> priceAlertEventHandler) {
    // The price alert handler is created on the first call of its supplier.
    return new PriceAlertHandlerProvider(mainScope, dispatchers, priceAlertEventHandler::get);
  }

  @Provides
  @Singleton
  static Fcm fcm(Lazy<NotificationSubscriptions> notificationSubscriptions, Lazy<CryptoInfoSubscription> cryptoInfoSubscription,
      Lazy<NotificationSettingsObserver> settingsObserver) {
    // Fcm receives only suppliers, so building it creates none of the subscriptions or the
    // settings observer.
    return new Fcm(notificationSubscriptions::get, cryptoInfoSubscription::get, settingsObserver::get);
  }
}
