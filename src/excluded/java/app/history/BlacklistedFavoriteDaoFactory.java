/*
 * Static provider returning DatabaseModule's BlacklistedFavoriteDao for the given database, passed
 * through mk.b_2.c.
 */
package app.history;

import app.blacklist.db.BlacklistedFavoriteDao;

import com.opera.cryptobrowser.models.AppDatabase;

public final class BlacklistedFavoriteDaoFactory implements vl.a_2 {
   public static BlacklistedFavoriteDao provide(AppDatabase database) {
      return mk.b_2.c(DatabaseModule.INSTANCE.provideBlacklistedFavoriteDao(database));
   }
}
