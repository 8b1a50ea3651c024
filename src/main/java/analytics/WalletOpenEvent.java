/*
 * Analytics event named "WalletOpen"; unlike the singletons, each use may construct a fresh
 * instance.
 */
package analytics;

public final class WalletOpenEvent extends AnalyticsEvent {

    public WalletOpenEvent() {
        super("WalletOpen", null, null, 6, null);
    }
}
