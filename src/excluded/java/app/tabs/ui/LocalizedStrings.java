/*
 * Static access to LabelProvider's label, passed through NullChecks.requireNonNull before
 * returning.
 */
package app.tabs.ui;

import checks.NullChecks;

import inject.Lazy;

public final class LocalizedStrings implements Lazy {
    public static String getLabel() {
        return NullChecks.requireNonNull(LabelProvider.provideLabel());
    }
}
