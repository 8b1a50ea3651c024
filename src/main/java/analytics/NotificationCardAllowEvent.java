/*
 * Singleton analytics event named "notification_card_allow"; the private constructor leaves
 * INSTANCE as the only copy.
 */
package analytics;

public final class NotificationCardAllowEvent extends AnalyticsEvent {
    public static final NotificationCardAllowEvent INSTANCE = new NotificationCardAllowEvent();

    private NotificationCardAllowEvent() {
        super("notification_card_allow", null, null, 6, null);
    }
}
