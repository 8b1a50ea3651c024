/*
 * Defines three button composables that share one rendering path. CBButton resolves any parameters
 * the caller left at their defaults. It reads the content colour, background colour and elevation
 * for the enabled state and passes them to SurfaceKt.b together with a chain of nested composable
 * lambdas. The first lambda provides the content colour as LocalContentColor, the second provides
 * the style's text style, and ButtonRowContent builds a padded row node and invokes the caller's
 * content inside it. CBOutlinedButton and CBTextButton fill in their own defaults, including an
 * enabled-dependent border for the outlined variant, remap their flag words and delegate to
 * CBButton with no parameter left defaulted.
 */
package app.compose.buttons;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import app.theme.Theme;

import c1.ButtonColors;
import c1.ButtonElevation;
import c1.ContentColorKt;
import c1.SurfaceKt;
import c1.TextKt;

import g1.Applier;
import g1.ComposablesKt;
import g1.Composer;
import g1.ComposerKt;
import g1.CompositionLocalKt;
import g1.ProvidedValue;
import g1.ScopeUpdateScope;
import g1.SkippableUpdater;
import g1.State;
import g1.Updater;

import h3.Density;
import h3.Dp;
import h3.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l2.LayoutKt;
import l2.MeasurePolicy;

import n1.ComposableLambdaKt;
import n2.ComposeUiNode;

import q0.BorderStroke;

import qm.Function3;

import rm.Intrinsics;

import s0.InteractionSourceKt;
import s0.MutableInteractionSource;

import s1.Alignment;
import s1.Modifier;

import t0.Arrangement;
import t0.PaddingKt;
import t0.RowKt;
import t0.RowScope;
import t0.RowScopeInstance;

import x1.Color;
import x1.Shape;

public final class ButtonComponents {
    /**
     * Accepts a raw State so the content-colour provider lambda can read through it; the read
     * happens each time that lambda runs, not when CBButton captured the State.
     */
    public static final long readColor(State state) {
        return readStateColor(state);
    }

    /**
     * Calls getValue() on every invocation, so no colour is cached here; the result is the long
     * that Color.v() returns for the current value.
     */
    private static final long readStateColor(State<Color> state) {
        return state.getValue().v();
    }

