/*
 * Builds two onboarding views in Jetpack Compose by driving the Composer by hand. setupScreen lays
 * out a scrolling column: a text button whose opacity animates with whether a click handler was
 * given, a weighted box holding the caller's topContent, an animated progress indicator, and then
 * bottomContent. setupTitleView lays out an icon, a title and a subtitle, each taken from a
 * resource id. Both methods share one protocol: build a $dirty mask of which arguments changed,
 * skip the body when none did, open and close matching groups around each emitted layout node, and
 * finally register a lambda that reruns the method with the same arguments.
 */
package com.opera.cryptobrowser.onboarding;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import a2.Painter;

import app.compose.buttons.ButtonComponents;
import buttons.ButtonStyle;

import c1.ProgressIndicatorKt;
import c1.TextKt;

import e3.TextAlign;

import g1.Applier;
import g1.ComposablesKt;
import g1.Composer;
import g1.ComposerKt;
import g1.ScopeUpdateScope;
import g1.SkippableUpdater;
import g1.State;
import g1.Updater;

import h3.Density;
import h3.Dp;
import h3.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l2.LayoutKt;
import l2.MeasurePolicy;

import n2.ComposeUiNode;

import o0.AnimateAsStateKt;
import o0.AnimationSpec;

import q0.ImageKt;
import q0.ScrollKt;

import app.resources2.PainterResources_androidKt;
import app.resources2.StringResources_androidKt;

import qm.Function3;

import rm.Intrinsics;
import rm.Lambda;

import s1.Alignment;
import s1.Modifier;

import t0.Arrangement;
import t0.BoxKt;
import t0.BoxScopeInstance;
import t0.ColumnKt;
import t0.ColumnScope;
import t0.ColumnScopeInstance;
import t0.SizeKt;
import t0.SpacerKt;

import t2.TextStyle;

import app.theme.Theme;

import u1.AlphaKt;
import u1.ClipKt;
import u1.DrawModifierKt;

import x1.Color;

import z0.RoundedCornerShapeKt;

import z1.DrawScope;

/**
 * Holds only static composable functions and two State readers, so it has no instance state.
 * Everything these functions remember lives in the Composer passed to them.
 */
