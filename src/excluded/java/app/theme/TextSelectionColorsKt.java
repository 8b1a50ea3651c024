/*
 * Picks a text-selection background by tinting an accent color at an alpha between 0.2 and 0.4,
 * aiming for a contrast ratio of at least 4.5. The resulting z_2 is stored in the composer.
 * rememberTextSelectionColors reads three scheme colors and calls selectionBackground. That method
 * tests both alpha bounds with contrastRatioAtAlpha and runs the bisection in findAlphaForContrast
 * only when the target falls between them.
 */
package app.theme;

import b1.z_2;

import g1.i_2;
import g1.k_2;

import rm.q_2;

import x1.h0_2;
import x1.j0_2;

public final class TextSelectionColorsKt {
    /**
     * Divides the larger j0_2.h value by the smaller, each first raised by 0.05, so argument order
     * does not matter and the result is at least 1. For example, 0.95 and 0.2 give 1.0 / 0.25 = 4.
     */
    public static final float contrastRatio(long background, long foreground) {
        float luminance1 = j0_2.h(background) + 0.05f;
        float luminance2 = j0_2.h(foreground) + 0.05f;
        return Math.max(luminance1, luminance2) / Math.min(luminance1, luminance2);
    }

    /**
     * Makes the selection color by combining the accent at the given alpha with textColor through
     * j0_2.e. It then combines surfaceBg with that color the same way and returns the ratio
     * between the two results.
     */
    private static final float contrastRatioAtAlpha(long accent, float alpha, long surfaceBg, long textColor) {
        long selectionBg = j0_2.e(h0_2.l(accent, alpha, 0f, 0f, 0f, 14, null), textColor);

        long blended = j0_2.e(surfaceBg, selectionBg);

        return contrastRatio(blended, selectionBg);
    }

    /**
     * If 0.4 already reaches 4.5, it is kept; if even 0.2 falls short, 0.2 is used. Only when 0.2
     * reaches 4.5 but 0.4 does not is the search run.
     */
    public static final long selectionBackground(long accentColor, long backgroundColor, long onBackgroundColor) {
        final float MIN_CONTRAST = 4.5f;
        final float MAX_ALPHA = 0.4f;
        final float MIN_ALPHA = 0.2f;

        float contrast40 = contrastRatioAtAlpha(accentColor, MAX_ALPHA, backgroundColor, onBackgroundColor);
        float contrast20 = contrastRatioAtAlpha(accentColor, MIN_ALPHA, backgroundColor, onBackgroundColor);

        float alpha;
        if (contrast40 >= MIN_CONTRAST) {
            alpha = MAX_ALPHA;
        } else if (contrast20 < MIN_CONTRAST) {
            alpha = MIN_ALPHA;
        } else {
            alpha = findAlphaForContrast(accentColor, backgroundColor, onBackgroundColor);
        }

        return h0_2.l(accentColor, alpha, 0f, 0f, 0f, 14, null);
    }

    public static final z_2 rememberTextSelectionColors(ColorScheme colors, i_2 composer, int changed) {
        q_2.h(colors, "colors");
        composer.e(-779290079);
        if (k_2.O()) {
            k_2.Z(-779290079, changed, -1, "com.opera.common.compose.theme.rememberTextSelectionColors (TextSelectionColors.kt:25)");
        }

        long accentColor     = colors.getPrimary();
        long backgroundColor = colors.getSecondary();
        long onBackgroundColor = colors.getBackgroundAlt();

        h0_2 accentBoxed = h0_2.h(accentColor);
        h0_2 backgroundBoxed = h0_2.h(backgroundColor);
        h0_2 onBackgroundBoxed = h0_2.h(onBackgroundColor);

        composer.e(1618982084);
        // Bitwise | instead of || makes all three composer.O calls run every time. A new z_2 is
        // built when any of them returns true or when composer.f returns the i_2.a.a() marker.
        boolean invalid = composer.O(accentBoxed)
                | composer.O(backgroundBoxed)
                | composer.O(onBackgroundBoxed);

        Object cached = composer.f();

        if (invalid || cached == i_2.a.a()) {
            // selectionBackground receives (accent, backgroundAlt, secondary), so backgroundAlt
            // fills its backgroundColor parameter and secondary fills its onBackgroundColor.
            z_2 textSelectionColors = new z_2(
                    colors.getPrimary(),
                    selectionBackground(accentColor, onBackgroundColor, backgroundColor),
                    null
            );

            composer.G(textSelectionColors);

            cached = textSelectionColors;
        }
        // Closes the group opened by e(1618982084); the K before the return closes the outer
        // e(-779290079).
        composer.K();

        z_2 textSelectionColors = (z_2) cached;

        if (k_2.O()) {
            k_2.Y();
        }
        composer.K();
        return textSelectionColors;
    }

    /**
     * Bisection over [0.2, 0.4] starting at 0.4, for at most seven rounds. A ratio below 4.5 makes
     * the guess the new upper bound, and one above 4.5 × 1.01 makes it the lower bound. A ratio
     * inside that band stops early. For example, 4.2 at 0.4 leads to a guess of 0.3; if 0.3 gives
     * 5.0, the next guess is 0.35. The last guess is returned even if it misses the band.
     */
    private static final float findAlphaForContrast(long accent, long surfaceBg, long textColor) {
        final float target      = 4.5f;
        final float tolerance   = 0.01f;
        float minAlpha          = 0.2f;
        float maxAlpha          = 0.4f;
        float alphaGuess        = 0.4f;

        final int maxIterations = 7;

        for (int i = 0; i < maxIterations; i++) {
            float ratio = contrastRatioAtAlpha(accent, alphaGuess, surfaceBg, textColor);
            float diff  = (ratio / target) - 1f;

            if (0f <= diff && diff <= tolerance) break;

            if (diff < 0f) maxAlpha = alphaGuess;
            else minAlpha = alphaGuess;

            alphaGuess = (minAlpha + maxAlpha) / 2f;
        }

        return alphaGuess;
    }
}
