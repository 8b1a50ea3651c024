/*
 * Singleton analytics event named "notification_card_dismiss"; the private constructor leaves
 * INSTANCE as the only copy.
 */
package analytics;

public final class NotificationCardDismissEvent extends AnalyticsEvent {
    public static final NotificationCardDismissEvent INSTANCE = new NotificationCardDismissEvent();

    private NotificationCardDismissEvent() {
        super("notification_card_dismiss", null, null, 6, null);
    }
}
