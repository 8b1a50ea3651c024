/*
 * Builds a warning block as a Compose column: an 8 dp spacer, the
 * siteSettingsExcludedFromSecureConnections text in the theme's primaryText colour, a second
 * spacer, then a button that runs the caller's onClick. insecureConnectionWarning creates the
 * column's layout node and emits the children in that order. It hands onClick and its change bits
 * to drawReEnableButton so the button can skip on its own. Both functions share one restartable
 * shape: merge caller and composer change bits into dirty, skip when both parameters are
 * unchanged, otherwise emit, then register a lambda that re-runs the function with the same
 * arguments.
 */
package sitesettings;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import c1.ButtonDefaults;
import c1.ButtonElevation;
import c1.ButtonKt;
import c1.MaterialTheme;
import c1.TextKt;

import com.opera.cryptobrowser.R;

import g1.Applier;
import g1.ComposablesKt;
import g1.Composer;
import g1.ComposerKt;
import g1.ScopeUpdateScope;
import g1.SkippableUpdater;
import g1.Updater;

import h3.Density;
import h3.Dp;
import h3.LayoutDirection;
import h3.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l2.LayoutKt;
import l2.MeasurePolicy;

import n2.ComposeUiNode;

import app.resources2.StringResources_androidKt;

import app.theme.Theme;

import qm.Function3;

import rm.Intrinsics;

import s1.Alignment;
import s1.Modifier;

import t0.Arrangement;
import t0.ColumnKt;
import t0.ColumnScopeInstance;
import t0.PaddingKt;
import t0.SizeKt;
import t0.SpacerKt;

import t2.TextStyle;

import z0.CornerBasedShape;

