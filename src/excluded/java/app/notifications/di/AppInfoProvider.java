/*
 * Static hook that hands the app info built by NotificationsModule through ProviderHelper.provide.
 */
package app.notifications.di;

import mk.ProviderHelper;
import notification.AppInfo;
import vl.Lazy;

public final class AppInfoProvider implements Lazy {
    public static AppInfo provideAppInfo() {
        return ProviderHelper.provide(NotificationsModule.INSTANCE.createAppInfo());
    }
}
