/*
 * Renders a button with a background-colored fill, a 1 dp accent border, accent text, 12 dp
 * padding and the shape from the theme's a(). NegativeButton merges the caller's changed bits for
 * textRes, onClick and modifier with composer comparisons into dirty. When all three read
 * unchanged, it skips. Otherwise it builds the border, padding, shape, colors and a label lambda,
 * then calls ButtonKt.Button. The label loads textRes as a string and shows it in the typography's
 * c() style, and a restart lambda calls NegativeButton again with the same arguments.
 */
package ui.components.elements;

import app.theme.Theme;

import foundation.BorderStroke;
import foundation.BorderStrokeKt;

import functions.ComposableFunction3;

import internal.ComposableLambda;
import internal.ComposableLambdaKt;

import jvm.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.PaddingKt;
import layout.PaddingValues;
import layout.RowScope;

import material.ButtonColors;
import material.ButtonDefaults;
import material.ButtonKt;
import material.MaterialTheme;
import material.TextComposable;

import modifier.Modifier;

import app.resources2.StringResources;

import runtime.Composer;
import runtime.ComposerKt;
import runtime.ScopeUpdateScope;

import shape.CornerBasedShape;

import unit.Dp;

public final class NegativeButton {
    public static final void NegativeButton(final int textRes, final Function0<Unit> onClick, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer restartComposer = composer.startRestartGroup(1569424652);
        // Bits of dirty record which parameters changed since the last composition
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(textRes) ? 4 : 2) | changed;
        }

        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            // onClick is compared with the lambda stored last time, so passing a lambda that is
            // not equal to it marks the slot as different (32).
            dirty |= restartComposer.changed(onClick) ? 32 : 16;
        }

        int modifierDefault = defaults & 4;
        Modifier buttonModifier;
        if (modifierDefault != 0) {
            dirty |= 384;
            buttonModifier = modifier;
        } else if ((changed & 896) == 0) {
            buttonModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            buttonModifier = modifier;
        }

        // Mask 731 keeps bits 0, 1, 3, 4, 6, 7 and 9; 146 is 2 + 16 + 128, meaning all three slots
        // are unchanged, and the button is skipped only then.
        if ((dirty & 731) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                buttonModifier = Modifier.Companion;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1569424652, dirty, -1, "com.opera.cryptobrowser.ui.components.elements.NegativeButton (NegativeButton.kt:20)");
            }

            float borderWidth = Dp.constructorImpl(1);
            Theme theme = Theme.INSTANCE;
            BorderStroke border = BorderStrokeKt.BorderStroke(borderWidth, theme.getColors(restartComposer, 8).getAccent());
            PaddingValues contentPadding = PaddingKt.PaddingValues(Dp.constructorImpl(12));
            CornerBasedShape shape = MaterialTheme.INSTANCE.getShapes(restartComposer, 8).a();
            ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
            long backgroundColor = theme.getColors(restartComposer, 8).getBackground();
            long contentColor = theme.getColors(restartComposer, 8).getAccent();
            // dirty is copied to a final local so the label lambda can hand textRes's slot to
            // stringResource.
            final int textChanged = dirty;
            // The two 0L disabled colors, with default mask 12 on bits 2 and 3, let buttonColors
            // supply its own disabled colors.
            ButtonColors colors = buttonDefaults.buttonColors(backgroundColor, contentColor, 0L, 0L, restartComposer, 32768, 12);
            ComposableLambda label = ComposableLambdaKt.composableLambda(restartComposer, 1101659932, true, new ComposableFunction3() {
                @Override
                public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                    this.render((RowScope) scopeArg, (Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void render(RowScope rowScope, Composer rowComposer, int rowChanged) {
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if ((rowChanged & 81) == 16 && rowComposer.getSkipping()) {
                        rowComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1101659932, rowChanged, -1, "com.opera.cryptobrowser.ui.components.elements.NegativeButton.<anonymous> (NegativeButton.kt:34)");
                        }

                        TextComposable.Text(StringResources.stringResource(textRes, rowComposer, textChanged & 14), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(rowComposer, 8).c(), rowComposer, 0, 0, 32766);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }

                    }
                }
            });
            // Shifting by 3 moves onClick's slot to slot 0 and the modifier's slot to slot 1,
            // matching Button's first two arguments.
            int shifted = textChanged >> 3;
            // Default mask 28 sets bits 2 to 4, so the three arguments after the modifier, passed
            // as false and null, take Button's defaults, while the shape, border, colors and
            // padding given here are used.
            ButtonKt.Button(onClick, buttonModifier, false, null, null, shape, border, colors, contentPadding, (ComposableFunction3) label, restartComposer, 905969664 | shifted & 14 | shifted & 112, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final Modifier scopeModifier = buttonModifier;
            scope.updateScope(new Function2() {
                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    this.recompose((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void recompose(Composer scopeComposer, int scopeChanged) {
                    // changed | 1 sets bit 0, so the restarted call fails the mask-731 test and
                    // always rebuilds the button.
                    NegativeButton.NegativeButton(textRes, onClick, scopeModifier, scopeComposer, changed | 1, defaults);
                }
            });
        }

    }
}
