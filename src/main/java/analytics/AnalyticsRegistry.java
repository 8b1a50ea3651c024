/*
 * Stores the last Analytics installed; getInstance returns null until setInstance runs.
 */
package analytics;

public final class AnalyticsRegistry {

    private static volatile Analytics instance;

    public static void setInstance(Analytics analytics) {
        instance = analytics;
    }

    public static Analytics getInstance() {
        return instance;
    }
}
