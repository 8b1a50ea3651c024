/*
 * Converts a Date to epoch milliseconds and back; a null Date becomes 0, and 0 becomes the epoch
 * Date, not null.
 */
package app.browser;

import java.util.Date;

public final class DateConverter {
    public final Date toDate(long millis) {
        return new Date(millis);
    }

    public final long toMillis(Date date) {
        if (date != null) {
            return date.getTime();
        }
        return 0;
    }
}