public final class SetupScreen {
    /**
     * Each argument owns a 3-bit slot in $changed and $default: topContent is bit 0, bottomContent
     * is bit 1, progress is bit 2, modifier is bit 3 and onClick is bit 4 of $default. $composer
     * must be the caller's composer. The method returns nothing and only emits UI into it. A null
     * onClick (or default bit 16) leaves the button composed but fully transparent, and tapping it
     * then does nothing.
     */
    public static final void setupScreen(Function2<? super Composer, ? super Integer, Unit> topContent, Function2<? super Composer, ? super Integer, Unit> bottomContent, float progress, Modifier modifier, Function0<Unit> onClick, Composer $composer, final int $changed, final int $default) {
        int $dirty;
        State<Float> alpha$delegate;
        State<Float> progress2$delegate;
        Modifier modifier2;
        final Function0<Unit> function0;
        Function0<Unit> function02;
        Intrinsics.checkNotNullParameter(topContent, "topContent");
        Intrinsics.checkNotNullParameter(bottomContent, "bottomContent");
        // The restart group opened here is closed by endRestartGroup near the end, on both the
        // skip path and the full path.
        Composer $composer2 = $composer.startRestartGroup(-643839355);
        // With its default bit set, the topContent slot is marked with 6. Otherwise, if the caller
        // left the slot (mask 14) empty, composer.changed decides between 4 (changed) and 2
        // (same).
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else {
            $dirty = ($changed & 14) == 0 ? $changed | ($composer2.changed(topContent) ? 4 : 2) : $changed;
        }
        // The same pattern one slot higher: mask 112 covers bottomContent, and 48, 32 and 16 are
        // 6, 4 and 2 shifted left by 3.
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(bottomContent) ? 32 : 16;
        }
        // The progress slot sits at mask 896, with 384, 256 and 128 as 6, 4 and 2 shifted left by
        // 6.
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer2.changed(progress) ? 256 : 128;
        }
        // The modifier slot sits at mask 7168. Whether the default applies is decided again below,
        // where Modifier.Companion is substituted.
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty |= $composer2.changed(modifier) ? 2048 : 1024;
        }
        // The onClick slot sits at mask 57344. Both branches copy the raw arguments, and the
        // defaults are applied only once the body is known to run.
        if (($default & 16) != 0) {
            $dirty |= 24576;
            modifier2 = modifier;
            function02 = onClick;
        } else {
            modifier2 = modifier;
            function02 = onClick;
            if (($changed & 57344) == 0) {
                $dirty |= $composer2.changed(function02) ? 16384 : 8192;
            }
        }
        // i keeps the final mask so later calls can pass each parameter's slot down as their own
        // changed flags.
        int i = $dirty;
        // 9362 is 2+16+128+1024+8192, the "same" code in each of the five slots. 46811 adds bit 0
        // and the high bit of each slot. The body is skipped only when every argument reported
        // "same" and bit 0 is clear.
        if ((46811 & i) == 9362 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
            // On the skip path the raw onClick is kept for the restart lambda, because no
            // defaulting happened.
            function0 = onClick;
        } else {
            // Default resolution: bit 8 of $default swaps in the empty Modifier.Companion and bit
            // 16 forces a null handler.
            Modifier modifier3 = ($default & 8) != 0 ? Modifier.Companion : modifier2;
            final Function0 onClick2 = ($default & 16) != 0 ? null : function02;
            // Tracing calls are made only while a trace is running. The start here is paired with
            // traceEventEnd after the last group closes.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-643839355, i, -1, "com.opera.cryptobrowser.onboarding.SetupScreen (SetupScreen.kt:55)");
            }
            boolean showButton = onClick2 != null;
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal horizontalAlignment = alignment.f();
            // The scroll state is remembered in the composer with initial offset 0, so the scroll
            // position survives recomposition of this screen.
            Modifier scrollModifier = ScrollKt.d(modifier3, ScrollKt.rememberScrollState(0, $composer2, 0, 1), false, null, false, 14, null);
            $composer2.startReplaceableGroup(-483455358);
            // Column measure policy for the outer layout node. The group opened just before it is
            // closed by the last pair of endReplaceableGroup calls.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.f(), horizontalAlignment, $composer2, 48);
            $composer2.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals so
            // they can be pushed into the new node below.
            Density density = $composer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized = LayoutKt.materializerOf(scrollModifier);
            // Before a node is emitted, the composer's applier must be an Applier. If it is not,
            // invalidApplier is called.
            if (!($composer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            // On first composition the composer is inserting, so a fresh node is built from the
            // constructor. On later passes the existing node is reused.
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            $composer2.disableReusing();
            // Each of the four values is paired with its ComposeUiNode setter, so the node is
            // updated with the current measure policy, density, direction and configuration. Reuse
            // is disabled only around these updates.
            Composer columnUpdater = Updater.a($composer2);
            Updater.c(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(columnUpdater, density, nodeCompanion.getSetDensity());
            Updater.c(columnUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
            Updater.c(columnUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
            $composer2.enableReusing();
            // Applies the scrolling modifier to the column node after the node's own properties
            // are set.
            materialized.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            $composer2.startReplaceableGroup(-1163856341);
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            // The button fades in once a click handler is present
            float finalValue = showButton ? 1.0f : 0.0f;
            OnboardingAnimations animations = OnboardingAnimations.INSTANCE;
            AnimationSpec<Float> animationSpec = animations.animationSpec();
            // The target is 1 or 0, so alpha$delegate moves between them under the shared
            // onboarding animation spec. Reading it through alphaValue during composition makes
            // each animation frame recompose this body.
            alpha$delegate = AnimateAsStateKt.animateFloatAsState(finalValue, animationSpec, 0.0f, null, null, $composer2, 0, 28);
            ButtonStyle buttonStyle = ButtonStyle.Companion.getDefaultStyle($composer2, 8);
            Modifier.Companion companion = Modifier.Companion;
            // The button is aligned within the column scope and given the animated alpha. With a
            // null handler it still takes up layout space but cannot be seen.
            Modifier alpha = AlphaKt.alpha(columnScope.align(companion, alignment.i()), alphaValue(alpha$delegate));
            // The remember group is keyed on onClick2. A new click lambda is built only when the
            // handler changed or nothing was stored yet, which is when rememberedValue returns the
            // Empty marker.
            $composer2.startReplaceableGroup(1157296644);
            boolean invalid = $composer2.changed(onClick2);
            Object onClickLambda = $composer2.rememberedValue();
            if (invalid || onClickLambda == Composer.Companion.getEmpty()) {
                // Captures onClick2 and calls it only if it is not null, so the button can be
                // passed a non-null lambda in every case.
                final class OnClickLambda extends Lambda implements Function0 {
                    OnClickLambda() {
                        super(0);
                    }

                    public final void handleClick() {
                        Function0<Unit> callback = onClick2;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }

                    @Override
                    public Object invoke() {
                        handleClick();
                        return Unit.INSTANCE;
                    }
                }
                onClickLambda = new OnClickLambda();
                $composer2.updateRememberedValue(onClickLambda);
            }
            // Closes the remember group. It must close before the button is emitted so that the
            // slot positions stay stable.
            $composer2.endReplaceableGroup();
            // The button's content comes from SetupScreenComposables. The stored click lambda is
            // cast back to Function0 because the composer stores it as Object.
            ButtonComponents.CBTextButton((Function0) onClickLambda, alpha, false, null, null, null, null, null, buttonStyle, SetupScreenComposables.INSTANCE.getButtonContent(), $composer2, 805306368, 252);
            SpacerKt.Spacer(SizeKt.o(companion, Dp.m(72)), $composer2, 6);
            // topContent sits in a box given weight 1 in the column, so the box takes up the space
            // that the fixed-size children leave free.
            Modifier modifier6 = ColumnScope.weight$default(columnScope, companion, 1.0f, false, 2, null);
            $composer2.startReplaceableGroup(733328855);
            // The box measure policy is remembered by the composer. The box node is then created
            // or reused through the same steps as the column node.
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.m(), false, $composer2, 0);
            $composer2.startReplaceableGroup(-1323940314);
            Density boxDensity = $composer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection boxLayoutDirection = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration boxViewConfiguration = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> boxConstructor = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxMaterialized = LayoutKt.materializerOf(modifier6);
            if (!($composer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(boxConstructor);
            } else {
                $composer2.useNode();
            }
            $composer2.disableReusing();
            Composer boxUpdater = Updater.a($composer2);
            Updater.c(boxUpdater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(boxUpdater, boxDensity, nodeCompanion.getSetDensity());
            Updater.c(boxUpdater, boxLayoutDirection, nodeCompanion.getSetLayoutDirection());
            Updater.c(boxUpdater, boxViewConfiguration, nodeCompanion.getSetViewConfiguration());
            $composer2.enableReusing();
            boxMaterialized.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            $composer2.startReplaceableGroup(-2137368960);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // i & 14 passes only topContent's own slot, so the slot bits line up with bit 0 for
            // the callee.
            topContent.invoke($composer2, Integer.valueOf(i & 14));
            // These four closes unwind the box's groups and node in reverse order of their
            // opening. A missing or reordered close would put the composer's groups out of step.
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            // spacing is used twice, above and below the progress indicator, so the gaps on both
            // sides match.
            float spacing = 24;
            SpacerKt.Spacer(SizeKt.o(companion, Dp.m(spacing)), $composer2, 6);
            // (i >> 6) & 14 moves the progress slot (bits 7 to 9) down to the position
            // animateFloatAsState expects for its first argument. The indicator eases toward each
            // new progress value instead of jumping.
            progress2$delegate = AnimateAsStateKt.animateFloatAsState(progress, animations.animationSpec(), 0.0f, null, null, $composer2, (i >> 6) & 14, 28);
            float animatedProgress = progressValue(progress2$delegate);
            Theme theme = Theme.INSTANCE;
            // Both colors are read from the theme on every composition, so the indicator follows
            // theme changes.
            long progressColor = theme.getColors($composer2, 8).getTextPrimary();
            long trackColor = theme.getColors($composer2, 8).getTextSecondary();
            float indicatorWidth = Dp.m(96);
            float indicatorHeight = 4;
            // The size and the clipping shape both derive from indicatorHeight, so changing that
            // value changes the bar's thickness and its corner size together.
            Modifier indicatorModifier = ClipKt.clip(SizeKt.v(companion, indicatorWidth, Dp.m(indicatorHeight)), RoundedCornerShapeKt.c(Dp.m(indicatorHeight)));
            ProgressIndicatorKt.a(animatedProgress, indicatorModifier, progressColor, trackColor, $composer2, 0, 0);
            SpacerKt.Spacer(SizeKt.o(companion, Dp.m(spacing)), $composer2, 6);
            // (i >> 3) & 14 moves bottomContent's slot (bits 4 to 6) down to bits 1 to 3 for the
            // callee.
            bottomContent.invoke($composer2, Integer.valueOf((i >> 3) & 14));
            SpacerKt.Spacer(SizeKt.o(companion, Dp.m(16)), $composer2, 6);
            // These closes unwind the outer column's groups, opened before the button, and end the
            // column node.
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The resolved defaults are saved so that the restart lambda reruns the method with
            // the values that were actually used.
            modifier2 = modifier3;
            function0 = onClick2;
        }
        // A null scope means the composer has no need to rerun this call, so no restart lambda is
        // registered.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Copied into a final local so the restart lambda can capture it.
        final Modifier restartModifier = modifier2;
        // Recomposes this screen with the same arguments
        final class SetupScreenRestart extends Lambda implements Function2 {
            SetupScreenRestart() {
                super(2);
            }

            public final void invoke(Composer $composer4, int changed) {
                // Passing $changed | 1 sets bit 0, which makes (46811 & i) odd. It can then never
                // equal 9362, so a restarted call always runs its body.
                SetupScreen.setupScreen(topContent, bottomContent, progress, restartModifier, function0, $composer4, $changed | 1, $default);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
        endRestartGroup.updateScope(new SetupScreenRestart());
    }

    /**
     * The slots are laid out as in setupScreen: iconResId is bit 0, titleResId is bit 1,
     * subtitleResId is bit 2 and modifier is bit 3 of $default. The resource ids must name
     * resources the painter and string lookups can load.
     */
    public static final void setupTitleView(int iconResId, int titleResId, int subtitleResId, Modifier modifier, Composer $composer, final int $changed, final int $default) {
        int $dirty;
        Modifier modifier2;
        Composer $composer2 = $composer.startRestartGroup(120556549);
        // The icon slot uses mask 14 and codes 6, 4 and 2, following the same rules as the slots
        // of setupScreen.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = $changed | ($composer2.changed(iconResId) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(titleResId) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer2.changed(subtitleResId) ? 256 : 128;
        }
        // $dirty2 takes over so that the modifier slot (mask 7168) can be added without changing
        // $dirty.
        int $dirty2 = $dirty;
        if (($default & 8) != 0) {
            $dirty2 |= 3072;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if (($changed & 7168) == 0) {
                $dirty2 |= $composer2.changed(modifier2) ? 2048 : 1024;
            }
        }
        // 1170 is 2+16+128+1024, "same" in all four slots. 5851 also checks bit 0 and each slot's
        // high bit, so the body is skipped only when nothing changed.
        if (($dirty2 & 5851) == 1170 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            Modifier modifier3 = ($default & 8) != 0 ? Modifier.Companion : modifier2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(120556549, $dirty2, -1, "com.opera.cryptobrowser.onboarding.SetupTitleView (SetupScreen.kt:103)");
            }
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.f();
            // Moves the modifier slot from bits 10 to 12 down to bits 1 to 3 and sets 384 for the
            // next slot. The result is passed on to the column's measure policy.
            int i = (($dirty2 >> 9) & 14) | 384;
            $composer2.startReplaceableGroup(-483455358);
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.f();
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, $composer2, (i >> 3) & 112 | (i >> 3) & 14);
            $composer2.startReplaceableGroup(-1323940314);
            Density density = (Density) $composer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = (LayoutDirection) $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized$iv = LayoutKt.materializerOf(modifier3);
            int $composite$iv = ((((i << 3) & 112) << 9) & 7168) | 6;
            if (!($composer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            $composer2.disableReusing();
            // Each value is paired with its ComposeUiNode setter, as in setupScreen, before the
            // modifier is applied to the node.
            Composer updater = Updater.a($composer2);
            Updater.c(updater, columnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.c(updater, density, ComposeUiNode.Companion.getSetDensity());
            Updater.c(updater, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
            Updater.c(updater, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
            $composer2.enableReusing();
            materialized$iv.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, Integer.valueOf(($composite$iv >> 3) & 112));
            $composer2.startReplaceableGroup(2058660585);
            $composer2.startReplaceableGroup(-1163856341);
            if (((($composite$iv >> 9) & 14) & 11) == 2 && $composer2.getSkipping()) {
                $composer2.skipToGroupEnd();
            } else {
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                if (((((i >> 6) & 112) | 6) & 81) == 16 && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                } else {
                    Theme theme = Theme.INSTANCE;
                    // The accent is final because the draw lambda captures it, and the remember
                    // key below is the same color wrapped as a Color.
                    final long accent = theme.getColors($composer2, 8).getAccent();
                    // $dirty2 & 14 forwards iconResId's own slot to the painter lookup.
                    Painter painter = PainterResources_androidKt.painterResource(iconResId, $composer2, $dirty2 & 14);
                    Modifier.Companion companion = Modifier.Companion;
                    Color accentColor = Color.h(accent);
                    // The draw lambda is rebuilt only when the accent color changes, or on first
                    // composition when rememberedValue returns the Empty marker.
                    $composer2.startReplaceableGroup(1157296644);
                    boolean invalid = $composer2.changed(accentColor);
                    Object drawLambda = $composer2.rememberedValue();
                    if (invalid || drawLambda == Composer.Companion.getEmpty()) {
                        // Fills the area behind the icon with the accent color
                        final class DrawBackgroundLambda extends Lambda implements Function1 {
                            DrawBackgroundLambda() {
                                super(1);
                            }

                            public final void draw(DrawScope $this$drawBehind) {
                                // drawBehind supplies the DrawScope receiver. It is checked
                                // against null before use.
                                Intrinsics.checkNotNullParameter($this$drawBehind, "$this$drawBehind");
                                DrawScope.l0($this$drawBehind, accent, 0.0f, 0L, 0.0f, null, null, 0, 126, null);
                            }

                            @Override
                            public Object invoke(Object scope) {
                                draw((DrawScope) scope);
                                return Unit.INSTANCE;
                            }
                        }
                        drawLambda = new DrawBackgroundLambda();
                        $composer2.updateRememberedValue(drawLambda);
                    }
                    $composer2.endReplaceableGroup();
                    // The Image gets a null content description, and the remembered lambda is
                    // attached through drawBehind on a plain modifier.
                    ImageKt.Image(painter, null, DrawModifierKt.drawBehind(companion, (Function1) drawLambda), null, null, 0.0f, null, $composer2, 56, 120);
                    SpacerKt.Spacer(SizeKt.o(companion, Dp.m(24)), $composer2, 6);
                    // ($dirty2 >> 3) & 14 moves titleResId's slot down for the string lookup. The
                    // title uses the theme's headline style.
                    String title = StringResources_androidKt.stringResource(titleResId, $composer2, ($dirty2 >> 3) & 14);
                    TextStyle headline = theme.getTypography($composer2, 8).getHeadline();
                    TextAlign.Companion textAlignCompanion = TextAlign.Companion;
                    TextKt.c(title, null, 0L, 0L, null, null, null, 0L, null, TextAlign.g(textAlignCompanion.a()), 0L, 0, false, 0, null, headline, $composer2, 0, 0, 32254);
                    SpacerKt.Spacer(SizeKt.o(companion, Dp.m(8)), $composer2, 6);
                    // ($dirty2 >> 6) & 14 does the same for subtitleResId. The subtitle uses the
                    // theme's body style, and the title and subtitle get the same text alignment.
                    String subtitle = StringResources_androidKt.stringResource(subtitleResId, $composer2, ($dirty2 >> 6) & 14);
                    TextStyle body = theme.getTypography($composer2, 8).getBody();
                    TextKt.c(subtitle, null, 0L, 0L, null, null, null, 0L, null, TextAlign.g(textAlignCompanion.a()), 0L, 0, false, 0, null, body, $composer2, 0, 0, 32254);
                }
            }
            // These closes mirror, in reverse, the groups and node opened for the column.
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The resolved modifier is kept for the restart lambda, as in setupScreen.
            modifier2 = modifier3;
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        final Modifier restartModifier = modifier2;
        // Recomposes the title view with the same arguments
        final class SetupTitleViewRestart extends Lambda implements Function2 {
            SetupTitleViewRestart() {
                super(2);
            }

            public final void invoke(Composer $composer3, int changed) {
                // Bit 0 is forced through $changed | 1, which makes (5851 & $dirty2) odd so it
                // cannot equal 1170. The restarted call therefore always redraws.
                SetupScreen.setupTitleView(iconResId, titleResId, subtitleResId, restartModifier, $composer3, $changed | 1, $default);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
        endRestartGroup.updateScope(new SetupTitleViewRestart());
    }

    /**
     * Reads the animated value on each call rather than caching it, so the alpha is current on
     * every composition pass.
     */
    private static final float alphaValue(State<Float> state) {
        return state.getValue().floatValue();
    }

    /**
     * Unboxes the animated progress. It is read during composition, so progress changes trigger
     * recomposition.
     */
    private static final float progressValue(State<Float> state) {
        return state.getValue().floatValue();
    }
}
