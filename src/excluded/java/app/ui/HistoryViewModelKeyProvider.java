/*
 * Supplies its key by passing HistoryViewModelClassName's fixed class name through
 * ProvideChecks.requireProvided.
 */
package app.ui;

public final class HistoryViewModelKeyProvider implements app.provider.ValueFactory {
    public static String getKey() {
        return app.checks.ProvideChecks.requireProvided(HistoryViewModelClassName.getName());
    }
}
