/*
 * Singleton o_2 whose two methods both ask o_2.a for a value built from the color read through
 * composer.N(t_2.a()).v() and the isLight flag of the scheme from Theme.getColors. Each method
 * opens composer.e with its own constant key and ends with composer.K before returning. Between
 * them sits a k_2.Z/k_2.Y pair run only when k_2.O() is true.
 */
package app.theme;

import c1.t_2;

import f1.o_2;

import g1.i_2;
import g1.k_2;

final class CBRippleTheme implements o_2 {
    public static final CBRippleTheme INSTANCE = new CBRippleTheme();

    private CBRippleTheme() {
    }

    @Override
    public long a(i_2 composer, int changed) {
        composer.e(-1995095414);
        if (k_2.O()) {
            k_2.Z(-1995095414, changed, -1, "com.opera.common.compose.theme.CBRippleTheme.defaultColor (Theme.kt:69)");
        }

        // The 6 passed to getColors is only forwarded to its k_2.Z call.
        long v = o_2.a.b(composer.N(t_2.a()).v(), Theme.INSTANCE.getColors(composer, 6).isLight());

        if (k_2.O()) {
            k_2.Y();
        }
        composer.K();
        return v;
    }

    @Override
    public f1.f_2 b(i_2 composer, int changed) {
        composer.e(-282412657);
        if (k_2.O()) {
            k_2.Z(-282412657, changed, -1, "com.opera.common.compose.theme.CBRippleTheme.rippleAlpha (Theme.kt:75)");
        }

        f1.f_2 v = o_2.a.a(composer.N(t_2.a()).v(), Theme.INSTANCE.getColors(composer, 6).isLight());

        if (k_2.O()) {
            k_2.Y();
        }
        composer.K();
        return v;
    }
}
