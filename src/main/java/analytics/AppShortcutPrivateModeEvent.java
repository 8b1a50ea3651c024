/*
 * Singleton analytics event named "appShortcutPrivateMode"; the private constructor leaves
 * INSTANCE as the only copy.
 */
package analytics;

public final class AppShortcutPrivateModeEvent extends AnalyticsEvent {
    public static final AppShortcutPrivateModeEvent INSTANCE = new AppShortcutPrivateModeEvent();

    private AppShortcutPrivateModeEvent() {
        super("appShortcutPrivateMode", null, null, 6, null);
    }
}
