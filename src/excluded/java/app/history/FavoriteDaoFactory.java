/*
 * Static provider returning DatabaseModule's FavoriteDao for the given database, passed through
 * mk.b_2.c.
 */
package app.history;

import com.opera.cryptobrowser.models.AppDatabase;

import favorites.FavoriteDao;

public final class FavoriteDaoFactory implements vl.a_2 {
   public static FavoriteDao provide(AppDatabase database) {
      return mk.b_2.c(DatabaseModule.INSTANCE.provideFavoriteDao(database));
   }
}
