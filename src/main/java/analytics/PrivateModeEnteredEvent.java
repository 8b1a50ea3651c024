/*
 * Singleton analytics event named "PrivateModeEntered"; the private constructor leaves INSTANCE as
 * the only copy.
 */
package analytics;

public final class PrivateModeEnteredEvent extends AnalyticsEvent {
    public static final PrivateModeEnteredEvent INSTANCE = new PrivateModeEnteredEvent();

    private PrivateModeEnteredEvent() {
        super("PrivateModeEntered", null, null, 6, null);
    }
}
