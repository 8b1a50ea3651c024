/*
 * Draws a Material button whose content stacks a text label over a row holding a tinted icon and a
 * number, with colors picked by the selected flag. BlockCountButton first folds each argument's
 * change state into a bit set. It then either skips its body or builds theme colors, flat
 * elevation and padding and passes them to Button with a content lambda that emits the column and
 * row layout nodes. That lambda reads the outer arguments and bit set directly. Once the group
 * closes, a restart callback is registered that calls the function again with the same arguments.
 */
package sitesettings;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import font.FontWeight;
import foundation.ImageKt;
import foundationlayout.Arrangement;
import foundationlayout.ColumnKt;
import foundationlayout.ColumnScopeInstance;
import foundationlayout.PaddingKt;
import foundationlayout.PaddingValues;
import foundationlayout.RowKt;
import foundationlayout.RowScope;
import foundationlayout.RowScopeInstance;
import foundationlayout.SizeKt;
import foundationlayout.SpacerKt;
import functions.Function3;
import graphics.ColorFilter;
import jvm.Intrinsics;
import jvm.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lambda.ComposableLambda;
import lambda.ComposableLambdaKt;
import layout.LayoutKt;
import layout.MeasurePolicy;
import material.ButtonColors;
import material.ButtonDefaults;
import material.ButtonElevation;
import material.ButtonKt;
import material.TextKt;
import node.ComposeUiNode;
import painter.Painter;
import res.ImageResources;
import app.resources2.StringResources;
import runtime.Applier;
import runtime.ComposablesKt;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.ScopeUpdateScope;
import runtime.SkippableUpdater;
import runtime.Updater;
import shape.Shape;
import text.TextStyle;
import app.theme.Theme;
import ui.Alignment;
import ui.Modifier;
import unit.Density;
import unit.Dp;
import unit.LayoutDirection;

