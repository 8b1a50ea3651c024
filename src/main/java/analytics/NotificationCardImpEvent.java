/*
 * Singleton analytics event named "notification_card_imp"; the private constructor leaves INSTANCE
 * as the only copy.
 */
package analytics;

public final class NotificationCardImpEvent extends AnalyticsEvent {
    public static final NotificationCardImpEvent INSTANCE = new NotificationCardImpEvent();

    private NotificationCardImpEvent() {
        super("notification_card_imp", null, null, 6, null);
    }
}
