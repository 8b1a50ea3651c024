/*
 * Draws a divider line after filling in defaults for an omitted modifier, color, thickness or
 * indent, then delegates to DividerKt.Divider. Defaults are resolved between startDefaults and
 * endDefaults: the divider color comes from the app theme, thickness is 1 dp and indent is 0 dp.
 * The restart lambda captures the resolved values. A later restart with valid defaults therefore
 * keeps those values instead of resolving them again.
 */
package ui.components.elements;

import app.theme.Theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.DividerKt;

import modifier.Modifier;

import runtime.Composer;
import runtime.ComposerKt;
import runtime.ScopeUpdateScope;

import unit.Dp;

public final class CryptoDivider {
    public static final void Divider(Modifier modifier, long color, float thickness, float indent, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1634040884);
        // Bits of dirty record which parameters changed since the last composition
        int modifierDefault = defaults & 1;
        Modifier dividerModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            dividerModifier = modifier;
        } else if ((changed & 14) == 0) {
            dividerModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dividerModifier = modifier;
        }

        if ((changed & 112) == 0) {
            // The color is compared only when the caller supplied it; a defaulted color counts as
            // unchanged (16) here, and its slot is cleared once the theme value is read.
            dirty |= (defaults & 2) == 0 && restartComposer.changed(color) ? 32 : 16;
        }

        int thicknessDefault = defaults & 4;
        if (thicknessDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.changed(thickness) ? 256 : 128;
        }

        int indentDefault = defaults & 8;
        if (indentDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= restartComposer.changed(indent) ? 2048 : 1024;
        }

        // Mask 5851 keeps the low two bits of each of the four slots plus bit 0; 1170 is 2 + 16 +
        // 128 + 1024, meaning every slot is unchanged.
        if ((dirty & 5851) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // Bit 0 of changed marks a restarted call; if the composer still holds valid defaults,
            // the values passed in are the ones resolved earlier, so resolving is skipped.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    // -113 is ~112; it clears the color slot so that DividerKt.Divider treats the
                    // color as uncertain and compares it itself.
                    dirty &= -113;
                }
            } else {
                if (modifierDefault != 0) {
                    dividerModifier = Modifier.Companion;
                }

                if ((defaults & 2) != 0) {
                    color = Theme.INSTANCE.getColors(restartComposer, 8).getDivider();
                    dirty &= -113;
                }

                if (thicknessDefault != 0) {
                    thickness = Dp.constructorImpl(1);
                }

                if (indentDefault != 0) {
                    indent = Dp.constructorImpl(0);
                }
            }

            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1634040884, dirty, -1, "com.opera.cryptobrowser.ui.components.elements.CryptoDivider (CryptoDivider.kt:15)");
            }

            // Each slot stays in place because the four arguments keep the same order in
            // DividerKt.Divider.
            DividerKt.Divider(dividerModifier, color, thickness, indent, restartComposer, dirty & 14 | dirty & 112 | dirty & 896 | dirty & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final Modifier scopeModifier = dividerModifier;
            final long scopeColor = color;
            final float scopeThickness = thickness;
            final float scopeIndent = indent;
            scope.updateScope(new Function2() {
                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    this.recompose((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void recompose(Composer scopeComposer, int scopeChanged) {
                    // Passing the original defaults with changed | 1 sends the restarted call down
                    // the branch that keeps the captured values while the composer's defaults stay
                    // valid.
                    CryptoDivider.Divider(scopeModifier, scopeColor, scopeThickness, scopeIndent, scopeComposer, changed | 1, defaults);
                }
            });
        }

    }
}
