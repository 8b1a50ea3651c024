/*
 * Static hook that hands the date source from NotificationsModule, a new SystemDateSource, through
 * ProviderHelper.provide.
 */
package app.notifications.di;

import com.opera.cryptobrowser.notifications.models.Timestamped;
import mk.ProviderHelper;
import vl.Lazy;

public final class DateSourceProvider implements Lazy {
    public static Timestamped provideDateSource() {
        return ProviderHelper.provide(NotificationsModule.INSTANCE.createDateSource());
    }
}
