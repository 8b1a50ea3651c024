/*
 * Singleton analytics event named "download_pause"; the private constructor leaves INSTANCE as the
 * only copy.
 */
package analytics;

public final class DownloadPauseEvent extends AnalyticsEvent {
    public static final DownloadPauseEvent INSTANCE = new DownloadPauseEvent();

    private DownloadPauseEvent() {
        super("download_pause", null, null, 6, null);
    }
}
