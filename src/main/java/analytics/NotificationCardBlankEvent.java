/*
 * Singleton analytics event named "notification_card_blank"; the private constructor leaves
 * INSTANCE as the only copy.
 */
package analytics;

public final class NotificationCardBlankEvent extends AnalyticsEvent {
    public static final NotificationCardBlankEvent INSTANCE = new NotificationCardBlankEvent();

    private NotificationCardBlankEvent() {
        super("notification_card_blank", null, null, 6, null);
    }
}
