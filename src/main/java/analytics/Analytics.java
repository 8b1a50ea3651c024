/*
 * Declares the logging calls for screens, user properties, events and errors. An implementation is
 * put in place through initialize or Companion.install, and both store it in AnalyticsRegistry.
 */
package analytics;

public interface Analytics {
    AnalyticsCompanion Companion = AnalyticsCompanion.INSTANCE;

    /** Another name for {@link AnalyticsCompanion#install}: makes {@code analytics} the one that {@link AnalyticsRegistry} hands out. */
    static void initialize(Analytics analytics) {
        Companion.install(analytics);
    }

    void logScreen(String screenName);
    void setUserProperty(String key, String value);

    /**
     * Delegates with walletEvent set to false, so implementations only need to supply the
     * two-argument form.
     */
    default void logEvent(AnalyticsEvent analyticsEvent) {
        logEvent(analyticsEvent, false);
    }

    void logEvent(AnalyticsEvent analyticsEvent, boolean walletEvent);

    void logError(Throwable throwable);

    final class AnalyticsCompanion {
        static final AnalyticsCompanion INSTANCE = new AnalyticsCompanion();

        private AnalyticsCompanion() {
        }

        public final void install(Analytics analytics) {
            AnalyticsRegistry.setInstance(analytics);
        }
    }
}
