/*
 * Singleton analytics event named "download_cancel_internal"; the private constructor leaves
 * INSTANCE as the only copy.
 */
package analytics;

public final class DownloadCancelInternalEvent extends AnalyticsEvent {
    public static final DownloadCancelInternalEvent INSTANCE = new DownloadCancelInternalEvent();

    private DownloadCancelInternalEvent() {
        super("download_cancel_internal", null, null, 6, null);
    }
}
