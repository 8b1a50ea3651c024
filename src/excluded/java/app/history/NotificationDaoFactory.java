/*
 * Static provider returning DatabaseModule's NotificationDao for the given database, passed
 * through mk.b_2.c.
 */
package app.history;

import com.opera.cryptobrowser.models.AppDatabase;
import com.opera.cryptobrowser.notifications.models.NotificationDao;

public final class NotificationDaoFactory implements vl.a_2 {
   public static NotificationDao provide(AppDatabase database) {
      return mk.b_2.c(DatabaseModule.INSTANCE.provideNotificationDao(database));
   }
}
