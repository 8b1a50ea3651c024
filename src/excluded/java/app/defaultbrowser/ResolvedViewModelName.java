/*
 * Returns the default-browser view model class name after passing it through mk.b_2.c.
 */
package app.defaultbrowser;

public final class ResolvedViewModelName implements vl.a_2 {
    public static String resolvedClassName() {
        return mk.b_2.c(DefaultBrowserViewModelName.className());
    }
}
