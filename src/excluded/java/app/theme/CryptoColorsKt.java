/*
 * Defines a fixed dark ColorScheme and a fixed light ColorScheme, plus a c1_2 holder made by r_2.d
 * whose default supplier, LocalCryptoColorsDefault, returns the dark one. Theme.getColors reads
 * the current scheme through that holder, and ThemeKt.CryptoTheme passes its own scheme to it.
 * contentColorForColors returns the scheme's onPrimary when a background equals one of eight
 * scheme colors and h0_2.b.f() otherwise. contentColorFor then swaps that sentinel for the color
 * read through composer.N(t_2.a()).
 */
package app.theme;

import c1.t_2;

import g1.c1_2;
import g1.i_2;
import g1.k_2;
import g1.r_2;

import kotlin.jvm.functions.Function0;

import rm.q_2;

import x1.h0_2;
import x1.j0_2;

public final class CryptoColorsKt {
    /**
     * Read by Theme.getColors through composer.N and given a value by ThemeKt through its c
     * method. Its default comes from LocalCryptoColorsDefault.invoke.
     */
    private static final c1_2<ColorScheme> LocalCryptoColors = r_2.d(LocalCryptoColorsDefault.INSTANCE);

    private static final ColorScheme DarkColors;

    private static final ColorScheme LightColors;

    static {
        // Supplies the predefined g() and a() values used in both schemes; contentColorForColors
        // uses the same companion's f().
        h0_2.a_2 colorCompanion = h0_2.b;

        // Arguments are positional: twenty-two colors in a fixed order, then a boolean and null.
        // Three entries come from h0_2.l applied to a base color with 0.3, 0.5 and 0.6, and the
        // trailing 14 and null match every other h0_2.l call here.
        DarkColors = new ColorScheme(
                j0_2.c(4279161823L),
                j0_2.c(4279178522L),
                j0_2.c(4279771690L),
                j0_2.c(4280628289L),
                j0_2.c(4278651405L),
                j0_2.c(4280166964L),
                j0_2.c(4281681751L),
                j0_2.c(4283527823L),
                h0_2.l(j0_2.c(4291287789L), 0.3f, 0f, 0f, 0f, 14, null),
                h0_2.l(j0_2.c(4291287789L), 0.5f, 0f, 0f, 0f, 14, null),
                h0_2.l(j0_2.c(4292012543L), 0.6f, 0f, 0f, 0f, 14, null),
                colorCompanion.g(), colorCompanion.g(), colorCompanion.a(), j0_2.c(4294926184L),
                j0_2.c(4284018074L),
                j0_2.c(4283546260L),
                j0_2.c(4284139770L),
                j0_2.c(4294950943L),
                j0_2.c(4293893444L),
                j0_2.c(4285693147L),
                j0_2.c(4286421941L),
                false,
                null
        );

        // Same argument order as DarkColors, ending with true where DarkColors has false.
        // Positions twelve to fourteen swap the companion's g() and a() relative to DarkColors.
        LightColors = new ColorScheme(
                j0_2.c(4278239701L),
                colorCompanion.g(),
                j0_2.c(4293520624L),
                colorCompanion.g(),
                colorCompanion.g(),
                j0_2.c(4294375678L),
                j0_2.c(4292139232L), j0_2.c(4291415252L),
                j0_2.c(4289115587L),
                j0_2.c(4289773253L),
                j0_2.c(4284513675L),
                colorCompanion.a(),
                colorCompanion.a(),
                colorCompanion.g(),
                j0_2.c(4293153344L), j0_2.c(4278247277L),
                j0_2.c(4283546260L),
                j0_2.c(4281053176L),
                j0_2.c(4294951680L),
                j0_2.c(4294944050L),
                j0_2.c(4287591391L),
                j0_2.c(4284054163L),
                true,
                null
        );
    }

    public static final c1_2<ColorScheme> getLocalCryptoColors() {
        return LocalCryptoColors;
    }

    public static final ColorScheme getDarkColors() {
        return DarkColors;
    }

    public static final ColorScheme getLightColors() {
        return LightColors;
    }

    // Unspecified when the background is not one of the scheme's colors.
    public static final long contentColorForColors(ColorScheme colorScheme, long j) {
        q_2.h(colorScheme, "$this$contentColorFor");
        // Compares with h0_2.n against secondary, secondaryMuted, secondarySubtle, secondaryFaint,
        // surface, surfaceRaised, secondaryAccent and primary in that order. Every match yields
        // onPrimary, so the order only decides how many comparisons run. For example, j equal to
        // getSurface() fails four checks, then returns onPrimary; a j matching none returns
        // h0_2.b.f().
        return h0_2.n(j, colorScheme.getSecondary())
                ? colorScheme.getOnPrimary()
                : h0_2.n(j, colorScheme.getSecondaryMuted())
                    ? colorScheme.getOnPrimary()
                    : h0_2.n(j, colorScheme.getSecondarySubtle())
                        ? colorScheme.getOnPrimary()
                        : h0_2.n(j, colorScheme.getSecondaryFaint())
                            ? colorScheme.getOnPrimary()
                            : h0_2.n(j, colorScheme.getSurface())
                                ? colorScheme.getOnPrimary()
                                : h0_2.n(j, colorScheme.getSurfaceRaised())
                                    ? colorScheme.getOnPrimary()
                                    : h0_2.n(j, colorScheme.getSecondaryAccent())
                                        ? colorScheme.getOnPrimary()
                                        : h0_2.n(j, colorScheme.getPrimary())
                                            ? colorScheme.getOnPrimary()
                                            : h0_2.b.f();
    }

    /**
     * Unlike the other readers here, this one opens no composer.e group and closes none with K.
     * Its i argument reaches only k_2.Z.
     */
    public static final long contentColorFor(long j, i_2 composer, int i) {
        if (k_2.O()) {
            k_2.Z(1906619176, i, -1, "com.opera.common.compose.theme.contentColorFor (CryptoColors.kt:277)");
        }

        ColorScheme colors = Theme.INSTANCE.getColors(composer, 6);

        long contentColor = contentColorForColors(colors, j);

        // Plain == on the long works because contentColorForColors returns h0_2.b.f() itself when
        // nothing matches.
        if (contentColor == h0_2.b.f()) {
            contentColor = composer.N(t_2.a()).v();
        }

        if (k_2.O()) {
            k_2.Y();
        }

        return contentColor;
    }

    static final class LocalCryptoColorsDefault extends rm.r_2<ColorScheme> implements Function0<ColorScheme> {
        public static final LocalCryptoColorsDefault INSTANCE = new LocalCryptoColorsDefault();

        LocalCryptoColorsDefault() {
            super(0);
        }

        @Override
        public final ColorScheme invoke() {
            // Hands back the shared DarkColors object itself; CryptoTheme works on a copy made
            // with copy() instead.
            return CryptoColorsKt.getDarkColors();
        }
    }
}
