/*
 * Singleton analytics event named "SearchWidgetScanQr"; the private constructor leaves INSTANCE as
 * the only copy.
 */
package analytics;

public final class SearchWidgetScanQrEvent extends AnalyticsEvent {
    public static final SearchWidgetScanQrEvent INSTANCE = new SearchWidgetScanQrEvent();

    private SearchWidgetScanQrEvent() {
        super("SearchWidgetScanQr", null, null, 6, null);
    }
}
