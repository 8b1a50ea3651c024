/*
 * Singleton analytics event named "download_pause_internal"; the private constructor leaves
 * INSTANCE as the only copy.
 */
package analytics;

public final class DownloadPauseInternalEvent extends AnalyticsEvent {
    public static final DownloadPauseInternalEvent INSTANCE = new DownloadPauseInternalEvent();

    private DownloadPauseInternalEvent() {
        super("download_pause_internal", null, null, 6, null);
    }
}
