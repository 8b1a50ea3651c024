/*
 * Returns ThemeViewModelName's class name string passed through mk.b_2.c.
 */
package theme;

public final class ThemeViewModelNameProvider implements vl.a_2 {
    public static String viewModelName() {
        return mk.b_2.c(ThemeViewModelName.viewModelClassName());
    }
}
