/*
 * Static provider returning DatabaseModule's TabDao for the given database, passed through
 * mk.b_2.c.
 */
package app.history;

import com.opera.cryptobrowser.models.AppDatabase;

public final class TabDaoFactory implements vl.a_2 {
   public static TabDao provide(AppDatabase database) {
      return mk.b_2.c(DatabaseModule.INSTANCE.provideTabDao(database));
   }
}
