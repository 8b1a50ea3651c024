/*
 * Singleton analytics event named "download_cancel"; the private constructor leaves INSTANCE as
 * the only copy.
 */
package analytics;

public final class DownloadCancelEvent extends AnalyticsEvent {
    public static final DownloadCancelEvent INSTANCE = new DownloadCancelEvent();

    private DownloadCancelEvent() {
        super("download_cancel", null, null, 6, null);
    }
}
