/*
 * Static provider returning DatabaseModule's HistoryStore for the given database, passed through
 * mk.b_2.c.
 */
package app.history;

import com.opera.cryptobrowser.models.AppDatabase;

public final class HistoryStoreFactory implements vl.a_2 {
   public static HistoryStore provide(AppDatabase database) {
      return mk.b_2.c(DatabaseModule.INSTANCE.provideHistoryStore(database));
   }
}
