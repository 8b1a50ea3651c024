/*
 * Singleton analytics event named "download_delete"; the private constructor leaves INSTANCE as
 * the only copy.
 */
package analytics;

public final class DownloadDeleteEvent extends AnalyticsEvent {
    public static final DownloadDeleteEvent INSTANCE = new DownloadDeleteEvent();

    private DownloadDeleteEvent() {
        super("download_delete", null, null, 6, null);
    }
}
