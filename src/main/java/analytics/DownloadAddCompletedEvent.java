/*
 * Singleton analytics event named "download_add_completed"; the private constructor leaves
 * INSTANCE as the only copy.
 */
package analytics;

public final class DownloadAddCompletedEvent extends AnalyticsEvent {
    public static final DownloadAddCompletedEvent INSTANCE = new DownloadAddCompletedEvent();

    private DownloadAddCompletedEvent() {
        super("download_add_completed", null, null, 6, null);
    }
}
