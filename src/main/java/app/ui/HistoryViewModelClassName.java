/*
 * Returns a fixed, fully qualified class name that HistoryViewModelKeyProvider uses for its key.
 */
package app.ui;

public final class HistoryViewModelClassName {
    public static String getName() {
        return "com.opera.cryptobrowser.uiModels.HistoryViewModel";
    }
}
