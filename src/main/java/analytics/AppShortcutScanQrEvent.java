/*
 * Singleton analytics event named "appShortcutScanQr"; the private constructor leaves INSTANCE as
 * the only copy.
 */
package analytics;

public final class AppShortcutScanQrEvent extends AnalyticsEvent {
    public static final AppShortcutScanQrEvent INSTANCE = new AppShortcutScanQrEvent();

    private AppShortcutScanQrEvent() {
        super("appShortcutScanQr", null, null, 6, null);
    }
}
