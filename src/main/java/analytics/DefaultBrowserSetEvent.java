/*
 * Singleton analytics event named "DefaultBrowserSet"; the private constructor leaves INSTANCE as
 * the only copy.
 */
package analytics;

public final class DefaultBrowserSetEvent extends AnalyticsEvent {
    public static final DefaultBrowserSetEvent INSTANCE = new DefaultBrowserSetEvent();

    private DefaultBrowserSetEvent() {
        super("DefaultBrowserSet", null, null, 6, null);
    }
}
