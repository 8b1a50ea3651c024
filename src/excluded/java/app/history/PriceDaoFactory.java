/*
 * Static provider returning DatabaseModule's PriceDao for the given database, passed through
 * mk.b_2.c.
 */
package app.history;

import com.opera.cryptobrowser.models.AppDatabase;

import prices.PriceDao;

public final class PriceDaoFactory implements vl.a_2 {
   public static PriceDao provide(AppDatabase database) {
      return mk.b_2.c(DatabaseModule.INSTANCE.providePriceDao(database));
   }
}
