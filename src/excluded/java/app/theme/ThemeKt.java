/*
 * Wraps content in a theme. CryptoTheme picks the dark or light scheme, stores a copy in the
 * composer on the first pass and updates that copy from the chosen scheme on every pass. It then
 * derives selection colors and calls y0_2.a with typography, shapes and an m_2 whose twelve color
 * slots all hold one value. ThemeContentLambda passes the scheme holder, selection colors,
 * CBRippleTheme and 1f through g1.r_2.a before content runs. When composer.w() returns a scope, a
 * ThemeRestartLambda is registered that calls CryptoTheme again with the same arguments.
 */
package app.theme;

import b1.a0_2;
import b1.z_2;

import c1.m_2;
import c1.s;
import c1.y0_2;

import f1.p_2;

import g1.d1_2;
import g1.i_2;
import g1.k_2;
import g1.l1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import rm.q_2;
import rm.r_2;

import x1.h0_2;

public final class ThemeKt {
    public static final void CryptoTheme(final boolean isDark,
                                         final Function2<? super i_2, ? super Integer, Unit> content,
                                         i_2 composer,
                                         final int changed) {
        q_2.h(content, "content");
        i_2 restartComposer = composer.p(403547787);
        int dirty = changed;

        // Bits in 14 describe isDark and bits in 112 describe content. When the caller left them
        // clear, the composer's comparison sets 4 or 32 when the value changed, and 2 or 16 when
        // it did not.
        if ((changed & 14) == 0) {
            dirty = dirty | (restartComposer.c(isDark) ? 4 : 2);
        }

        if ((changed & 112) == 0) {
            dirty = dirty | (restartComposer.O(content) ? 32 : 16);
        }

        // 91 masks bits 1, 2, 8, 16 and 64, and 18 requires exactly 2 and 16 among them. For
        // example, dirty 18 can skip when s() is true, while dirty 20 (isDark changed) gives 16
        // and runs the body.
        if ((dirty & 91) == 18 && restartComposer.s()) {
            restartComposer.A();
        } else {
            if (k_2.O()) {
                k_2.Z(403547787, dirty, -1, "com.opera.common.compose.theme.CryptoTheme (Theme.kt:23)");
            }

            // dirty is reassigned above, so the local classes cannot capture it; this final copy
            // carries its bits into ThemeContentLambda.
            final int capturedDirty = dirty;

            ColorScheme colorScheme = isDark
                    ? CryptoColorsKt.getDarkColors()
                    : CryptoColorsKt.getLightColors();

            // The copy is made only when f returns the i_2.a.a() marker. On other passes the
            // object returned by f is used.
            restartComposer.e(-492369756);
            Object cached = restartComposer.f();
            if (cached == i_2.a.a()) {
                ColorScheme newColorScheme = colorScheme.copy();
                restartComposer.G(newColorScheme);
                cached = newColorScheme;
            }
            restartComposer.K();
            ColorScheme remembered = (ColorScheme) cached;

            // Called on every pass with the scheme chosen this time, so a change of isDark reaches
            // the stored copy. The shared DarkColors or LightColors are never the receiver.
            remembered.updateColorsFrom(colorScheme);

            // The 0 only reaches k_2.Z inside; recalculation there depends on its own composer.O
            // checks.
            z_2 textSelectionColors =
                    TextSelectionColorsKt.rememberTextSelectionColors(remembered, restartComposer, 0);

            final class ThemeContentLambda extends r_2 implements Function2 {
                ThemeContentLambda() {
                    super(2);
                }

                public void content(i_2 composer, int contentChanged) {
                    // Skips only when bit 2 is set, bits 1 and 8 are clear, and composer.s()
                    // returns true.
                    if ((contentChanged & 11) == 2 && composer.s()) {
                        composer.A();
                    } else {
                        if (k_2.O()) {
                            k_2.Z(-1296289697, contentChanged, -1, "com.opera.common.compose.theme.CryptoTheme.<anonymous> (Theme.kt:38)");
                        }

                        // capturedDirty & 0x70 keeps only content's bits (16 or 32) and then adds
                        // 8.
                        g1.r_2.a(new d1_2[]{
                                CryptoColorsKt.getLocalCryptoColors().c(remembered),
                                s.a().c(1f),
                                a0_2.b().c(textSelectionColors),
                                p_2.d().c(CBRippleTheme.INSTANCE)
                        }, content, composer, capturedDirty & 0x70 | 8);

                        if (k_2.O()) {
                            k_2.Y();
                        }
                    }
                }

                @Override
                public Object y0(Object o, Object o1) {
                    content((i_2) o, ((Number) o1).intValue());
                    return Unit.a;
                }
            }

            // n1.c_2.b wraps ThemeContentLambda under -1296289697, the same key the lambda passes
            // to k_2.Z.
            y0_2.a(
                    solidColors(h0_2.b.c()),
                    TypographyKt.getTypography(),
                    CryptoShapes.getShapes(),
                    (Function2) n1.c_2.b(restartComposer, -1296289697, true, new ThemeContentLambda()),
                    restartComposer,
                    3504,
                    0
            );

            if (k_2.O()) {
                k_2.Y();
            }
        }

        // No restart lambda is registered when w() returns null.
        l1_2 scope = restartComposer.w();

        if (scope != null) {
            final class ThemeRestartLambda extends r_2 implements Function2 {
                ThemeRestartLambda() {
                    super(2);
                }

                public void recompose(i_2 composer, int scopeChanged) {
                    // Passes changed | 1 built from the original changed rather than from dirty,
                    // so the rerun works out the isDark and content bits again itself.
                    ThemeKt.CryptoTheme(isDark, content, composer, changed | 1);
                }

                @Override
                public Object y0(Object o, Object o1) {
                    recompose((i_2) o, ((Number) o1).intValue());
                    return Unit.a;
                }
            }
            scope.a(new ThemeRestartLambda());
        }
    }

    /**
     * Puts the same j into all twelve color slots, then false and null; CryptoTheme passes
     * h0_2.b.c().
     */
    private static final m_2 solidColors(long j) {
        return new m_2(
                j,
                j,
                j,
                j,
                j,
                j,
                j,
                j,
                j,
                j,
                j,
                j,
                false,
                null
        );
    }
}
