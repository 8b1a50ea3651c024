/*
 * Renders rate-us sheet content with Compose: a padded column holding an illustration, a title, a
 * description and a pair of buttons wired to the caller's accept and cancel callbacks. The public
 * rateUsSheet records which inputs changed, skips when it can, and otherwise calls the private
 * content function. That function repeats the check and emits the column node and its children.
 * Each function registers its own restart lambda with the composer, so either can be re-run alone;
 * the content's lambda goes through RateUsSheetContentEntry.
 */
package ratings;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import com.opera.cryptobrowser.R;

import ui.components.elements.SheetButtonsKt;

import foundation.ImageKt;

import foundationlayout.Arrangement;
import foundationlayout.ColumnKt;
import foundationlayout.ColumnScope;
import foundationlayout.ColumnScopeInstance;
import foundationlayout.PaddingKt;
import foundationlayout.SizeKt;
import foundationlayout.SpacerKt;

import functions.ComposableFunction3;

import jvm.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.ContentScale;
import layout.LayoutKt;
import layout.MeasurePolicy;

import material.TextComposable;

import node.ComposeUiNode;

import resources.PainterResources;
import app.resources2.StringResources;

import runtime.Applier;
import runtime.ComposeRuntimeKt;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.ScopeUpdateScope;
import runtime.SkippableUpdater;
import runtime.Updater;

import text.TextStyle;

import app.theme.Theme;

import ui.Alignment;
import ui.Modifier;

import unit.Density;
import unit.Dp;
import unit.LayoutDirection;

