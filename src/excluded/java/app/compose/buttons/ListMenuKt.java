/*
 * Builds a list menu and its rows for Compose. ListMenu resolves defaults, rebuilds the current
 * MaterialTheme colors with the app Theme's background, onBackground and light flag, and composes
 * ListMenuProvider inside that theme. ListMenuProvider supplies one composition local and composes
 * ListMenuContentLambda, which forwards to AndroidMenu_androidKt.a. ListMenuItem lays out one
 * clickable row holding an icon, a spacer and a label. Both public functions register restart
 * lambdas that call them again with the same arguments and bit 0 of the change flags set.
 */
package app.compose.buttons;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.Colors;
import androidx.compose.material.IconKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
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
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.window.PopupProperties;

import c1.i0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.theme.Theme;
import app.theme.TypographyKt;

public final class ListMenuKt {

    public static final void ListMenuItem(int iconRes, int textRes, Modifier modifier, Function0<Unit> onClick, Composer composer, int changed, int defaults) {
        int stable = changed;
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer startRestartGroup = composer.startRestartGroup(-1704524939);
        // Each argument owns a three-bit slot (masks 14, 112, 896, 7168). A defaulted argument
        // gets 6 in its slot. Otherwise, if the caller left the slot empty, the composer compares
        // the argument with the remembered value and writes 4 when it changed or 2 when it did
        // not.
        if ((defaults & 1) != 0) {
            stable |= 6;
        } else if ((changed & 14) == 0) {
            stable |= startRestartGroup.changed(iconRes) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            stable |= 48;
        } else if ((changed & 112) == 0) {
            stable |= startRestartGroup.changed(textRes) ? 32 : 16;
        }
        int stable2 = defaults & 4;
        Modifier modifier2 = modifier;
        if (stable2 != 0) {
            stable |= 384;
        } else if ((changed & 896) == 0) {
            stable |= startRestartGroup.changed(modifier) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            stable |= 3072;
        } else if ((changed & 7168) == 0) {
            stable |= startRestartGroup.changed(onClick) ? 2048 : 1024;
        }
        // 5851 keeps bit 0 plus the outer two bits of each slot, and 1170 is 2 in every slot.
        // Skipping therefore happens only when every slot reads 2 or 6 and no forced bit is set.
        // Example: a new textRes writes 32 into its slot, 32 & 5851 is 0 rather than 16, and the
        // row recomposes.
        if ((stable & 5851) == 1170 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // Reassigned on the composing path and then handed to the restart lambda below, so a
            // restart receives the resolved modifier.
            if (stable2 != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1704524939, stable, -1, "com.opera.common.compose.components.ListMenuItem (ListMenu.kt:66)");
            }
            // Built inside-out from modifier2: SizeKt.o with Dp.m(40), ClickableKt.e carrying
            // onClick, then PaddingKt.k and SizeKt.h. The result goes to the row node's
            // materializer.
            Modifier clickableModifier = ClickableKt.e(SizeKt.o(modifier2, Dp.m(40)), false, null, null, onClick, 7, null);
            // Shared by the PaddingKt.k call and the spacer between icon and label, so changing it
            // moves both.
            float spacing = 16;
            Modifier rowModifier = SizeKt.h(PaddingKt.k(clickableModifier, Dp.m(spacing), 0.0f, 2, null), Dp.m(144), 0.0f, 2, null);
            Alignment.Vertical verticalAlignment = Alignment.Companion.h();
            // Opens two replaceable groups before the row node. Each has a matching end after
            // endNode, closed in reverse order, and the starts and ends must stay paired.
            startRestartGroup.startReplaceableGroup(693286680);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.e(), verticalAlignment, startRestartGroup, 48);
            startRestartGroup.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals
            // and written into the node below.
            Density density = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(rowModifier);
            if (!(startRestartGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            // A new node is created only while the composer is inserting; on recomposition the
            // existing node is reused. Measure policy and locals are then pushed through Updater.c
            // between disableReusing and enableReusing.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            startRestartGroup.disableReusing();
            Composer nodeComposer = Updater.a(startRestartGroup);
            Updater.c(nodeComposer, rowMeasurePolicy, companion.getSetMeasurePolicy());
            Updater.c(nodeComposer, density, companion.getSetDensity());
            Updater.c(nodeComposer, layoutDirection, companion.getSetLayoutDirection());
            Updater.c(nodeComposer, viewConfiguration, companion.getSetViewConfiguration());
            startRestartGroup.enableReusing();
            // Applies rowModifier to the node through the materializer before any child is
            // emitted.
            materializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            startRestartGroup.startReplaceableGroup(-678309503);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // The icon id's change slot (mask 14) is already in first-argument position, so it
            // goes to painterResource unshifted.
            Painter painterResource = PainterResources_androidKt.painterResource(iconRes, startRestartGroup, stable & 14);
            Theme theme = Theme.INSTANCE;
            long onSurfaceVariant = theme.getColors(startRestartGroup, 6).getOnSurfaceVariant();
            Modifier.Companion companion2 = Modifier.Companion;
            IconKt.a(painterResource, null, SizeKt.u(companion2, Dp.m(18)), onSurfaceVariant, startRestartGroup, 440, 0);
            SpacerKt.Spacer(SizeKt.y(companion2, Dp.m(spacing)), startRestartGroup, 6);
            // Shifting right by 3 moves textRes's slot (mask 112) into the first-argument slot
            // (mask 14) for stringResource. The resolved text and TypographyKt.baseStyle of the
            // Theme typography go to TextKt.c.
            TextKt.c(StringResources_androidKt.stringResource(textRes, startRestartGroup, (stable >> 3) & 14), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, TypographyKt.baseStyle(theme.getTypography(startRestartGroup, 6)), startRestartGroup, 0, 0, 32766);
            // Closes the two groups opened after the node, then the node itself, then the two
            // groups opened before it, in that order.
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When the composer returns a scope, it is given a lambda that calls ListMenuItem again;
        // with null there is nothing to register.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Passes the caller's own changed and defaults, not the computed flags; the lambda adds
        // bit 0 itself.
        endRestartGroup.updateScope(new ListMenuItemUpdate(iconRes, textRes, modifier2, onClick, changed, defaults));
    }

    /**
     * Restart lambda for ListMenuItem: stores the six arguments so the composer can rerun the row
     * on its own.
     */
    static final class ListMenuItemUpdate extends Lambda implements Function2<Composer, Integer, Unit> {
        final int $iconRes;
        final int $textRes;
        final Modifier $modifier;
        final Function0<Unit> $onClick;
        final int $changed;
        final int $defaults;

        ListMenuItemUpdate(int iconRes, int textRes, Modifier modifier, Function0<Unit> onClick, int changed, int defaults) {
            super(2);
            this.$iconRes = iconRes;
            this.$textRes = textRes;
            this.$modifier = modifier;
            this.$onClick = onClick;
            this.$changed = changed;
            this.$defaults = defaults;
        }

        @Override
        public Unit invoke(Composer composer, Integer num) {
            invoke(composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
            // Setting bit 0 makes the skip test in ListMenuItem fail, since 1170 has bit 0 clear,
            // so a restart always recomposes the row body.
            ListMenuKt.ListMenuItem(this.$iconRes, this.$textRes, this.$modifier, this.$onClick, composer, this.$changed | 1, this.$defaults);
        }
    }

    /**
     * Content lambda composed inside the rebuilt MaterialTheme. It provides one composition local
     * and then composes ListMenuContentLambda with the same captured arguments.
     */
    public static final class ListMenuProvider extends Lambda implements Function2<Composer, Integer, Unit> {
        final Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> $content;
        final boolean $expanded;
        final Modifier $modifier;
        final Function0<Unit> $onDismissRequest;
        final PopupProperties $properties;
        final long $offset;
        final int $stable;

        ListMenuProvider(boolean expanded, Function0<Unit> onDismissRequest, Modifier modifier, long offset, PopupProperties popupProperties, Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content, int stable) {
            super(2);
            this.$expanded = expanded;
            this.$onDismissRequest = onDismissRequest;
            this.$modifier = modifier;
            this.$offset = offset;
            this.$properties = popupProperties;
            this.$content = content;
            this.$stable = stable;
        }

        @Override
        public Unit invoke(Composer composer, Integer num) {
            invoke(composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
            // Same skip rule as ListMenuContentLambda: the body is skipped only when changed & 11
            // equals 2 and the composer is skipping.
            if ((changed & 11) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1259342151, changed, -1, "com.opera.common.compose.components.ListMenu.<anonymous> (ListMenu.kt:53)");
                }
                // The inner lambda is registered under key 1406212985, the same key its body
                // reports when tracing. It receives the captured flags, so the forwarded slots
                // keep their meaning.
                CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{i0_2.d().c(null)}, ComposableLambdaKt.composableLambda(composer, 1406212985, true, new ListMenuContentLambda(this.$expanded, this.$onDismissRequest, this.$modifier, this.$offset, this.$properties, this.$content, this.$stable)), composer, 56);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }
    }

    /**
     * Opens a restart group, computes per-argument change flags, resolves defaults inside a
     * defaults group, then composes the themed menu. Defaults bits 4, 8 and 16 give the modifier,
     * offset and popup properties values; bits 1, 2 and 32 only mark expanded, onDismissRequest
     * and content as static.
     */
    public static final void ListMenu(boolean expanded, Function0<Unit> onDismissRequest, Modifier modifier, long offset, PopupProperties popupProperties, Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        int flags = changed;
        Intrinsics.checkNotNullParameter(onDismissRequest, "onDismissRequest");
        Intrinsics.checkNotNullParameter(content, "content");
        Composer startRestartGroup = composer.startRestartGroup(997838349);
        int stable = defaults & 1;
        if (stable != 0) {
            flags |= 6;
        } else if ((changed & 14) == 0) {
            flags |= startRestartGroup.changed(expanded) ? 4 : 2;
        }
        int stable2 = defaults & 2;
        if (stable2 != 0) {
            flags |= 48;
        } else if ((changed & 112) == 0) {
            flags |= startRestartGroup.changed(onDismissRequest) ? 32 : 16;
        }
        int stable3 = defaults & 4;
        if (stable3 != 0) {
            flags |= 384;
        } else if ((changed & 896) == 0) {
            flags |= startRestartGroup.changed(modifier) ? 256 : 128;
        }
        int stable4 = defaults & 8;
        if (stable4 != 0) {
            flags |= 3072;
        } else if ((changed & 7168) == 0) {
            flags |= startRestartGroup.changed(offset) ? 2048 : 1024;
        }
        // popupProperties has no static case. When defaulted (bit 16) or unchanged its slot reads
        // 8192, and only a changed caller value gives 16384.
        if ((changed & 57344) == 0) {
            flags |= (defaults & 16) == 0 && startRestartGroup.changed(popupProperties) ? 16384 : 8192;
        }
        int stable5 = defaults & 32;
        if (stable5 != 0) {
            flags |= 196608;
        } else if ((458752 & changed) == 0) {
            flags |= startRestartGroup.changed(content) ? 131072 : 65536;
        }
        // Skip test over six slots: 74898 is 2 in every slot with bit 0 clear. The menu is skipped
        // only if every argument reads unchanged or static, nothing was forced, and the composer
        // allows skipping.
        if ((374491 & flags) == 74898 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // On a forced call (bit 0) while the composer's defaults are still valid, the defaults
            // group is skipped. The incoming values are kept, since a restart passes the values
            // resolved on the earlier pass.
            startRestartGroup.startDefaults();
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 16) != 0) {
                    // -57345 is the complement of the popupProperties slot mask 57344, so
                    // defaulted properties end with an empty slot (0).
                    flags &= -57345;
                }
            } else {
                if (stable3 != 0) {
                    modifier = Modifier.Companion;
                }
                if (stable4 != 0) {
                    float zero = 0;
                    offset = DpKt.a(Dp.m(zero), Dp.m(zero));
                }
                if ((defaults & 16) != 0) {
                    // Default properties are created anew on every defaults pass that is not
                    // skipped, and the popup slot is then cleared as on the restart path.
                    popupProperties = new PopupProperties(true, false, false, null, false, false, 62, null);
                    flags &= -57345;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(997838349, flags, -1, "com.opera.common.compose.components.ListMenu (ListMenu.kt:37)");
            }
            Colors current = MaterialTheme.INSTANCE.getColors(startRestartGroup, 8);
            Theme theme = Theme.INSTANCE;
            boolean isLight = theme.getColors(startRestartGroup, 6).isLight();
            // These copies are taken after defaults are resolved, so the provider lambda captures
            // the resolved arguments and flags.
            Modifier modifier2 = modifier;
            long offset2 = offset;
            PopupProperties popupProperties2 = popupProperties;
            int flags2 = flags;
            // Colors.b receives the current Material colors together with the app Theme's
            // background, onBackground and isLight. MaterialTheme passes that palette to the
            // content lambda registered under -1259342151, the key ListMenuProvider traces with.
            MaterialThemeKt.MaterialTheme(Colors.b(current, 0L, 0L, 0L, 0L, 0L, theme.getColors(startRestartGroup, 6).getBackground(), 0L, 0L, 0L, 0L, theme.getColors(startRestartGroup, 6).getOnBackground(), 0L, isLight, 3039, null), null, null, ComposableLambdaKt.composableLambda(startRestartGroup, -1259342151, true, new ListMenuProvider(expanded, onDismissRequest, modifier2, offset2, popupProperties2, content, flags2)), startRestartGroup, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // On the composing path this receives the resolved modifier, offset and properties, plus
        // the caller's own changed and defaults.
        endRestartGroup.updateScope(new ListMenuUpdate(expanded, onDismissRequest, modifier, offset, popupProperties, content, changed, defaults));
    }

    /**
     * Restart lambda for ListMenu: stores its arguments and the caller's flags so the composer can
     * rerun the menu.
     */
    static final class ListMenuUpdate extends Lambda implements Function2<Composer, Integer, Unit> {
        final boolean $expanded;
        final Function0<Unit> $onDismissRequest;
        final Modifier $modifier;
        final long $offset;
        final PopupProperties $properties;
        final Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> $content;
        final int $changed;
        final int $defaults;

        ListMenuUpdate(boolean expanded, Function0<Unit> onDismissRequest, Modifier modifier, long offset, PopupProperties popupProperties, Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content, int changed, int defaults) {
            super(2);
            this.$expanded = expanded;
            this.$onDismissRequest = onDismissRequest;
            this.$modifier = modifier;
            this.$offset = offset;
            this.$properties = popupProperties;
            this.$content = content;
            this.$changed = changed;
            this.$defaults = defaults;
        }

        @Override
        public Unit invoke(Composer composer, Integer num) {
            invoke(composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
            // Bit 0 makes the body run, because the skip test expects it clear. It also lets the
            // defaults group be skipped while the composer's defaults stay valid.
            ListMenuKt.ListMenu(this.$expanded, this.$onDismissRequest, this.$modifier, this.$offset, this.$properties, this.$content, composer, this.$changed | 1, this.$defaults);
        }
    }
}