public final class BlockCountButtonKt {
    /**
     * Each of the six arguments owns a three-bit slot in changed and dirty: labelResId takes bits
     * 1-3 and each later argument sits three bits higher, while bit 0 forces recomposition. Within
     * a slot, 2 means unchanged, 4 means changed and 6 means left at its default. In defaultParam,
     * the values 1, 2, 4, 8, 16 and 32 flag labelResId through modifier as defaulted.
     */
    public static final void BlockCountButton(int labelResId, int iconResId, int countResId, boolean selected, Function0<Unit> onClick, Modifier modifier, Composer composer, int changed, int defaultParam) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer startRestartGroup = composer.startRestartGroup(-384220999);
        // Collect which parameters changed since the last composition.
        if ((defaultParam & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(labelResId) ? 4 : 2) | changed;
        }
        if ((defaultParam & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(iconResId) ? 32 : 16;
        }
        if ((defaultParam & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changed(countResId) ? 256 : 128;
        }
        if ((defaultParam & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.changed(selected) ? 2048 : 1024;
        }
        if ((defaultParam & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= startRestartGroup.changed(onClick) ? 16384 : 8192;
        }
        // The default check is saved because Modifier.Companion is substituted later, and only if
        // the body actually runs.
        int modifierDefault = defaultParam & 32;
        Modifier buttonModifier;
        if (modifierDefault != 0) {
            dirty |= 196608;
            buttonModifier = modifier;
        } else if ((458752 & changed) == 0) {
            buttonModifier = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 131072 : 65536;
        } else {
            buttonModifier = modifier;
        }
        final int dirtyFlags = dirty;
        // The mask keeps bit 0 plus the low and high bit of every slot, and 74898 is the low bit
        // alone in all six (2+16+128+1024+8192+65536). So the body is skipped only when nothing is
        // forced, every argument is unchanged or defaulted, and the composer allows skipping. If
        // selected changed, 2048 replaces 1024, bit 10 is clear, and the body runs.
        if ((374491 & dirtyFlags) != 74898 || !startRestartGroup.getSkipping()) {
            // Because the substitution happens here, a skipped pass keeps buttonModifier as
            // passed; the restart callback resends defaultParam, so the default is applied again
            // on the rerun.
            if (modifierDefault != 0) {
                buttonModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-384220999, dirtyFlags, -1, "com.opera.cryptobrowser.sitesettings.BlockCountButton (BlockCountButton.kt:39)");
            }
            ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
            long contentColor;
            if (selected) {
                // Each branch opens a group with its own key, so flipping selected swaps groups
                // instead of reusing the other branch's slots; the single end call below closes
                // whichever group was opened.
                startRestartGroup.startReplaceableGroup(1122019820);
                contentColor = Theme.INSTANCE.getColors(startRestartGroup, 8).getEnabledColor();
            } else {
                startRestartGroup.startReplaceableGroup(1122019851);
                contentColor = Theme.INSTANCE.getColors(startRestartGroup, 8).getDisabledColor();
            }
            startRestartGroup.endReplaceableGroup();
            Theme theme = Theme.INSTANCE;
            // Background comes from the theme, while the content color is the enabled or disabled
            // color picked above.
            ButtonColors colors = buttonDefaults.buttonColors(theme.getColors(startRestartGroup, 8).getBackground(), contentColor, 0L, 0L, startRestartGroup, 32768, 12);
            Shape small = theme.getShapes(startRestartGroup, 8).getSmall();
            float noElevation = 0;
            // All five elevation values are 0 dp, so the button stays flat in each state.
            ButtonElevation elevation = buttonDefaults.elevation(Dp.constructorImpl(noElevation), Dp.constructorImpl(noElevation), Dp.constructorImpl(noElevation), Dp.constructorImpl(noElevation), Dp.constructorImpl(noElevation), startRestartGroup, 290230, 0);
            // 16 dp of horizontal and 12 dp of vertical padding around the content.
            PaddingValues paddingValues = PaddingKt.PaddingValues(Dp.constructorImpl((float) 16), Dp.constructorImpl((float) 12));
            // Builds the button's content inside Button's row scope; it reads labelResId,
            // iconResId, countResId, selected and dirtyFlags captured from the enclosing call
            // rather than receiving them as arguments.
            final class ButtonContent extends Lambda implements Function3 {
                public final void invoke(RowScope rowScope, Composer composer, int changed) {
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    // Runs unless the incoming flags report nothing changed and the composer
                    // permits skipping, in which case the existing content group is jumped over.
                    if ((changed & 81) != 16 || !composer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(187852489, changed, -1, "com.opera.cryptobrowser.sitesettings.BlockCountButton.<anonymous> (BlockCountButton.kt:59)");
                        }
                        Arrangement arrangement = Arrangement.INSTANCE;
                        Arrangement.e_3 columnArrangement = arrangement.b();
                        Alignment.Companion alignmentCompanion = Alignment.Companion;
                        Alignment.Horizontal columnAlignment = alignmentCompanion.f();
                        int labelRes = labelResId;
                        int flags = dirtyFlags;
                        int iconRes = iconResId;
                        boolean isSelected = selected;
                        int countValue = countResId;
                        composer.startReplaceableGroup(-483455358);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composer, 54);
                        composer.startReplaceableGroup(-1323940314);
                        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                        Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(modifierCompanion);
                        // Layout nodes need the UI applier; any other applier fails here before a
                        // node is touched.
                        if (!(composer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        // A fresh node is built with the constructor only while inserting; on
                        // later passes the existing node is reused and the setters below update
                        // it.
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        composer.disableReusing();
                        Composer updater = Updater.constructorImpl(composer);
                        // Each setter writes to the node only when inserting or when the value
                        // differs from the last one applied, so an unchanged density or direction
                        // causes no update.
                        Updater.setImpl(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
                        Updater.setImpl(updater, density, nodeCompanion.getSetDensity());
                        Updater.setImpl(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
                        Updater.setImpl(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
                        composer.enableReusing();
                        // Applies Modifier.Companion, an empty chain, to the column node before
                        // its children are emitted.
                        materializer.invoke(SkippableUpdater.boxImpl(SkippableUpdater.constructorImpl(composer)), composer, 0);
                        composer.startReplaceableGroup(2058660585);
                        composer.startReplaceableGroup(-1163856341);
                        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
                        // flags & 14 hands labelResId's change slot to the lookup as the lookup's
                        // own first slot.
                        String labelText = StringResources.getString(labelRes, composer, flags & 14);
                        Theme appTheme = Theme.INSTANCE;
                        TextKt.Text(labelText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, appTheme.getTypography(composer, 8).getBody(), composer, 0, 0, 32766);
                        // A 5 dp gap between the label and the icon row.
                        SpacerKt.Spacer(SizeKt.height(modifierCompanion, Dp.constructorImpl((float) 5)), composer, 6);
                        composer.startReplaceableGroup(693286680);
                        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.e(), alignmentCompanion.k(), composer, 0);
                        composer.startReplaceableGroup(-1323940314);
                        Density density2 = composer.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection2 = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration2 = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0<ComposeUiNode> constructor2 = nodeCompanion.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer2 = LayoutKt.materializerOf(modifierCompanion);
                        if (!(composer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor2);
                        } else {
                            composer.useNode();
                        }
                        composer.disableReusing();
                        Composer updater2 = Updater.constructorImpl(composer);
                        Updater.setImpl(updater2, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
                        Updater.setImpl(updater2, density2, nodeCompanion.getSetDensity());
                        Updater.setImpl(updater2, layoutDirection2, nodeCompanion.getSetLayoutDirection());
                        Updater.setImpl(updater2, viewConfiguration2, nodeCompanion.getSetViewConfiguration());
                        composer.enableReusing();
                        materializer2.invoke(SkippableUpdater.boxImpl(SkippableUpdater.constructorImpl(composer)), composer, 0);
                        composer.startReplaceableGroup(2058660585);
                        composer.startReplaceableGroup(-678309503);
                        RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                        // flags >> 3 & 14 moves iconResId's slot from bits 4-6 down to bits 1-3,
                        // so a changed icon, 32, arrives as 4.
                        Painter icon = ImageResources.painterResource(iconRes, composer, flags >> 3 & 14);
                        ColorFilter.Companion colorFilterCompanion = ColorFilter.Companion;
                        long tint;
                        // The icon tint follows selected: onPrimary when true and the disabled
                        // color when false, with each branch in its own keyed group for the same
                        // reason as the content color above.
                        if (isSelected) {
                            composer.startReplaceableGroup(-204204059);
                            tint = appTheme.getColors(composer, 8).getOnPrimary();
                        } else {
                            composer.startReplaceableGroup(-204204033);
                            tint = appTheme.getColors(composer, 8).getDisabledColor();
                        }
                        composer.endReplaceableGroup();
                        ImageKt.Image(icon, null, null, null, null, 0.0F, ColorFilter.Companion.tint$default(colorFilterCompanion, tint, 0, 2, null), composer, 56, 60);
                        // A 6 dp gap between the icon and the number.
                        SpacerKt.Spacer(SizeKt.width(modifierCompanion, Dp.constructorImpl((float) 6)), composer, 6);
                        // countResId is shown as its decimal value, not resolved as a resource, so
                        // 12 appears as "12"; the caption style is copied with only its font
                        // weight replaced.
                        TextKt.Text(String.valueOf(countValue), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, TextStyle.copy$default(appTheme.getTypography(composer, 8).getCaption(), 0L, 0L, FontWeight.Companion.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262139, null), composer, 0, 0, 32766);
                        // These ends mirror the starts in reverse: two row groups, the row node,
                        // the row's two outer groups, then the same pattern for the column. An
                        // unbalanced count would leave the composer's group structure
                        // inconsistent.
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        composer.endNode();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        composer.endNode();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                }

                /**
                 * Arity 3: row scope, composer and change flags.
                 */
                ButtonContent() {
                    super(3);
                }

                @Override
                public Object invoke(Object rowScope, Object composer, Object changed) {
                    invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Wraps the content under key 187852489, the same key its trace event uses, so Button
            // can invoke it as a composable.
            ComposableLambda content = ComposableLambdaKt.composableLambda(startRestartGroup, 187852489, true, new ButtonContent());
            // Shifting by 12 lines onClick's slot (bits 13-15) up with bits 1-3, and modifier's
            // slot (bits 16-18) with bits 4-6, which are Button's first two argument slots. An
            // unchanged onClick, 8192, becomes 2, and an unchanged modifier, 65536, becomes 16.
            int shiftedFlags = dirtyFlags >> 12;
            // enabled is always true, so selected changes only colors and never blocks clicks.
            ButtonKt.Button(onClick, buttonModifier, true, null, elevation, small, null, colors, paddingValues, (Function3) content, startRestartGroup, 0x36000180 | shiftedFlags & 14 | shiftedFlags & 112, 72);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skipped pass, the previous output of this group is kept untouched.
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // A null scope means there is nothing to re-run, so no callback is registered.
        if (endRestartGroup != null) {
            Modifier restartModifier = buttonModifier;
            // Re-invokes this composable with the same arguments on recomposition.
            final class Recompose extends Lambda implements Function2 {
                Recompose() {
                    super(2);
                }

                public final void invoke(Composer restartComposer, int restartChanged) {
                    // changed | 1 sets the force bit that the skip mask includes, so a rerun
                    // always executes the body; for example, 74898 | 1 is 74899, which no longer
                    // matches.
                    BlockCountButtonKt.BlockCountButton(labelResId, iconResId, countResId, selected, onClick, restartModifier, restartComposer, changed | 1, defaultParam);
                }

                @Override
                public Object invoke(Object restartComposer, Object restartChanged) {
                    // Unboxes the arguments from the untyped Function2 entry and forwards them.
                    invoke((Composer) restartComposer, ((Number) restartChanged).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new Recompose());
        }
    }
}
