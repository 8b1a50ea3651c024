/*
 * Returns a fixed, fully qualified class name that IxnoRaViewModelKeyProvider uses for its key.
 */
package app.ui;

public final class IxnoRaViewModelClassName {
    public static String getName() {
        return "com.opera.cryptobrowser.uiModels.IxnoRaViewModel";
    }
}
