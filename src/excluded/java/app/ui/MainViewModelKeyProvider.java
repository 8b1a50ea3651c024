/*
 * Supplies its key by passing MainViewModelClassName's fixed class name through
 * ProvideChecks.requireProvided.
 */
package app.ui;

public final class MainViewModelKeyProvider implements app.provider.ValueFactory {
    public static String getKey() {
        return app.checks.ProvideChecks.requireProvided(MainViewModelClassName.getName());
    }
}