public final class InsecureConnectionWarningKt {
    /**
     * changed carries change bits the caller already knows, three per parameter above the low
     * force bit: modifier in bits 1-3, onClick in bits 4-6. In defaults, bit value 1 means the
     * caller omitted modifier and bit value 2 means onClick was omitted.
     */
    public static final void insecureConnectionWarning(Modifier modifier, Function0<Unit> onClick, Composer composer, int changed, int defaults) {
        int dirty = changed;
        // The null check runs before any group is started, so a null onClick throws without
        // leaving a group open.
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer restartComposer = composer.startRestartGroup(-1656768950);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        // A defaulted modifier is marked 6 in its slot, so it is never compared with the previous
        // composition.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        // onClick gets the same treatment one slot higher: 0x30 when defaulted, 32 when changed,
        // 16 when equal.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(onClick) ? 32 : 16;
        }
        // The mask 0x5b keeps the force bit, modifier bits 1 and 3, and onClick bits 4 and 6. The
        // result is 18 only when modifier scored 2 and onClick scored 16 with no force: 2|16 = 18
        // skips, while 4|16 = 20 or a forced 18|1 = 19 recomposes.
        if ((dirty & 0x5b) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // The default is applied only on the emitting path; when the call is skipped,
            // currentModifier stays the passed value, and that is what the restart lambda
            // captures.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1656768950, dirty, -1,
                        "com.opera.cryptobrowser.sitesettings.InsecureConnectionWarning (InsecureConnectionWarning.kt:28)");
            }
            // Only modifier's own three slot bits are kept for the column helpers below.
            int modifierChanged = dirty & 0xe;
            // Inlined Column: measure policy and layout node set up before the content
            restartComposer.startReplaceableGroup(-483455358);
            // Top arrangement and start alignment stack the children from the top, each aligned to
            // the start edge.
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
            int shiftedChanged = modifierChanged >> 3;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, restartComposer,
                    shiftedChanged & 0x70 | shiftedChanged & 0xe);
            restartComposer.startReplaceableGroup(-1323940314);
            // These composition-local reads must come before the node is created or reused, since
            // their values are written into the node below.
            Density density = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = node.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized = LayoutKt.materializerOf(currentModifier);
            // modifierChanged is at most 0xe, so the shifted value is at most 0xE000, and masking
            // it with 0x1c00 gives 0; contentChanged therefore evaluates to 6.
            int contentChanged = (modifierChanged << 3 & 0x70) << 9 & 0x1c00 | 6;
            // The column can be emitted only by a composer whose applier is an Applier; otherwise
            // invalidApplier is called before any node work.
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // While inserting (first composition at this position), a new node is built from the
            // constructor; on later compositions the existing node is used in place.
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
            materialized.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, contentChanged >> 3 & 0x70);
            restartComposer.startReplaceableGroup(2058660585);
            restartComposer.startReplaceableGroup(-1163856341);
            // With contentChanged at 6, 6 >> 9 is 0, so this test never equals 2 and the content
            // is emitted.
            if ((contentChanged >> 9 & 0xe & 0xb) == 2 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd();
            } else {
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                // modifierChanged >> 6 is 0, so the left side is 6 & 0x51 = 0, not 16, and the
                // children are emitted.
                if (((modifierChanged >> 6 & 0x70 | 6) & 0x51) == 16 && restartComposer.getSkipping()) {
                    restartComposer.skipToGroupEnd();
                } else {
                    Modifier.Companion companion = Modifier.Companion;
                    // Both spacers use this same 8 dp value.
                    float spacing = 8;
                    SpacerKt.Spacer(SizeKt.u(companion, Dp.m(spacing)), restartComposer, 6);
                    String text = StringResources_androidKt.stringResource(R.string.siteSettingsExcludedFromSecureConnections,
                            restartComposer, 0);
                    Theme theme = Theme.INSTANCE;
                    // The text style starts from the theme's body2 typography, with a 14 sp value
                    // passed in.
                    TextStyle style = TextStyle.c(theme.getTypography(restartComposer, 8).getBody2(), 0L, TextUnitKt.getSp(14), null, null, null, null,
                            null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141, null);
                    long textColor = theme.getColors(restartComposer, 8).getPrimaryText();
                    TextKt.c(text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, restartComposer, 0, 0,
                            32762);
                    SpacerKt.Spacer(SizeKt.u(companion, Dp.m(spacing)), restartComposer, 6);
                    // onClick's bits are passed through as dirty & 0x70, so the button can skip
                    // when only this column's modifier changed; 6 fills the button's modifier
                    // slot, whose modifier is built from a 24 dp value.
                    drawReEnableButton(SizeKt.q(SizeKt.G(companion, null, false, 3, null), Dp.m(24), 0.0F, 2, null), onClick,
                            restartComposer, dirty & 0x70 | 6, 0);
                }
            }
            // Groups close in reverse order of opening: the two content groups, then the node,
            // then the two groups opened for the column and its node setup.
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope only when this call can be recomposed on its own; the
        // lambda set on it re-calls the function with the same modifier and onClick.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = currentModifier;
            scope.updateScope(new Function2() {
                public final void invoke(Composer nextComposer, int force) {
                    // OR-ing 1 sets the force bit, so the re-run cannot pass the skip test: 18|1 =
                    // 19 fails the == 18 check.
                    InsecureConnectionWarningKt.insecureConnectionWarning(restartModifier, onClick, nextComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object force) {
                    // Untyped Function2 bridge: it casts the composer, unboxes the Integer and
                    // returns Unit.
                    this.invoke((Composer) nextComposer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Draws the re-enable button with the same change-bit, skip and restart handling as
     * insecureConnectionWarning; the label comes from
     * InsecureConnectionWarningSingletons.getLambda_1.
     */
    static final void drawReEnableButton(Modifier modifier, Function0<Unit> onClick, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-15969560);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(onClick) ? 32 : 16;
        }
        if ((dirty & 0x5b) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-15969560, dirty, -1,
                        "com.opera.cryptobrowser.sitesettings.ReEnableButton (InsecureConnectionWarning.kt:50)");
            }
            ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
            float noElevation = 0;
            // All five elevation arguments are 0 dp.
            ButtonElevation elevation = buttonDefaults.b(Dp.m(noElevation), Dp.m(noElevation), Dp.m(noElevation), Dp.m(noElevation),
                    Dp.m(noElevation), restartComposer, 290230, 0);
            // The shape comes from MaterialTheme, the colours from the app Theme's primary and
            // contentColor, and the padding from 12 dp and 4 dp values.
            CornerBasedShape shape = MaterialTheme.INSTANCE.b(restartComposer, 8).a();
            Theme theme = Theme.INSTANCE;
            // The flags reorder this function's bits to Button's argument order, where onClick
            // comes before modifier. dirty >> 3 & 0xe moves onClick into Button's first slot, and
            // dirty << 3 & 0x70 moves modifier into its second slot. For example, onClick 32
            // becomes 4 and modifier 2 becomes 16.
            ButtonKt.Button(onClick, currentModifier, false, null, elevation, shape, null,
                    buttonDefaults.a(theme.getColors(restartComposer, 8).getPrimary(), theme.getColors(restartComposer, 8).getContentColor(), 0L, 0L,
                            restartComposer, 32768, 12),
                    PaddingKt.b(Dp.m(12), Dp.m(4)),
                    InsecureConnectionWarningSingletons.INSTANCE.getLambda_1(), restartComposer,
                    0x36000000 | dirty >> 3 & 0xe | dirty << 3 & 0x70, 76);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = currentModifier;
            scope.updateScope(new Function2() {
                public final void invoke(Composer nextComposer, int force) {
                    // The forced re-run works as in insecureConnectionWarning's restart lambda.
                    InsecureConnectionWarningKt.drawReEnableButton(restartModifier, onClick, nextComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object force) {
                    this.invoke((Composer) nextComposer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
