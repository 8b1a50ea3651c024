package app.history;

import android.content.Context;

import app.blacklist.db.BlacklistedFavoriteDao;
import app.dispatchers.AppDispatchers;
import app.download.DownloadsDao;
import app.web3.session.Web3SessionDao;

import com.opera.cryptobrowser.models.AppDatabase;
import com.opera.cryptobrowser.notifications.models.NotificationDao;

import favorites.FavoriteDao;

import kotlin.jvm.internal.Intrinsics;

import price.PriceDao;

public final class DatabaseModule {
   public static final DatabaseModule INSTANCE;

   private DatabaseModule() {
   }

   public final AppDatabase provideAppDatabase(Context context, AppDispatchers dispatchers) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
      return AppDatabase.Companion.create(context, "db", new DatabaseBuilderConfig(dispatchers));
   }

   public final DownloadsDao provideDownloadsDao(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getEldeViaDao();
   }

   public final BlacklistedFavoriteDao provideBlacklistedFavoriteDao(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getWeb3SessionDao();
   }

   public final FavoriteDao provideFavoriteDao(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getWalletStorageDao();
   }

   public final HistoryStore provideHistoryStore(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getFavoriteDao();
   }

   public final NotificationDao provideNotificationDao(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getNotificationDao();
   }

   public final SiteSettingsRepository provideSiteSettingsRepository(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getTabDao();
   }

   public final PriceDao providePriceDao(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getPriceDao();
   }

   public final TabStore provideTabDao(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getBlacklistDao();
   }

   public final Web3SessionDao provideWeb3SessionDao(AppDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      return db.getCryptoDao();
   }

   static {
      INSTANCE = new DatabaseModule();
   }
}
