/*
 * Dagger module that builds the app database and hands out the data-access objects it exposes.
 * provideAppDatabase creates the database. Every other provider takes that database and returns
 * the result of one of its getters, so within the singleton scope each DAO comes from the same
 * database instance. The static factory classes reach these methods through INSTANCE.
 */
package app.history;

import android.content.Context;

import app.blacklist.db.BlacklistedFavoriteDao;
import app.dispatchers.AppDispatchers;
import app.download.DownloadsDao;
import app.web3.session.Web3SessionDao;

import com.opera.cryptobrowser.models.AppDatabase;
import com.opera.cryptobrowser.notifications.models.NotificationDao;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import favorites.FavoriteDao;

import kotlin.jvm.internal.Intrinsics;

import price.PriceDao;

@Module
public final class DatabaseModule {
   /**
    * Shared instance created in the static initializer; the static factory classes call through it
    * instead of constructing the module.
    */
   public static final DatabaseModule INSTANCE;

   public DatabaseModule() {
   }

   /**
    * This is the only provider scoped as a singleton, so the graph builds the database once, and
    * each provider below reads from that one instance.
    */
   @Provides
   @Singleton
   public final AppDatabase provideAppDatabase(Context context, AppDispatchers dispatchers) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
      // The database is named "db", and DatabaseBuilderConfig is applied to its builder to set the
      // query executor.
      return AppDatabase.Companion.create(context, "db", new DatabaseBuilderConfig(dispatchers));
   }

   /**
    * The DAO providers are unscoped, so each injection asks the database's getter again rather
    * than caching a DAO here.
    */
   @Provides
   public final DownloadsDao provideDownloadsDao(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getEldeViaDao();
   }

   @Provides
   public final BlacklistedFavoriteDao provideBlacklistedFavoriteDao(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getWeb3SessionDao();
   }

   @Provides
   public final FavoriteDao provideFavoriteDao(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getWalletStorageDao();
   }

   @Provides
   public final HistoryStore provideHistoryStore(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getFavoriteDao();
   }

   @Provides
   public final NotificationDao provideNotificationDao(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getNotificationDao();
   }

   @Provides
   public final SiteSettingsRepository provideSiteSettingsRepository(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getTabDao();
   }

   @Provides
   public final PriceDao providePriceDao(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getPriceDao();
   }

   @Provides
   public final TabStore provideTabDao(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getBlacklistDao();
   }

   @Provides
   public final Web3SessionDao provideWeb3SessionDao(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getCryptoDao();
   }

   static {
      INSTANCE = new DatabaseModule();
   }
}