    /**
     * i holds a three-bit change group per parameter starting at bit 1 (onClick in mask 14,
     * modifier in 112, and so on up to content in 1879048192), and bit 0 is set on a restart. i2
     * has one bit per parameter in declaration order, 1 for onClick through 512 for content,
     * marking those the caller left at their defaults.
     */
    public static final void CBButton(final Function0<Unit> onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, ButtonElevation elevation, Shape shape, BorderStroke border, ButtonColors colors, ButtonStyle buttonStyle, final Function3<? super RowScope, ? super Composer, ? super Integer, Unit> content, Composer composer, final int i, final int i2) {
        int i3 = i;
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(content, "content");
        // Restart group keyed -1556999002; both the skip branch and the compose branch fall
        // through to endRestartGroup, which must pair with this call.
        Composer composerStartRestartGroup = composer.startRestartGroup(-1556999002);
        // Each parameter's group is filled the same way. A defaulted parameter sets the group to 6
        // (for onClick, i | 6), and an explicit group from the caller is kept. A zero group is
        // resolved by composer.changed, giving 4 when the value differs from last time and 2 when
        // it matches.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (composerStartRestartGroup.changed(onClick) ? 4 : 2) | i;
        }
        int i13 = i2 & 2;
        if (i13 != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        int i14 = i2 & 4;
        if (i14 != 0) {
            i3 |= 384;
        } else if ((i & 896) == 0) {
            i3 |= composerStartRestartGroup.changed(enabled) ? 256 : 128;
        }
        int i15 = i2 & 8;
        if (i15 != 0) {
            i3 |= 3072;
        } else if ((i & 7168) == 0) {
            i3 |= composerStartRestartGroup.changed(interactionSource) ? 2048 : 1024;
        }
        int i16 = i2 & 16;
        if (i16 != 0) {
            i3 |= 24576;
        } else if ((57344 & i) == 0) {
            i3 |= composerStartRestartGroup.changed(elevation) ? 16384 : 8192;
        }
        // shape, colors and buttonStyle never get the defaulted value 6 because their defaults are
        // read from the theme during composition; when defaulted they take the 'same' value here
        // and are cleared to zero further down once the default is computed.
        if ((458752 & i) == 0) {
            i3 |= (i2 & 32) == 0 && composerStartRestartGroup.changed(shape) ? 131072 : 65536;
        }
        int i17 = i2 & 64;
        if (i17 != 0) {
            i3 |= 1572864;
        } else if ((3670016 & i) == 0) {
            i3 |= composerStartRestartGroup.changed(border) ? 1048576 : 524288;
        }
        if ((29360128 & i) == 0) {
            i3 |= (i2 & 128) == 0 && composerStartRestartGroup.changed(colors) ? 8388608 : 4194304;
        }
        if ((234881024 & i) == 0) {
            i3 |= (i2 & 256) == 0 && composerStartRestartGroup.changed(buttonStyle) ? 67108864 : 33554432;
        }
        if ((i2 & 512) != 0) {
            i3 |= 805306368;
        } else if ((i & 1879048192) == 0) {
            i3 |= composerStartRestartGroup.changed(content) ? 536870912 : 268435456;
        }
        // 1533916891 keeps bit 0 and the lowest and highest bit of each three-bit group, and
        // 306783378 requires bit 0 clear and, in every group, the lowest bit set and the highest
        // clear. Values 2 (same) and 6 (defaulted) pass, while 4 (changed) or 0 fails, as does any
        // call with bit 0 set. So the body is skipped only when nothing changed and the composer
        // allows skipping.
        if ((1533916891 & i3) == 306783378 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            composerStartRestartGroup.startDefaults();
            // On a restart (bit 0) with defaults still valid, the defaults group is skipped and
            // the values captured by the restart lambda, already resolved, are used as they are;
            // the three theme-derived groups are still cleared so the flags match the first pass.
            if ((i & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                if ((i2 & 32) != 0) {
                    i3 &= -458753;
                }
                if ((i2 & 128) != 0) {
                    i3 &= -29360129;
                }
                if ((i2 & 256) != 0) {
                    i3 &= -234881025;
                }
            } else {
                // First composition, or defaults invalidated: each parameter whose i2 bit is set
                // is replaced here.
                if (i13 != 0) {
                    modifier = Modifier.Companion;
                }
                if (i14 != 0) {
                    enabled = true;
                }
                if (i15 != 0) {
                    // Remembered under key -492369756: created on the first pass only, then
                    // returned by rememberedValue on later passes, so the same
                    // MutableInteractionSource instance survives recomposition.
                    composerStartRestartGroup.startReplaceableGroup(-492369756);
                    Object object = composerStartRestartGroup.rememberedValue();
                    if (object == Composer.Companion.getEmpty()) {
                        object = InteractionSourceKt.MutableInteractionSource();
                        composerStartRestartGroup.updateRememberedValue(object);
                    }
                    composerStartRestartGroup.endReplaceableGroup();
                    interactionSource = (MutableInteractionSource) object;
                }
                if (i16 != 0) {
                    elevation = null;
                }
                if ((i2 & 32) != 0) {
                    // ANDing with -458753, the complement of 458752, zeroes shape's group, marking
                    // its change state unknown for the callees.
                    shape = Theme.INSTANCE.getShapes(composerStartRestartGroup, 6).getButton();
                    i3 &= -458753;
                }
                if (i17 != 0) {
                    border = null;
                }
                if ((i2 & 128) != 0) {
                    // The final 15 sets all four default bits of filledButtonColors, so the four
                    // 0L arguments are ignored and every colour comes from the theme.
                    colors = ButtonDefaults.defaults.filledButtonColors(0L, 0L, 0L, 0L, composerStartRestartGroup, 24576, 15);
                    i3 &= -29360129;
                }
                if ((i2 & 256) != 0) {
                    buttonStyle = ButtonStyle.INSTANCE.getDefault(composerStartRestartGroup, 6);
                    i3 &= -234881025;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1556999002, i3, -1, "com.example.common.compose.components.CBButton (Button.kt:52)");
            }
            // Flag words for the colour calls: i9 moves enabled's group from bits 7-9 down to bits
            // 1-3 as i10, and i11 adds colors' group from bits 22-24 shifted right by 18 into bits
            // 4-6. For example, a changed colors value sets 8388608 in i3, which becomes 32 in
            // i11.
            int i9 = i3 >> 6;
            int i10 = i9 & 14;
            int i11 = ((i3 >> 18) & 112) | i10;
            // The content colour is kept as a State for the provider lambda to read later, while
            // the background colour is unwrapped at once into a long for SurfaceKt.b.
            State<Color> stateContentColor = colors.contentColor(enabled, composerStartRestartGroup, i11);
            long packedValue = colors.backgroundColor(enabled, composerStartRestartGroup, i11).getValue().v();
            long j = Color.l(readStateColor(stateContentColor), 1.0f, 0.0f, 0.0f, 0.0f, 14, null);
            State<Dp> stateElevation = null;
            // Only an explicit elevation is queried; its flags carry enabled in bits 1-3,
            // interactionSource from i3 bits 10-12 and elevation from bits 13-15, both shifted
            // right by 6.
            if (elevation != null) {
                stateElevation = elevation.elevation(enabled, interactionSource, composerStartRestartGroup, i10 | (i9 & 112) | (i9 & 896));
            }
            // stateElevation stays null when no elevation was given, so Dp.m(0) is used instead.
            float elevationValue = stateElevation != null ? stateElevation.getValue().s() : Dp.m(0);
            // Effectively final copies so the anonymous lambda classes below can capture them;
            // changedFlags carries the fully resolved i3 into ButtonRowContent.
            final State<Color> colorState = stateContentColor;
            final ButtonStyle buttonStyle3 = buttonStyle;
            final int changedFlags = i3;
            // Every resolved argument plus the derived colours and elevation goes to SurfaceKt.b
            // with the content lambda keyed -720138323. The flag word after the lambda re-packs
            // i3's groups into the slots SurfaceKt.b takes and sets the lambda slot to 6 through
            // 805306368.
            SurfaceKt.b(onClick, modifier, enabled, shape, packedValue, j, border, elevationValue, interactionSource, ComposableLambdaKt.composableLambda(composerStartRestartGroup, -720138323, true, new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer num) {
                    invoke(composer2, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int i22) {
                    // (i22 & 11) == 2 holds only when bits 0 and 3 are clear and bit 1 is set, the
                    // same 'not forced, unchanged' pattern as the outer skip test; the lambda body
                    // is then skipped.
                    if ((i22 & 11) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-720138323, i22, -1, "com.example.common.compose.components.CBButton.<anonymous> (Button.kt:75)");
                    }
                    final State<Color> state3 = colorState;
                    final ButtonStyle buttonStyle4 = buttonStyle3;
                    final Function3<? super RowScope, ? super Composer, ? super Integer, Unit> composableFunction3 = content;
                    final int i23 = changedFlags;
                    // The content colour, read through readColor inside this lambda, is provided
                    // as LocalContentColor for everything composed within; the inner lambda is
                    // keyed 1379533933.
                    CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{ContentColorKt.getLocalContentColor().provides(Color.o(ButtonComponents.readColor(state3)))}, ComposableLambdaKt.composableLambda(composer2, 1379533933, true, new Function2<Composer, Integer, Unit>() {
                        @Override
                        public Unit invoke(Composer composer3, Integer num) {
                            invoke(composer3, num.intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(Composer composer3, int i24) {
                            if ((i24 & 11) == 2 && composer3.getSkipping()) {
                                composer3.skipToGroupEnd();
                                return;
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(1379533933, i24, -1, "com.example.common.compose.components.CBButton.<anonymous>.<anonymous> (Button.kt:76)");
                            }
                            // buttonStyle's text style is provided around the row content; flag 48
                            // sets the lambda argument's group to 6.
                            TextKt.ProvideTextStyle(buttonStyle4.getTextStyle(), ComposableLambdaKt.composableLambda(composer3, -1801507938, true, new ButtonRowContent(buttonStyle4, composableFunction3, i23)), composer3, 48);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }

                        // Lays out the button content in a padded row.
                        final class ButtonRowContent implements Function2<Composer, Integer, Unit> {
                            /**
                             * Caller content, narrowed from the wildcard type so invoke can be
                             * called with RowScopeInstance and a Composer.
                             */
                            final Function3<RowScope, Composer, Integer, Unit> content;
                            /**
                             * CBButton's resolved i3; only content's group at bits 28-30 is read
                             * from it.
                             */
                            final int changed;
                            final ButtonStyle style;

                            @SuppressWarnings("unchecked")
                            ButtonRowContent(ButtonStyle buttonStyle, Function3<? super RowScope, ? super Composer, ? super Integer, Unit> composableFunction3, int i) {
                                this.style = buttonStyle;
                                this.content = (Function3<RowScope, Composer, Integer, Unit>) composableFunction3;
                                this.changed = i;
                            }

                            @Override
                            public Unit invoke(Composer composer, Integer num) {
                                invoke(composer, num.intValue());
                                return Unit.INSTANCE;
                            }

                            public final void invoke(Composer composer, int i) {
                                if ((i & 11) == 2 && composer.getSkipping()) {
                                    composer.skipToGroupEnd();
                                    return;
                                }
                                if (ComposerKt.isTraceInProgress()) {
                                    ComposerKt.traceEventStart(-1801507938, i, -1, "com.example.common.compose.components.CBButton.<anonymous>.<anonymous>.<anonymous> (Button.kt:77)");
                                }
                                // The style's content padding becomes the row node's modifier, so
                                // it sits between the surface and the content.
                                Modifier modifierPadding = PaddingKt.padding(Modifier.Companion, this.style.getContentPadding());
                                Arrangement.Horizontal arrangement = Arrangement.INSTANCE.b();
                                Alignment.Vertical alignment = Alignment.Companion.h();
                                Function3<RowScope, Composer, Integer, Unit> composableFunction3 = this.content;
                                // i1 moves content's group from bits 28-30 down to bits 10-12 and
                                // adds 432, which sets the groups at bits 4-6 and 7-9 to 6 for the
                                // arrangement and alignment; bits 1-3 stay zero.
                                int i1 = ((this.changed >> 18) & 7168) | 432;
                                composer.startReplaceableGroup(693286680);
                                // Shifting right by 3 lines the arrangement group up with mask 14
                                // and the alignment group with 112 for rowMeasurePolicy.
                                int i2 = i1 >> 3;
                                MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, alignment, composer, (i2 & 112) | (i2 & 14));
                                composer.startReplaceableGroup(-1323940314);
                                // Density, layout direction and view configuration are read from
                                // composition locals and each is paired with its ComposeUiNode
                                // setter below.
                                Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
                                LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                                ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                                ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
                                Function0<ComposeUiNode> constructor = companion2.getConstructor();
                                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> function3MaterializerOf = LayoutKt.materializerOf(modifierPadding);
                                // With i1's lowest group zero, this evaluates to 6.
                                int i3 = ((((i1 << 3) & 112) << 9) & 7168) | 6;
                                // Node work needs a composer whose applier is an Applier;
                                // otherwise ComposablesKt.invalidApplier is called first.
                                if (!(composer.getApplier() instanceof Applier)) {
                                    ComposablesKt.invalidApplier();
                                }
                                // While inserting, a new ComposeUiNode is built from the
                                // constructor; on later passes the node already at this position
                                // is used, and endNode below closes it.
                                composer.startReusableNode();
                                if (composer.getInserting()) {
                                    composer.createNode(constructor);
                                } else {
                                    composer.useNode();
                                }
                                // Reuse is disabled while the measure policy and locals are
                                // written to the node and re-enabled before the modifier is
                                // materialized.
                                composer.disableReusing();
                                Composer updaterComposer = Updater.a(composer);
                                Updater.c(updaterComposer, measurePolicyRowMeasurePolicy, companion2.getSetMeasurePolicy());
                                Updater.c(updaterComposer, density, companion2.getSetDensity());
                                Updater.c(updaterComposer, layoutDirection, companion2.getSetLayoutDirection());
                                Updater.c(updaterComposer, viewConfiguration, companion2.getSetViewConfiguration());
                                composer.enableReusing();
                                // Applies the padded modifier to the node through the materializer
                                // that LayoutKt.materializerOf built from it.
                                function3MaterializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, Integer.valueOf((i3 >> 3) & 112));
                                // The two groups opened here are closed below, then the node and
                                // then the groups 693286680 and -1323940314, in reverse order of
                                // opening; dropping any end call unbalances the composer.
                                composer.startReplaceableGroup(2058660585);
                                composer.startReplaceableGroup(-678309503);
                                if ((((i3 >> 9) & 14) & 11) == 2 && composer.getSkipping()) {
                                    composer.skipToGroupEnd();
                                } else {
                                    // Content is invoked with RowScopeInstance as receiver; its
                                    // flags move content's group from i1 bits 10-12 to bits 4-6
                                    // and set the receiver group to 6.
                                    composableFunction3.invoke(RowScopeInstance.INSTANCE, composer, Integer.valueOf(((i1 >> 6) & 112) | 6));
                                }
                                composer.endReplaceableGroup();
                                composer.endReplaceableGroup();
                                composer.endNode();
                                composer.endReplaceableGroup();
                                composer.endReplaceableGroup();
                                if (ComposerKt.isTraceInProgress()) {
                                    ComposerKt.traceEventEnd();
                                }
                            }
                        }
                    }), composer2, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }), composerStartRestartGroup, (i9 & 7168) | ((i3 & 14) | 805306368 | (i3 & 112) | (i3 & 896)) | (i3 & 3670016) | ((i3 << 15) & 234881024), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope gets a lambda that repeats this call when the composer re-runs it.
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the resolved values rather than the caller's originals, so a restart reuses
            // the same defaults.
            final Modifier modifier2 = modifier;
            final boolean z2 = enabled;
            final MutableInteractionSource mutableInteractionSource = interactionSource;
            final ButtonElevation buttonElevation = elevation;
            final Shape shape2 = shape;
            final BorderStroke borderStroke2 = border;
            final ButtonColors buttonColors = colors;
            final ButtonStyle buttonStyle4 = buttonStyle;
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer num) {
                    invoke(composer2, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int i22) {
                    // i | 1 sets the restart bit: the skip test fails, the body recomposes, and
                    // the defaults group is skipped unless invalid; i2 is passed on unchanged.
                    ButtonComponents.CBButton(onClick, modifier2, z2, mutableInteractionSource, buttonElevation, shape2, borderStroke2, buttonColors, buttonStyle4, content, composer2, i | 1, i2);
                }
            });
        }
    }

    /**
     * Outlined variant without a border parameter, so its i2 bits run from 2 for modifier through
     * 128 for buttonStyle, and its groups after shape sit one slot lower than CBButton's. Defaults
     * are resolved here inside a replaceable group keyed 610401190, not a restart group.
     */
    public static final void CBOutlinedButton(Function0<Unit> onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, ButtonElevation elevation, Shape shape, ButtonColors colors, ButtonStyle buttonStyle, Function3<? super RowScope, ? super Composer, ? super Integer, Unit> content, Composer composer, int i, int i2) {
        BorderStroke outlinedBorderEnabled;
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(content, "content");
        composer.startReplaceableGroup(610401190);
        Modifier companion = (i2 & 2) != 0 ? Modifier.Companion : modifier;
        if ((i2 & 4) != 0) {
            enabled = true;
        }
        if ((i2 & 8) != 0) {
            composer.startReplaceableGroup(-492369756);
            Object object = composer.rememberedValue();
            if (object == Composer.Companion.getEmpty()) {
                object = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(object);
            }
            composer.endReplaceableGroup();
            interactionSource = (MutableInteractionSource) object;
        }
        if ((i2 & 16) != 0) {
            elevation = null;
        }
        if ((i2 & 32) != 0) {
            shape = Theme.INSTANCE.getShapes(composer, 6).getButton();
        }
        if ((i2 & 64) != 0) {
            colors = ButtonDefaults.defaults.outlinedButtonColors(0L, 0L, 0L, 0L, composer, 24576, 15);
        }
        ButtonStyle style = (i2 & 128) != 0 ? ButtonStyle.INSTANCE.getDefault(composer, 6) : buttonStyle;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(610401190, i, -1, "com.example.common.compose.components.CBOutlinedButton (Button.kt:99)");
        }
        // The border depends only on enabled; each branch has its own group key, so the two
        // borders occupy distinct groups.
        if (enabled) {
            composer.startReplaceableGroup(1787903700);
            outlinedBorderEnabled = ButtonDefaults.defaults.getOutlinedBorderEnabled(composer, 6);
        } else {
            composer.startReplaceableGroup(1787903744);
            outlinedBorderEnabled = ButtonDefaults.defaults.getOutlinedBorderDisabled(composer, 6);
        }
        composer.endReplaceableGroup();
        // The first six groups (onClick to shape) keep their bits, while colors, buttonStyle and
        // content move up one group via i << 3 to clear CBButton's border slot. That slot stays
        // zero, so CBButton compares the border itself. For example, colors' group at 3670016
        // becomes 29360128. i2 is 0 because every argument is now explicit.
        int i3 = i << 3;
        CBButton(onClick, companion, enabled, interactionSource, elevation, shape, outlinedBorderEnabled, colors, style, content, composer, (i & 14) | (i & 112) | (i & 896) | (i & 7168) | (57344 & i) | (458752 & i) | (29360128 & i3) | (234881024 & i3) | (1879048192 & i3), 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
    }

    /**
     * Takes the same parameters and flag layout as CBButton. It resolves defaults locally, with
     * textButtonColors and a null border, then forwards all ten change groups unchanged with i2 =
     * 0.
     */
    public static final void CBTextButton(Function0<Unit> onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, ButtonElevation elevation, Shape shape, BorderStroke border, ButtonColors colors, ButtonStyle buttonStyle, Function3<? super RowScope, ? super Composer, ? super Integer, Unit> content, Composer composer, int i, int i2) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(content, "content");
        composer.startReplaceableGroup(1468331315);
        Modifier companion = (i2 & 2) != 0 ? Modifier.Companion : modifier;
        boolean z = (i2 & 4) != 0 ? true : enabled;
        MutableInteractionSource mutableInteractionSource;
        if ((i2 & 8) != 0) {
            composer.startReplaceableGroup(-492369756);
            Object object = composer.rememberedValue();
            if (object == Composer.Companion.getEmpty()) {
                object = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(object);
            }
            composer.endReplaceableGroup();
            mutableInteractionSource = (MutableInteractionSource) object;
        } else {
            mutableInteractionSource = interactionSource;
        }
        ButtonElevation buttonElevation = (i2 & 16) != 0 ? null : elevation;
        Shape shape2 = (i2 & 32) != 0 ? Theme.INSTANCE.getShapes(composer, 6).getButton() : shape;
        BorderStroke border2 = (i2 & 64) != 0 ? null : border;
        ButtonColors buttonColors = (i2 & 128) != 0 ? ButtonDefaults.defaults.textButtonColors(0L, 0L, 0L, 0L, composer, 24576, 15) : colors;
        ButtonStyle buttonStyle2 = (i2 & 256) != 0 ? ButtonStyle.INSTANCE.getDefault(composer, 6) : buttonStyle;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1468331315, i, -1, "com.example.common.compose.components.CBTextButton (Button.kt:131)");
        }
        CBButton(onClick, companion, z, mutableInteractionSource, buttonElevation, shape2, border2, buttonColors, buttonStyle2, content, composer, (i & 14) | (i & 112) | (i & 896) | (i & 7168) | (57344 & i) | (458752 & i) | (3670016 & i) | (29360128 & i) | (234881024 & i) | (i & 1879048192), 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
    }
}
