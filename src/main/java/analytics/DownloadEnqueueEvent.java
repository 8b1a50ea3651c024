/*
 * Singleton analytics event named "download_enqueue"; the private constructor leaves INSTANCE as
 * the only copy.
 */
package analytics;

public final class DownloadEnqueueEvent extends AnalyticsEvent {
    public static final DownloadEnqueueEvent INSTANCE = new DownloadEnqueueEvent();

    private DownloadEnqueueEvent() {
        super("download_enqueue", null, null, 6, null);
    }
}
