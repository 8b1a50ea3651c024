/*
 * Formats dates for display and compares calendar days. formatRelativeDate uses a DateUtils
 * relative phrase for times from the cut-off onward and an absolute date for older ones,
 * upper-cased in the default locale. isDifferentDay compares day of year and year in the default
 * time zone.
 */
package app.browser;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormatter {
    public static final DateFormatter INSTANCE = new DateFormatter();

    private DateFormatter() {
    }

    public final String formatRelativeDate(Context context, Date time) {
        String str;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(time, "time");
        Calendar instance = Calendar.getInstance();
        // Calendar fields 11 to 14 are hour of day, minute, second and millisecond, so these four
        // calls set the time to midnight.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        // Rolling the day of month back by one sets the cut-off between the relative and absolute
        // branches.
        instance.roll(5, -1);
        if (time.compareTo(instance.getTime()) >= 0) {
            long currentTimeMillis = System.currentTimeMillis();
            str = DateUtils.getRelativeTimeSpanString(time.getTime(), currentTimeMillis, DateUtils.DAY_IN_MILLIS, 131092).toString();
        } else {
            str = DateUtils.formatDateTime(context, time.getTime(), 131092);
        }
        Intrinsics.checkNotNullExpressionValue(str, "string");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String upperCase = str.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        return upperCase;
    }

    public final boolean isDifferentDay(Date date1, Date date2) {
        Intrinsics.checkNotNullParameter(date1, "date1");
        Intrinsics.checkNotNullParameter(date2, "date2");
        Calendar instance = Calendar.getInstance();
        instance.setTime(date1);
        Calendar instance2 = Calendar.getInstance();
        instance2.setTime(date2);
        // Fields 6 and 1 are day of year and year; both must match for the same day.
        return instance.get(6) != instance2.get(6) || instance.get(1) != instance2.get(1);
    }
}
