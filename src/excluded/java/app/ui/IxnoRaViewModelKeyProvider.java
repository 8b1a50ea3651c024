/*
 * Supplies its key by passing IxnoRaViewModelClassName's fixed class name through
 * ProvideChecks.requireProvided.
 */
package app.ui;

public final class IxnoRaViewModelKeyProvider implements app.provider.ValueFactory {
    public static String getKey() {
        return app.checks.ProvideChecks.requireProvided(IxnoRaViewModelClassName.getName());
    }
}
