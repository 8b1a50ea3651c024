/*
 * Supplies the current instant as a new Date read from Calendar on each call. Its package-private
 * constructor limits creation to this package, where NotificationsModule builds it.
 */
package app.notifications.di;

import java.util.Calendar;
import java.util.Date;

import com.opera.cryptobrowser.notifications.models.Timestamped;
import kotlin.jvm.internal.Intrinsics;

public final class SystemDateSource implements Timestamped {
    @Override
    public Date getDate() {
        Date time = Calendar.getInstance().getTime();
        Intrinsics.checkNotNullExpressionValue(time, "getInstance().time");
        return time;
    }

    SystemDateSource() {
    }
}
