/*
 * Singleton analytics event named "download_resume_internal"; the private constructor leaves
 * INSTANCE as the only copy.
 */
package analytics;

public final class DownloadResumeInternalEvent extends AnalyticsEvent {
    public static final DownloadResumeInternalEvent INSTANCE = new DownloadResumeInternalEvent();

    private DownloadResumeInternalEvent() {
        super("download_resume_internal", null, null, 6, null);
    }
}
