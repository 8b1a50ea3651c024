/*
 * Returns a fixed, fully qualified class name that MainViewModelKeyProvider uses for its key.
 */
package app.ui;

public final class MainViewModelClassName {
    public static String getName() {
        return "com.opera.cryptobrowser.uiModels.MainViewModel";
    }
}
