/*
 * Singleton analytics event named "download_success_internal"; the private constructor leaves
 * INSTANCE as the only copy.
 */
package analytics;

public final class DownloadSuccessInternalEvent extends AnalyticsEvent {
    public static final DownloadSuccessInternalEvent INSTANCE = new DownloadSuccessInternalEvent();

    private DownloadSuccessInternalEvent() {
        super("download_success_internal", null, null, 6, null);
    }
}
