/*
 * Static provider returning DatabaseModule's DownloadsDao for the given database, passed through
 * mk.b_2.c.
 */
package app.history;

import app.download.DownloadsDao;

import com.opera.cryptobrowser.models.AppDatabase;

public final class DownloadsDaoFactory implements vl.a_2 {
   public static DownloadsDao provide(AppDatabase database) {
      return mk.b_2.c(DatabaseModule.INSTANCE.provideDownloadsDao(database));
   }
}