public final class RateUsSheetKt {
    /**
     * Setting the 4 bit of $default means modifier was omitted, and Modifier.Companion is used
     * instead; $changed carries the caller's change information in one three-bit field per
     * parameter.
     */
    public final static void rateUsSheet(
            final Function0<Unit> onAccept,
            final Function0<Unit> onCancel,
            Modifier modifier,
            Composer $composer,
            final int $changed,
            final int $default
    ) {
        Intrinsics.checkNotNullParameter(onAccept, "onAccept");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        Composer $composer2 = $composer.startRestartGroup(-416614916);

        // The fields sit under masks 14, 112 and 896. A defaulted parameter is marked 6, 48 or
        // 384; a field the caller left empty is filled by asking the composer, giving 4, 32 or 256
        // when the argument changed and 2, 16 or 128 when it did not.
        int $dirty = $changed;
        if (($default & 1) != 0) {
            $dirty |= 6;
        } else if (($changed & 14) == 0) {
            $dirty |= $composer2.changed(onAccept) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(onCancel) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer2.changed(modifier) ? 256 : 128;
        }

        // For example, unchanged onAccept (2), unchanged onCancel (16) and a defaulted modifier
        // (384) give 402, and 402 & 731 is 146, so the body is skipped if the composer allows it;
        // a changed onAccept gives 404, and 404 & 731 is 144, so the body runs.
        if (($dirty & 731) == 146 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            // The default is only substituted on the running path; a skipped pass keeps the passed
            // value, and the restart lambda hands it back with the same $default.
            if (($default & 4) != 0) {
                modifier = (Modifier) Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-416614916, $dirty, -1, "com.opera.cryptobrowser.rateus.RateUsSheet (RateUsSheet.kt:28)");
            }
            // Only the three parameter fields are forwarded, and bit 0 is dropped; $default is 0
            // because modifier is already resolved, and the filled fields let the content function
            // skip its own changed() calls.
            rateUsSheetContent(onAccept, onCancel, modifier, $composer2, $dirty & 14 | $dirty & 112 | $dirty & 896, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // A separate local is needed because modifier is reassigned above, and the anonymous class
        // can only capture effectively final locals.
        final Modifier finalModifier = modifier;

        // endRestartGroup must pair with startRestartGroup on both the skipped and the running
        // path; when it returns null, no restart lambda is registered.
        ScopeUpdateScope latestScope = $composer2.endRestartGroup();

        if (latestScope != null) {
            latestScope.updateScope(new Function2<Composer, Integer, Unit>() {
                public Unit invoke(Composer composer, Integer num) {
                    // This bridge for the boxed Function2 signature unboxes the Integer and hands
                    // it to the primitive overload.
                    invoke(composer, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    // The composer's changed value is ignored; OR-ing 1 into the original $changed
                    // sets bit 0, which 731 keeps and 146 lacks, so a restarted call never skips
                    // its body.
                    RateUsSheetKt.rateUsSheet(onAccept, onCancel, finalModifier, composer, $changed | 1, $default);
                }
            });
        }
    }

    /**
     * It takes the same parameters and bit layout as rateUsSheet; it is also re-entered from its
     * own restart lambda with bit 0 set.
     */
    private static final void rateUsSheetContent(
            final Function0<Unit> onAccept,
            final Function0<Unit> onCancel,
            Modifier modifier,
            Composer $composer,
            final int $changed,
            int $default
    ) {
        int $dirty = $changed;

        Composer $composer2 = $composer.startRestartGroup(117372489);

        if (($default & 1) != 0) {
            $dirty |= 6;
        } else if (($changed & 14) == 0) {
            $dirty |= $composer2.changed(onAccept) ? 4 : 2;
        }

        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(onCancel) ? 32 : 16;
        }

        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer2.changed(modifier) ? 256 : 128;
        }

        // The skip rule is the same as above; when called from rateUsSheet all three fields arrive
        // filled, so no changed() query is made here.
        if (($dirty & 731) == 146 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (($default & 4) != 0) {
                modifier = (Modifier) Modifier.Companion;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(117372489, $dirty, -1, "com.opera.cryptobrowser.rateus.RateUsSheetContent (RateUsSheet.kt:33)");
            }

            // The 16 dp padding is chained after the caller's modifier, so the caller's modifiers
            // apply outside the padding.
            Modifier sheetModifier = PaddingKt.padding(modifier,
                    Dp.constructorImpl((float) 16));

            // This opens the outer group of the column; it, the next group and the node opened
            // below are closed in reverse order after the buttons.
            $composer2.startReplaceableGroup(-483455358);

            Arrangement.VerticalArrangement top = Arrangement.INSTANCE.getTop();
            Alignment.Companion alignments = Alignment.Companion;

            // Children stack from the top and align to the start edge, unless a child sets its own
            // alignment, as the image does.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignments.getStart(), $composer2, 0);
            $composer2.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals,
            // so the node gets the values in effect at this point of the tree.
            Density localDensity = $composer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection localLayoutDirection = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration localViewConfiguration = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());

            Function0 ctorExpr1 = ComposeUiNode.Companion.getConstructor();

            ComposableFunction3 materializerExpr = LayoutKt.modifierMaterializerOf(sheetModifier);

            // The node can only be emitted through an Applier; otherwise invalidApplier is called
            // before any node work.
            if (!($composer2.getApplier() instanceof Applier)) {
                ComposeRuntimeKt.invalidApplier();
            }
            $composer2.startReusableNode();
            // While inserting, a new layout node is built with the ComposeUiNode constructor;
            // otherwise the node already at this position is reused.
            if ($composer2.getInserting()) {
                $composer2.createNode(ctorExpr1);
            } else {
                $composer2.useNode();
            }

            // Reusing is turned off while the measure policy and the three local values are
            // written to the node, then turned back on.
            $composer2.disableReusing();
            Composer helpersConstructorImpl = Updater.constructorImpl($composer2);

            Updater.set(helpersConstructorImpl, columnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(helpersConstructorImpl, localDensity, ComposeUiNode.Companion.getSetDensity());
            Updater.set(helpersConstructorImpl, localLayoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
            Updater.set(helpersConstructorImpl, localViewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
            $composer2.enableReusing();

            // This applies sheetModifier, including its padding, to the node just set up.
            materializerExpr.invoke(SkippableUpdater.boxImpl(
                    SkippableUpdater.constructorImpl($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            $composer2.startReplaceableGroup(-1163856341);
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            // Fit scales the picture uniformly so that all of it stays inside the 180 dp square.
            ContentScale contentScale = ContentScale.Companion.getFit();

            // align centers only the image; the other children keep the column's start alignment.
            Modifier visibleModifier = columnScope.align(SizeKt.size(Modifier.Companion,
                    Dp.constructorImpl((float) 180)), alignments.getCenterHorizontally());

            ImageKt.Image(PainterResources.painterResource(R.drawable.rate_us, $composer2, 0),
                    null,
                    visibleModifier,
                    null,
                    contentScale,
                    0.0F, null,
                    $composer2, 24632, 104);

            // The vertical gaps are 16 dp after the image, 8 dp after the title and 24 dp before
            // the buttons.
            SpacerKt.Spacer(SizeKt.height(Modifier.Companion, Dp.constructorImpl((float) 16)),
                    $composer2, 6);

            String stringTitle = StringResources.stringResource(R.string.rate_us_sheet_title,
                    $composer2, 0);

            // The title uses the theme's subtitle1 style with the onBackground color; the
            // description below uses body2 with onSurface.
            TextStyle textStyleTypographySubtitle1 = Theme.INSTANCE.getTypography($composer2,
                    8).getSubtitle1();

            long onBackground = Theme.INSTANCE.getColors($composer2, 8).getOnBackground();

            TextComposable.Text(
                    stringTitle,
                    null,
                    onBackground,
                    0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, textStyleTypographySubtitle1,
                    $composer2, 0, 0, 32762);

            SpacerKt.Spacer(SizeKt.height(Modifier.Companion, Dp.constructorImpl((float) 8)),
                    $composer2, 6);

            String stringDescription = StringResources.stringResource(R.string.rate_us_sheet_description,
                    $composer2, 0);

            TextStyle textStyleTypographyBody2 = Theme.INSTANCE.getTypography($composer2, 8).getBody2();

            long onSurface = Theme.INSTANCE.getColors($composer2, 8).getOnSurface();

            TextComposable.Text(
                    stringDescription,
                    null,
                    onSurface,
                    0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, textStyleTypographyBody2,
                    $composer2, 0, 0, 32762);

            SpacerKt.Spacer(SizeKt.height(Modifier.Companion, Dp.constructorImpl((float) 24)),
                    $composer2, 6);

            // The callbacks' change fields are moved into the third and fourth argument slots: <<
            // 3 & 896 carries onCancel's bits 4-6 to 7-9, and << 9 & 7168 carries onAccept's bits
            // 1-3 to 10-12.
            SheetButtonsKt.SheetButtons(
                    R.string.sure, R.string.not_now,
                    onCancel, onAccept,
                    null, $composer2,
                    $dirty << 3 & 896 | $dirty << 9 & 7168, 16
            );

            // These calls close the two content groups, then the node, then the two column groups,
            // mirroring the order they were opened in; the composer needs them nested exactly.
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // A separate local is needed for the same capture reason as in rateUsSheet.
        Modifier finalModifier = modifier;

        ScopeUpdateScope latestScope = $composer2.endRestartGroup();

        if (latestScope != null) {
            latestScope.updateScope(new Function2<Composer, Integer, Unit>() {
                public Unit invoke(Composer composer, Integer num) {
                    invoke(composer, num.intValue());
                    return Unit.INSTANCE;
                }

                // The restart re-enters through the public wrapper with bit 0 set, so, as in
                // rateUsSheet, the body always runs again.
                public final void invoke(Composer composer, int changed) {
                    RateUsSheetKt.RateUsSheetContentEntry(
                            onAccept, onCancel, finalModifier,
                            composer, $changed | 1, $default);
                }
            });
        }
    }

    // Entry point used by the restart lambda of the sheet content.
    public static final
    void RateUsSheetContentEntry(
            Function0 onAccept,
            Function0 onCancel,
            Modifier modifier,
            Composer $composer,
            int $changed,
            int $default
    ) {
        // Pure forwarding, so a restart through here behaves the same as calling
        // rateUsSheetContent directly.
        rateUsSheetContent(onAccept, onCancel, modifier, $composer, $changed, $default);
    }
}
