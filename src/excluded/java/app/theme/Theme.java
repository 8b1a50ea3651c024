/*
 * Singleton through which composable code reads the current ColorScheme, typography and shapes.
 * getColors reads the scheme with composer.N from the holder in CryptoColorsKt. getTypography and
 * getShapes return x0_2.a.c and x0_2.a.b, each called with 8. Every getter wraps its read in a
 * k_2.Z/k_2.Y pair run only when k_2.O() is true.
 */
package app.theme;

import c1.o1_2;
import c1.o2_2;
import c1.x0_2;

import g1.i_2;
import g1.k_2;

public final class Theme {
    public static final Theme INSTANCE = new Theme();

    private Theme() {
    }

    public final ColorScheme getColors(i_2 composer, int i) {
        if (k_2.O()) {
            k_2.Z(-1924646654, i, -1, "com.opera.common.compose.theme.Theme.<get-colors> (Theme.kt:53)");
        }
        ColorScheme colorScheme = composer.N(CryptoColorsKt.getLocalCryptoColors());
        if (k_2.O()) {
            k_2.Y();
        }
        return colorScheme;
    }

    public final o2_2 getTypography(i_2 composer, int i) {
        if (k_2.O()) {
            k_2.Z(-1555574814, i, -1, "com.opera.common.compose.theme.Theme.<get-typography> (Theme.kt:58)");
        }

        o2_2 c = x0_2.a.c(composer, 8);

        if (k_2.O()) {
            k_2.Y();
        }
        return c;
    }

    public final o1_2 getShapes(i_2 composer, int i) {
        if (k_2.O()) {
            k_2.Z(1725678175, i, -1, "com.opera.common.compose.theme.Theme.<get-shapes> (Theme.kt:63)");
        }

        o1_2 b = x0_2.a.b(composer, 8);

        if (k_2.O()) {
            k_2.Y();
        }
        return b;
    }
}
