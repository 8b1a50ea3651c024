/*
 * Singleton analytics event named "notification_card_back"; the private constructor leaves
 * INSTANCE as the only copy.
 */
package analytics;

public final class NotificationCardBackEvent extends AnalyticsEvent {
    public static final NotificationCardBackEvent INSTANCE = new NotificationCardBackEvent();

    private NotificationCardBackEvent() {
        super("notification_card_back", null, null, 6, null);
    }
}
