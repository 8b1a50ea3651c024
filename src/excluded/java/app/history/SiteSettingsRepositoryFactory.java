/*
 * Static provider returning DatabaseModule's SiteSettingsRepository for the given database, passed
 * through mk.b_2.c.
 */
package app.history;

import com.opera.cryptobrowser.models.AppDatabase;

public final class SiteSettingsRepositoryFactory implements vl.a_2 {
   public static SiteSettingsRepository provide(AppDatabase database) {
      return mk.b_2.c(DatabaseModule.INSTANCE.provideSiteSettingsRepository(database));
   }
}
