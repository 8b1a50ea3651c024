/*
 * Supplies the fully qualified theme view model class name as a fixed string.
 */
package theme;

public final class ThemeViewModelName {
    public static String viewModelClassName() {
        return "com.opera.cryptobrowser.theme.AppThemeViewModel";
    }
}
