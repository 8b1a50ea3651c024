/*
 * Draws one centered row holding the green_dot image, a 4 dp spacer and the network name as text.
 * ActiveNetworkRow builds a dirty mask from the caller's changed bits and from composer
 * comparisons. It then either skips to the end of its group or hands CenterRow a content lambda
 * that emits the three children. When the group closes, it registers a lambda that calls
 * ActiveNetworkRow again with the same arguments, so the runtime can redo only this row.
 */
package ui.components.elements;

import foundation.ImageKt;

import functions.ComposableFunction3;

import internal.ComposableLambdaKt;

import jvm.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.RowScope;
import layout.SizeKt;
import layout.SpacerKt;

import material.MaterialTheme;
import material.TextComposable;

import modifier.Modifier;

import res.PainterResources;
import app.resources2.StringResources;

import runtime.Composer;
import runtime.ComposerKt;
import runtime.ScopeUpdateScope;

import ui.CenterRowContainer;

import unit.Dp;

public final class ActiveNetwork {
    public static final void ActiveNetworkRow(final String activeNetworkName, Modifier modifier, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(activeNetworkName, "activeNetworkName");
        Composer restartComposer = composer.startRestartGroup(-1059530180);
        // Bits of dirty record which parameters changed since the last composition
        int dirty;
        // Each parameter owns a three-bit slot starting at bit 1: the name uses mask 14 and the
        // modifier uses mask 112. A defaulted name gets 6 in its slot instead of being compared.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // When the caller left the slot empty, the composer compares the name with the value
            // stored at this position last time: 4 means different and 2 means the same.
            dirty = (restartComposer.changed(activeNetworkName) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        }

        // Mask 91 keeps bits 0, 1, 3, 4 and 6, so 18 means both slots read same or static and bit
        // 0 is clear. Example: a new name gives 4 | 16, and 20 & 91 is 16, not 18, so the row is
        // redrawn.
        if ((dirty & 91) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                // The default modifier matters only when the body runs, so it is assigned after
                // the skip test.
                modifier = Modifier.Companion;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1059530180, dirty, -1, "com.opera.cryptobrowser.ui.components.elements.ActiveNetwork (ActiveNetwork.kt:20)");
            }

            final int textChanged = dirty;
            // dirty >> 3 & 14 moves the modifier's slot into slot 0, because the modifier is
            // CenterRow's first argument; 48 fills slot 1, for the content lambda, with the value
            // a defaulted parameter gets.
            CenterRowContainer.CenterRow(modifier, (ComposableFunction3) ComposableLambdaKt.composableLambda(restartComposer, 1901082253, true, new ComposableFunction3() {
                @Override
                public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                    this.render((RowScope) scopeArg, (Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void render(RowScope rowScope, Composer rowComposer, int rowChanged) {
                    Intrinsics.checkNotNullParameter(rowScope, "$this$CenterRow");
                    if ((rowChanged & 81) == 16 && rowComposer.getSkipping()) {
                        rowComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1901082253, rowChanged, -1, "com.opera.cryptobrowser.ui.components.elements.ActiveNetwork.<anonymous> (ActiveNetwork.kt:23)");
                        }

                        // Default mask 124 sets bits 2 to 6, so the five arguments after the
                        // content description, passed as null or 0, take Image's defaults.
                        ImageKt.Image(PainterResources.painterResource(com.opera.cryptobrowser.R.drawable.green_dot, rowComposer, 0), StringResources.stringResource(com.opera.cryptobrowser.R.string.web3_switch_chain_green_dot_icon, rowComposer, 0), null, null, null, 0.0F, null, rowComposer, 8, 124);
                        SpacerKt.Spacer(SizeKt.y(Modifier.Companion, Dp.constructorImpl(4)), rowComposer, 6);
                        // textChanged & 14 passes the name's slot through unchanged, since the
                        // name is also Text's first argument; 32766 sets bits 1 to 14, defaulting
                        // every argument between the text and the style.
                        TextComposable.Text(activeNetworkName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(rowComposer, 8).d(), rowComposer, textChanged & 14, 0, 32766);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }

                    }
                }
            }), restartComposer, dirty >> 3 & 14 | 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final Modifier scopeModifier = modifier;
            scope.updateScope(new Function2() {
                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    this.recompose((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void recompose(Composer scopeComposer, int scopeChanged) {
                    // changed | 1 sets bit 0, which makes the mask-91 test fail, so a restarted
                    // call always runs its body instead of skipping it.
                    ActiveNetwork.ActiveNetworkRow(activeNetworkName, scopeModifier, scopeComposer, changed | 1, defaults);
                }
            });
        }

    }
}
