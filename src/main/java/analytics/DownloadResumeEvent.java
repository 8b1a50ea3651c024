/*
 * Singleton analytics event named "download_resume"; the private constructor leaves INSTANCE as
 * the only copy.
 */
package analytics;

public final class DownloadResumeEvent extends AnalyticsEvent {
    public static final DownloadResumeEvent INSTANCE = new DownloadResumeEvent();

    private DownloadResumeEvent() {
        super("download_resume", null, null, 6, null);
    }
}
