/*
 * Builds Compose UI pieces styled from AppTheme. content draws a column on the theme's surface
 * color, puts a title at the top through bottomSheetTitle when a title is given, then runs the
 * caller's lambda in the column scope. clickableRow draws an icon, a spacer and a text, all from
 * resource ids, in a row node whose modifier carries onClick, and uses NoOpAction when onClick is
 * defaulted. Each function opens a restart group and folds per-argument change bits into dirty. It
 * skips its body when every argument reads unchanged, and it registers a lambda that reruns it
 * with the same arguments and bit 0 set.
 */
package app.compose.buttons;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.material.IconKt;
import androidx.compose.material.TextKt;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import theme.AppTheme;

/**
 * Holds only static functions; nothing is shared between them beyond AppTheme.INSTANCE and the
 * composer each call receives.
 */
public final class BottomSheetContentKt {

    /**
     * Private helper that content calls only when it has a non-null title. In defaults, bit 1
     * marks title as defaulted and bit 2 marks modifier; content passes 2, so the modifier
     * resolves to Modifier.Companion.
     */
    private static final void bottomSheetTitle(final String title, Modifier modifier, Composer composer, final int changed, final int defaults) {
        // dirty starts from the caller's flags. Each parameter owns three bits, with slot 0 masked
        // by 14 and slot 1 by 112. In a slot, 2 reads as unchanged, 4 as changed, and 6 is what a
        // defaulted argument gets.
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(226820898);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // The composer is asked only when the caller left the title's bits at zero, that is,
            // when the caller had no answer of its own.
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier titleModifier;
        if (modifierDefault != 0) {
            dirty |= 48;
            // The raw argument is kept here; the Modifier.Companion substitution waits until the
            // body actually runs.
            titleModifier = modifier;
        } else if ((changed & 112) == 0) {
            titleModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            titleModifier = modifier;
        }
        // Skip when none of the arguments changed since the last composition.
        if ((dirty & 91) == 18 && restartComposer.getSkipping()) {
            // Mask 91 keeps bit 0 and two state bits of each slot, and 18 means both slots read 2
            // with bit 0 clear. For example, an unchanged title (2) plus a defaulted modifier (48,
            // which masks to 16) still skips.
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                // A defaulted modifier is resolved only on the drawing path, because the skipping
                // path never uses it.
                titleModifier = Modifier.Companion;
            }
            // Trace start and end are both guarded by the same check and must stay paired around
            // the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(226820898, dirty, -1, "com.opera.common.compose.components.BottomSheetTitle (BottomSheetContent.kt:49)");
            }
            float horizontalPadding = 16;
            // topPadding reuses the 16 value, so PaddingKt.l receives three 16 dp arguments and
            // the 8 dp bottomPadding around titleModifier.
            float topPadding = Dp.m(horizontalPadding);
            float bottomPadding = Dp.m(8);
            Modifier paddedModifier = PaddingKt.l(titleModifier, Dp.m(horizontalPadding), topPadding, Dp.m(horizontalPadding), bottomPadding);
            AppTheme theme = AppTheme.INSTANCE;
            // The text receives dirty & 14, the title's own change bits, and a style built from
            // the theme's titleLarge typography and secondaryText color.
            TextKt.c(title, paddedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    TextStyle.c(theme.getTypography(restartComposer, 6).getTitleLarge(), theme.getColors(restartComposer, 6).getSecondaryText(), 0L, null, null, null, null, null, 0L, null, null, null,
                    0L, null, null, null, null, 0L, null, 262142, null), restartComposer, dirty & 14, 0, 32764);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A restart lambda is registered only when endRestartGroup returns a scope.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the resolved modifier. Because defaults is passed on unchanged, a defaulted
            // modifier is resolved again on the rerun.
            final Modifier restartModifier = titleModifier;
            // Recomposes this title with the same arguments.
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {

                @Override
                public Unit invoke(Composer composer2, Integer num) {
                    // The boxed entry point required by Function2 unboxes the flags and delegates.
                    invoke(composer2, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int flags) {
                    // changed | 1 sets bit 0, which the skip test needs clear, so a rerun always
                    // draws instead of skipping.
                    BottomSheetContentKt.bottomSheetTitle(title, restartModifier, composer2, changed | 1, defaults);
                }
            });
        }
    }

    /**
     * Slots are iconRes 14, textRes 112, modifier 896 and onClick 7168. Bits 1, 2, 4 and 8 of
     * defaults mark those same four arguments as defaulted.
     */
    public static final void clickableRow(final int iconRes, final int textRes, Modifier modifier, Function0<Unit> onClick, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1970363437);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // The int overload of changed compares the resource id with the value stored from the
            // last composition.
            dirty = (restartComposer.changed(iconRes) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.changed(textRes) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier rowModifier;
        if (modifierDefault != 0) {
            dirty |= 384;
            rowModifier = modifier;
        } else if ((changed & 896) == 0) {
            rowModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            rowModifier = modifier;
        }
        int onClickDefault = defaults & 8;
        Function0<Unit> clickAction;
        if (onClickDefault != 0) {
            dirty |= 3072;
            clickAction = onClick;
        } else if ((changed & 7168) == 0) {
            clickAction = onClick;
            dirty |= restartComposer.changed(onClick) ? 2048 : 1024;
        } else {
            clickAction = onClick;
        }
        // Skip when none of the arguments changed since the last composition.
        if ((dirty & 5851) == 1170 && restartComposer.getSkipping()) {
            // Mask 5851 keeps bit 0 and two state bits of all four slots, and 1170 is 2 + 16 + 128
            // + 1024, every slot unchanged. For example, a defaulted onClick sets 3072, which
            // masks to 1024 and still allows a skip.
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                rowModifier = Modifier.Companion;
            }
            if (onClickDefault != 0) {
                // A defaulted onClick becomes NoOpAction.INSTANCE, so ClickableKt.e always gets a
                // non-null action on the drawing path.
                clickAction = NoOpAction.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1970363437, dirty, -1, "com.opera.common.compose.components.BottomSheetClickableRow (BottomSheetContent.kt:59)");
            }
            Arrangement.Horizontal horizontal = Arrangement.INSTANCE.e();
            Alignment.Vertical vertical = Alignment.Companion.h();
            // clickAction enters the chain first, before the padding and SizeKt calls; the
            // finished sizedModifier is what the row node is materialized with.
            Modifier clickableModifier = ClickableKt.e(rowModifier, false, null, null, clickAction, 7, null);
            // The same 16 dp value feeds both the horizontal argument to PaddingKt.j and the
            // spacer between icon and text.
            float spacing = 16;
            Modifier sizedModifier = SizeKt.n(SizeKt.q(PaddingKt.j(clickableModifier, Dp.m(spacing), Dp.m(4)), Dp.m(48), 0.0F, 2,
                    null), 0.0F, 1, null);
            // Opens the first of four replaceable groups around the row node; they close in
            // reverse order around endNode below, and every start here needs its matching end.
            restartComposer.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(horizontal, vertical, restartComposer, 54);
            restartComposer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals
            // and pushed into the node below, so the row lays out with the surrounding values.
            Density density = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = node.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(sizedModifier);
            // The node is emitted only after this check that the applier is an Applier; otherwise
            // invalidApplier is called.
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // A node is created only while the composer is inserting; on recomposition the
            // existing node is reused.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            // Reusing stays off while the four setters run and is switched back on before the
            // modifier is materialized.
            restartComposer.disableReusing();
            Composer updater = Updater.a(restartComposer);
            Updater.c(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater.c(updater, density, node.getSetDensity());
            Updater.c(updater, layoutDirection, node.getSetLayoutDirection());
            Updater.c(updater, viewConfiguration, node.getSetViewConfiguration());
            restartComposer.enableReusing();
            // Applies sizedModifier, which carries the click action, to the node that was just set
            // up.
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            restartComposer.startReplaceableGroup(-678309503);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // painterResource receives dirty & 14, the icon id's own bits.
            Painter painter = PainterResources_androidKt.painterResource(iconRes, restartComposer, dirty & 14);
            AppTheme theme = AppTheme.INSTANCE;
            long iconTint = theme.getColors(restartComposer, 6).getIconTint();
            Modifier.Companion companion = Modifier.Companion;
            // The icon gets the theme's iconTint, a 20 dp argument to SizeKt.u and null as its
            // second argument; it is emitted before the spacer and the text, which fixes their
            // order in the row.
            IconKt.a(painter, null, SizeKt.u(companion, Dp.m(20)), iconTint, restartComposer, 440, 0);
            SpacerKt.Spacer(SizeKt.y(companion, Dp.m(spacing)), restartComposer, 6);
            // dirty >> 3 & 14 moves textRes's bits from slot 1 into slot 0, so an unchanged id
            // gives 16 >> 3 = 2. The text uses bodyLarge typography with the theme's textColor.
            TextKt.c(StringResources_androidKt.stringResource(textRes, restartComposer, dirty >> 3 & 14), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null,
                    TextStyle.c(theme.getTypography(restartComposer, 6).getBodyLarge(), theme.getColors(restartComposer, 6).getTextColor(), 0L, null, null, null, null, null, 0L, null, null, null,
                    0L, null, null, null, null, 0L, null, 262142, null), restartComposer, 0, 0, 32766);
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            // endNode closes the row node between the inner and outer pairs of groups.
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier restartModifier = rowModifier;
            // Captures the resolved action, so a rerun reuses NoOpAction.INSTANCE when onClick was
            // defaulted.
            final Function0<Unit> restartOnClick = clickAction;
            // Recomposes this row with the same arguments.
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {

                @Override
                public Unit invoke(Composer composer2, Integer num) {
                    invoke(composer2, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int flags) {
                    // Bit 0 from changed | 1 forces the rerun to draw.
                    BottomSheetContentKt.clickableRow(iconRes, textRes, restartModifier, restartOnClick, composer2, changed | 1, defaults);
                }
            });
        }
    }

    /**
     * Slots are modifier 14, title 112 and content 896, and defaults bits 1, 2 and 4 mark the same
     * three arguments.
     */
    public static final void content(Modifier modifier, String title, final Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        // A null content lambda is rejected before any group is started.
        Intrinsics.checkNotNullParameter(content, "content");
        Composer restartComposer = composer.startRestartGroup(-20247420);
        int modifierDefault = defaults & 1;
        Modifier columnModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            columnModifier = modifier;
        } else if ((changed & 14) == 0) {
            columnModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            columnModifier = modifier;
        }
        int titleDefault = defaults & 2;
        String sheetTitle;
        if (titleDefault != 0) {
            dirty |= 48;
            sheetTitle = title;
        } else if ((changed & 112) == 0) {
            sheetTitle = title;
            dirty |= restartComposer.changed(title) ? 32 : 16;
        } else {
            sheetTitle = title;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.changed(content) ? 256 : 128;
        }
        // Skip when none of the arguments changed since the last composition.
        if ((dirty & 731) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                columnModifier = Modifier.Companion;
            }
            if (titleDefault != 0) {
                // A defaulted title becomes null, and a null title suppresses the title row below.
                sheetTitle = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-20247420, dirty, -1, "com.opera.common.compose.components.BottomSheetContent (BottomSheetContent.kt:34)");
            }
            // The background takes the theme's surface color and is applied to columnModifier
            // before SizeKt.n; the result is materialized onto the column node.
            Modifier backgroundModifier = SizeKt.n(BackgroundKt.b(columnModifier, AppTheme.INSTANCE.getColors(restartComposer, 6).getSurface(), null, 2, null), 0.0F, 1, null);
            restartComposer.startReplaceableGroup(-483455358);
            // The column's measure policy is built here and pushed into the node with density,
            // layout direction and view configuration, in the same order as in clickableRow.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.f(), Alignment.Companion.j(), restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            Density density = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = node.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(backgroundModifier);
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            restartComposer.disableReusing();
            Composer updater = Updater.a(restartComposer);
            Updater.c(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater.c(updater, density, node.getSetDensity());
            Updater.c(updater, layoutDirection, node.getSetLayoutDirection());
            Updater.c(updater, viewConfiguration, node.getSetViewConfiguration());
            restartComposer.enableReusing();
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            restartComposer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // This group wraps only the conditional title, so the group structure that follows is
            // the same whether or not a title is emitted.
            restartComposer.startReplaceableGroup(2044432820);
            if (sheetTitle != null) {
                // dirty >> 3 & 14 moves the title's bits into bottomSheetTitle's slot 0, so an
                // unchanged 16 becomes 2. The defaults value 2 makes the title use
                // Modifier.Companion.
                bottomSheetTitle(sheetTitle, null, restartComposer, dirty >> 3 & 14, 2);
            }
            restartComposer.endReplaceableGroup();
            // content runs after any title, inside the column scope. dirty >> 3 & 112 moves its
            // bits from slot 2 to slot 1, so an unchanged 128 becomes 16, and | 6 fills slot 0,
            // the scope, with 6.
            content.invoke(columnScope, restartComposer, dirty >> 3 & 112 | 6);
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier restartModifier = columnModifier;
            // restartTitle may be null, either because the caller passed null or because the title
            // was defaulted.
            final String restartTitle = sheetTitle;
            // Recomposes this sheet content with the same arguments.
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {

                @Override
                public Unit invoke(Composer composer2, Integer num) {
                    invoke(composer2, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int flags) {
                    // The same content lambda is passed again, with bit 0 set so the rerun draws.
                    BottomSheetContentKt.content(restartModifier, restartTitle, content, composer2, changed | 1, defaults);
                }
            });
        }
    }
}
