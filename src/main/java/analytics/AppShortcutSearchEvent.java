/*
 * Singleton analytics event named "appShortcutSearch"; the private constructor leaves INSTANCE as
 * the only copy.
 */
package analytics;

public final class AppShortcutSearchEvent extends AnalyticsEvent {
    public static final AppShortcutSearchEvent INSTANCE = new AppShortcutSearchEvent();

    private AppShortcutSearchEvent() {
        super("appShortcutSearch", null, null, 6, null);
    }
}
