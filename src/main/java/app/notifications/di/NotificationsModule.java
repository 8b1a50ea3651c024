/*
 * Singleton source of notification dependencies. Each call creates a new SystemDateSource, or a
 * new ApplicationInfo holding a fixed app name and version string.
 */
package app.notifications.di;

import com.opera.cryptobrowser.notifications.models.Timestamped;
import notification.ApplicationInfo;

public final class NotificationsModule {
    public static final NotificationsModule INSTANCE = new NotificationsModule();

    public final Timestamped createDateSource() {
        return new SystemDateSource();
    }

    public final ApplicationInfo createAppInfo() {
        return new ApplicationInfo("crypto-browser-android", "5.0.0");
    }

    private NotificationsModule() {
    }
}
