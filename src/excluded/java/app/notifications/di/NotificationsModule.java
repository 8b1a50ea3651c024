package app.notifications.di;

import com.opera.cryptobrowser.notifications.models.Timestamped;
import notification.AppInfo;

public final class NotificationsModule {
    public static final NotificationsModule INSTANCE = new NotificationsModule();

    public final Timestamped createDateSource() {
        return new SystemDateSource();
    }

    public final AppInfo createAppInfo() {
        return new AppInfo("crypto-browser-android", "5.0.0");
    }

    private NotificationsModule() {
    }
}
