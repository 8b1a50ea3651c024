/*
 * Supplies the fully qualified class name of the default-browser view model as a constant string.
 */
package app.defaultbrowser;

public final class DefaultBrowserViewModelName {
    public static String className() {
        return "com.opera.cryptobrowser.bottomSheets.defaultBrowser.models.DefaultBrowserViewModel";
    }
}
