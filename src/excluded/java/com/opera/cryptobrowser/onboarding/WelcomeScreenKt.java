/*
 * Builds the onboarding screen around one shared, nullable string state. WelcomeScreen keeps that
 * state and drives two animated panes from opposite conditions on it: WelcomeContent while it is
 * null, and EulaWebViewScreen with the stored string otherwise. Clicking a linked phrase in the
 * license text sends that link's URL through onUrlClick into the state, and the web view's close
 * action writes null back. licenseAgreement and addLink build the linked text, and the accept
 * button calls onAccept directly. Each composable hands a restart lambda to the scope from
 * current.w() that calls it again with the same arguments.
 */
package com.opera.cryptobrowser.onboarding;

import androidx.compose.ui.platform.ViewConfiguration;

import c1.TextKt;

import app.compose.buttons.ButtonComponents;

import g1.MutableState;
import g1.ScopeUpdateScope;
import g1.SkippableUpdater;
import g1.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l2.LayoutKt;
import l2.MeasurePolicy;

import q0.ImageKt;
import q0.ScrollKt;

import t0.PaddingKt;
import t0.SizeKt;

import t2.SpanStyle;

import app.theme.Theme;

import x1.ColorFilter;

import y2.FontWeight;

public final class WelcomeScreenKt {
    /**
     * Public forwarder to the private WelcomeContent that passes every argument through unchanged.
     * The welcome pane in WelcomeScreen and the restart lambda of WelcomeContent both call in
     * through it.
     */
    public static final void showWelcomeContent(Function0 onAccept, Function1 onUrlClick, s1.Modifier modifier, g1.Composer composer, int changed, int defaultBits) {
        WelcomeContent(onAccept, onUrlClick, modifier, composer, changed, defaultBits);
    }

    /**
     * changed and defaultBits pack per-parameter flags. Bit 1 of defaultBits marks onAccept as
     * defaulted and bit 2 marks modifier, and the slots of changed under masks 14 and 112 carry
     * the matching change status.
     */
    public static final void WelcomeScreen(Function0<Unit> onAccept, s1.Modifier modifier, g1.Composer composer, int changed, int defaultBits) {
        s1.Modifier actualModifier;
        rm.Intrinsics.h(onAccept, "onAccept");
        g1.Composer current = composer.p(1674568715);
        // Fills the onAccept slot of dirty: 6 when it is defaulted, otherwise 4 or 2 according to
        // current.O(onAccept), but only when the caller left that slot at 0.
        int dirty = changed;
        if ((defaultBits & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 14) == 0) {
            dirty |= current.O(onAccept) ? 4 : 2;
        }
        // The real default, s1.Modifier.w, is substituted only inside the branch that builds the
        // layout. Until then actualModifier holds whatever the caller passed.
        int modifierDefault = defaultBits & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
            actualModifier = modifier;
        } else if ((changed & 112) == 0) {
            actualModifier = modifier;
            dirty |= current.O(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        int dirtyFinal = dirty;
        // Mask 91 covers bits 0, 1, 3, 4 and 6. If current.O returned false for both parameters,
        // dirty is 2 | 16 = 18, and when current.s() is also true the body is skipped through
        // current.A(). If O returned true for onAccept, dirty is 4 | 16, which masks to 16, so the
        // body runs. Restarts pass changed | 1, and because bit 0 is in the mask while 18 lacks
        // it, a restart never matches.
        if ((dirtyFinal & 91) != 18 || !current.s()) {
            if (modifierDefault != 0) {
                actualModifier = s1.Modifier.w;
            }
            if (g1.ComposerKt.O()) {
                g1.ComposerKt.Z(1674568715, dirtyFinal, -1, "com.opera.cryptobrowser.onboarding.WelcomeScreen (WelcomeScreen.kt:47)");
            }
            // Holds the link URL to show; while it is null the welcome content is shown.
            MutableState errorState = p1.RememberSaveableKt.b(new Object[0], null, null, DefaultStringStateFactory.INSTANCE, current, 3080, 6);
            // Moves the modifier slot (mask 112) down into mask 0xe, so dirty bits 48, 32 and 16
            // become 6, 4 and 2.
            int modifierChanged = dirtyFinal >> 3 & 0xe;
            current.e(733328855);
            s1.Alignment boxAlignment = s1.Alignment.a.m();
            int shiftedChanged = modifierChanged >> 3;
            MeasurePolicy boxPolicy = t0.BoxKt.h(boxAlignment, false, current, shiftedChanged & 0x70 | shiftedChanged & 0xe);
            current.e(-1323940314);
            // These three values go to Updater.c below, each paired with its own nodeCompanion
            // accessor, after boxPolicy has been set.
            h3.Density density = current.N(androidx.compose.ui.platform.CompositionLocalsKt.e());
            h3.LayoutDirection layoutDirection = current.N(androidx.compose.ui.platform.CompositionLocalsKt.j());
            ViewConfiguration viewConfiguration = current.N(androidx.compose.ui.platform.CompositionLocalsKt.n());
            n2.ComposeUiNode.Companion nodeCompanion = n2.ComposeUiNode.s;
            Function0<n2.ComposeUiNode> nodeFactory = nodeCompanion.a();
            qm.Function3<SkippableUpdater<n2.ComposeUiNode>, g1.Composer, Integer, Unit> content = LayoutKt.b(actualModifier);
            int layoutChanged = (modifierChanged << 3 & 0x70) << 9 & 0x1c00 | 6;
            if (!(current.u() instanceof g1.Applier)) {
                g1.ComposablesKt.c();
            }
            current.r();
            // current.m() decides whether nodeFactory is handed to current.x or current.F() is
            // called. Either way, the same Updater.c calls run afterwards.
            if (current.m()) {
                current.x(nodeFactory);
            } else {
                current.F();
            }
            current.t();
            g1.Composer updater = Updater.a(current);
            Updater.c(updater, boxPolicy, nodeCompanion.d());
            Updater.c(updater, density, nodeCompanion.b());
            Updater.c(updater, layoutDirection, nodeCompanion.c());
            Updater.c(updater, viewConfiguration, nodeCompanion.f());
            current.h();
            content.N(SkippableUpdater.a(SkippableUpdater.b(current)), current, layoutChanged >> 3 & 0x70);
            current.e(2058660585);
            current.e(-2137368960);
            if ((layoutChanged >> 9 & 0xe & 0xb) == 2 && current.s()) {
                current.A();
            } else {
                t0.BoxScopeInstance boxScope = t0.BoxScopeInstance.a;
                if (((modifierChanged >> 6 & 0x70 | 6) & 0x51) == 16 && current.s()) {
                    current.A();
                } else {
                    // showContent and the flag for the second pane come from the same state
                    // object, so they are always opposite. Null selects the welcome pane and any
                    // non-null string selects the web view pane.
                    boolean showContent = readErrorMessage(errorState) == null;
                    // The negated offsets here pair with the unnegated ones given to the web view
                    // pane, so the two panes slide in opposite directions.
                    n0.EnterTransition contentEnter = n0.EnterExitTransitionKt.D(null, NegativeEnterOffset.INSTANCE, 1, null);
                    n0.ExitTransition contentExit = n0.EnterExitTransitionKt.I(null, NegativeExitOffset.INSTANCE, 1, null);
                    final class WelcomeContentBody extends rm.Lambda implements qm.Function3 {
                        /**
                         * Body of the welcome pane. It forwards onAccept and a cached
                         * SetTextLambda bound to the shared state into WelcomeContent.
                         */
                        public final void content(n0.AnimatedVisibilityScope AnimatedVisibility, g1.Composer innerComposer, int innerChanged) {
                            rm.Intrinsics.h(AnimatedVisibility, "$this$AnimatedVisibility");
                            if (g1.ComposerKt.O()) {
                                g1.ComposerKt.Z(65830125, innerChanged, -1, "com.opera.cryptobrowser.onboarding.WelcomeScreen.<anonymous>.<anonymous> (WelcomeScreen.kt:58)");
                            }
                            Function0<Unit> acceptAction = onAccept;
                            MutableState<String> state = errorState;
                            innerComposer.e(1157296644);
                            boolean invalid = innerComposer.O(state);
                            Object onUrlClick = innerComposer.f();
                            // A new SetTextLambda is created and handed to innerComposer.G only
                            // when O(state) is true or f() returns the g1.Composer.a.a() marker.
                            // Otherwise the object returned by f() is passed on.
                            if (invalid || onUrlClick == g1.Composer.a.a()) {
                                onUrlClick = new SetTextLambda(state);
                                innerComposer.G(onUrlClick);
                            }
                            innerComposer.K();
                            // Passes a null modifier with defaultBits 4, which marks the modifier
                            // as defaulted, so WelcomeContent substitutes s1.Modifier.w.
                            // dirtyFinal & 14 forwards only the onAccept slot.
                            WelcomeScreenKt.showWelcomeContent(acceptAction, (Function1) onUrlClick, null, innerComposer, dirtyFinal & 14, 4);
                            if (g1.ComposerKt.O()) {
                                g1.ComposerKt.Y();
                            }
                        }

                        WelcomeContentBody() {
                            super(3);
                        }

                        @Override
                        public Object N(Object obj, Object obj2, Object obj3) {
                            content((n0.AnimatedVisibilityScope) obj, (g1.Composer) obj2, ((Number) obj3).intValue());
                            return Unit.a;
                        }
                    }
                    n1.ComposableLambda contentBody = n1.ComposableLambdaKt.b(current, 65830125, true, new WelcomeContentBody());
                    // Second name for the same state object, captured by EulaWebViewBody.
                    MutableState webViewState = errorState;
                    n0.AnimatedVisibilityKt.c(showContent, null, contentEnter, contentExit, null, (qm.Function3) contentBody, current, 200064, 18);
                    final class EulaWebViewBody extends rm.Lambda implements qm.Function3 {
                        /**
                         * Body of the web view pane. It shows the stored string and gets a cached
                         * ClearTextLambda as its close action; the null that action writes turns
                         * this pane's flag off and showContent back on.
                         */
                        public final void content(n0.AnimatedVisibilityScope AnimatedVisibility, g1.Composer innerComposer, int innerChanged) {
                            rm.Intrinsics.h(AnimatedVisibility, "$this$AnimatedVisibility");
                            if (g1.ComposerKt.O()) {
                                g1.ComposerKt.Z(-970595370, innerChanged, -1, "com.opera.cryptobrowser.onboarding.WelcomeScreen.<anonymous>.<anonymous> (WelcomeScreen.kt:65)");
                            }
                            String message = WelcomeScreenKt.getErrorMessage(webViewState);
                            // Guards the null case so EulaWebViewScreen always receives a non-null
                            // string.
                            if (message == null) {
                                message = "";
                            }
                            MutableState<String> state = webViewState;
                            innerComposer.e(1157296644);
                            boolean invalid = innerComposer.O(state);
                            Object onClose = innerComposer.f();
                            // Same caching rule as in the welcome pane: a new ClearTextLambda is
                            // created only when O(state) is true or f() returns the marker.
                            if (invalid || onClose == g1.Composer.a.a()) {
                                onClose = new ClearTextLambda(state);
                                innerComposer.G(onClose);
                            }
                            innerComposer.K();
                            EulaWebViewKt.EulaWebViewScreen(message, (Function0) onClose, null, innerComposer, 0, 4);
                            if (g1.ComposerKt.O()) {
                                g1.ComposerKt.Y();
                            }
                        }

                        EulaWebViewBody() {
                            super(3);
                        }

                        @Override
                        public Object N(Object obj, Object obj2, Object obj3) {
                            content((n0.AnimatedVisibilityScope) obj, (g1.Composer) obj2, ((Number) obj3).intValue());
                            return Unit.a;
                        }
                    }
                    // Shows the web view pane exactly when the state holds a string, and uses the
                    // unnegated offsets for both enter and exit.
                    n0.AnimatedVisibilityKt.c(readErrorMessage(webViewState) != null, null, n0.EnterExitTransitionKt.D(null, PositiveEnterOffset.INSTANCE, 1, null), n0.EnterExitTransitionKt.I(null, PositiveExitOffset.INSTANCE, 1, null), null, (qm.Function3) n1.ComposableLambdaKt.b(current, -970595370, true, new EulaWebViewBody()), current, 200064, 18);
                }
            }
            current.K();
            current.K();
            current.L();
            current.K();
            current.K();
            if (g1.ComposerKt.O()) {
                g1.ComposerKt.Y();
            }
        } else {
            current.A();
        }
        // current.w() may return null, and then no restart is registered. Otherwise
        // RestartWelcomeScreen is passed to scope.a and calls WelcomeScreen again with the same
        // onAccept and defaultBits, the resolved modifier, and changed | 1.
        ScopeUpdateScope scope = current.w();
        if (scope != null) {
            // Captures the resolved modifier, which is s1.Modifier.w when it was defaulted.
            s1.Modifier restartModifier = actualModifier;
            final class RestartWelcomeScreen extends rm.Lambda implements Function2 {
                RestartWelcomeScreen() {
                    super(2);
                }

                public final void content(g1.Composer restartComposer, int force) {
                    WelcomeScreenKt.WelcomeScreen(onAccept, restartModifier, restartComposer, changed | 1, defaultBits);
                }

                @Override
                public Object y0(Object obj, Object obj2) {
                    content((g1.Composer) obj, ((Number) obj2).intValue());
                    return Unit.a;
                }
            }
            scope.a(new RestartWelcomeScreen());
        }
    }

    /**
     * Lays out the welcome pane as a scrolling column with spacers, the app icon, title and body
     * text, the clickable license text and the accept button. changed holds three slots: onAccept
     * under mask 14, onUrlClick under 112 and modifier under 896. defaultBits 1, 2 and 4 mark the
     * same parameters as defaulted.
     */
    private static final void WelcomeContent(Function0<Unit> onAccept, Function1<? super String, Unit> onUrlClick, s1.Modifier modifier, g1.Composer composer, int changed, int defaultBits) {
        s1.Modifier actualModifier;
        g1.Composer current = composer.p(432985689);
        int dirty = changed;
        // Each slot gets its "defaulted" value (6, 48, 384) or a current.O result (4 or 2, 32 or
        // 16, 256 or 128), but only when the caller left that slot at 0.
        if ((defaultBits & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 14) == 0) {
            dirty |= current.O(onAccept) ? 4 : 2;
        }
        if ((defaultBits & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= current.O(onUrlClick) ? 32 : 16;
        }
        int modifierDefault = defaultBits & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
            actualModifier = modifier;
        } else if ((changed & 896) == 0) {
            actualModifier = modifier;
            dirty |= current.O(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // Mask 731 covers bits 0, 1, 3, 4, 6, 7 and 9, and 146 is 2 | 16 | 128, the value when O
        // returned false for all three parameters. The defaulted values mask to the same bits: 6
        // gives 2, 48 gives 16 and 384 gives 128, so an all-default call can also be skipped
        // through current.A() when current.s() is true. A restart's changed | 1 keeps bit 0 set
        // and always runs the body.
        if ((dirty & 731) != 146 || !current.s()) {
            if (modifierDefault != 0) {
                actualModifier = s1.Modifier.w;
            }
            if (g1.ComposerKt.O()) {
                g1.ComposerKt.Z(432985689, dirty, -1, "com.opera.cryptobrowser.onboarding.WelcomeContent (WelcomeScreen.kt:72)");
            }
            // The modifier chain is applied in this order: padding of 24 and 16 dp on the caller's
            // modifier, then SizeKt.l, then ScrollKt.d with a state from ScrollKt.a.
            s1.Modifier scrollModifier = ScrollKt.d(SizeKt.l(PaddingKt.j(actualModifier, h3.Dp.m(24), h3.Dp.m(16)), 0.0f, 1, null), ScrollKt.a(0, current, 0, 1), false, null, false, 14, null);
            s1.Alignment.Horizontal horizontalAlignment = s1.Alignment.a.f();
            current.e(-483455358);
            MeasurePolicy columnPolicy = t0.ColumnKt.a(t0.Arrangement.a.f(), horizontalAlignment, current, 48);
            current.e(-1323940314);
            h3.Density density = current.N(androidx.compose.ui.platform.CompositionLocalsKt.e());
            h3.LayoutDirection layoutDirection = current.N(androidx.compose.ui.platform.CompositionLocalsKt.j());
            ViewConfiguration viewConfiguration = current.N(androidx.compose.ui.platform.CompositionLocalsKt.n());
            n2.ComposeUiNode.Companion nodeCompanion = n2.ComposeUiNode.s;
            Function0<n2.ComposeUiNode> nodeFactory = nodeCompanion.a();
            qm.Function3<SkippableUpdater<n2.ComposeUiNode>, g1.Composer, Integer, Unit> content = LayoutKt.b(scrollModifier);
            if (!(current.u() instanceof g1.Applier)) {
                g1.ComposablesKt.c();
            }
            current.r();
            if (current.m()) {
                current.x(nodeFactory);
            } else {
                current.F();
            }
            current.t();
            g1.Composer updater = Updater.a(current);
            Updater.c(updater, columnPolicy, nodeCompanion.d());
            Updater.c(updater, density, nodeCompanion.b());
            Updater.c(updater, layoutDirection, nodeCompanion.c());
            Updater.c(updater, viewConfiguration, nodeCompanion.f());
            current.h();
            content.N(SkippableUpdater.a(SkippableUpdater.b(current)), current, 0);
            current.e(2058660585);
            current.e(-1163856341);
            t0.ColumnScopeInstance columnScope = t0.ColumnScopeInstance.a;
            s1.Modifier.Companion modifierCompanion = s1.Modifier.w;
            // Fixed-size spacers of 100, 24, 8 and 32 dp separate the items, and one more spacer
            // comes from ColumnScope.c with 1.0f before the license text.
            t0.SpacerKt.a(SizeKt.o(modifierCompanion, h3.Dp.m(100)), current, 6);
            // The icon gets a ColorFilter built from the theme accent color, the same accent that
            // addLink uses for link spans.
            ImageKt.a(app.resources2.PainterResources_androidKt.d(Drawables.appIcon, current, 0), "App icon", null, null, null, 0.0f, ColorFilter.Companion.b(ColorFilter.b, Theme.INSTANCE.getColors(current, 8).getAccent(), 0, 2, null), current, 56, 60);
            t0.SpacerKt.a(SizeKt.o(modifierCompanion, h3.Dp.m(24)), current, 6);
            s1.Modifier titleModifier = SizeKt.n(modifierCompanion, 0.0f, 1, null);
            String title = app.resources2.StringResources_androidKt.a(Strings.welcomeTitle, current, 0);
            t2.TextStyle titleStyle = Theme.INSTANCE.getTypography(current, 8).getTitle();
            e3.TextAlign.Companion textAlignCompanion = e3.TextAlign.b;
            TextKt.c(title, titleModifier, 0L, 0L, null, null, null, 0L, null, e3.TextAlign.g(textAlignCompanion.a()), 0L, 0, false, 0, null, titleStyle, current, 48, 0, 32252);
            t0.SpacerKt.a(SizeKt.o(modifierCompanion, h3.Dp.m(8)), current, 6);
            TextKt.c(app.resources2.StringResources_androidKt.a(Strings.welcomeText, current, 0), SizeKt.n(modifierCompanion, 0.0f, 1, null), 0L, 0L, null, null, null, 0L, null, e3.TextAlign.g(textAlignCompanion.a()), 0L, 0, false, 0, null, Theme.INSTANCE.getTypography(current, 8).getBody(), current, 48, 0, 32252);
            t0.SpacerKt.a(t0.ColumnScope.c(columnScope, modifierCompanion, 1.0f, false, 2, null), current, 0);
            // Built before the click handler, because OnLicenseTextClick captures this text and
            // looks its annotations up.
            final t2.AnnotatedString licenseAgreement = licenseAgreement(current, 0);
            s1.Modifier licenseModifier = SizeKt.n(modifierCompanion, 0.0f, 1, null);
            // Copies the caption style, replacing its color with the secondary text color and
            // setting the same text alignment as the title and body.
            t2.TextStyle licenseStyle = t2.TextStyle.c(Theme.INSTANCE.getTypography(current, 8).getCaption(), Theme.INSTANCE.getColors(current, 8).getSecondaryText(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, e3.TextAlign.g(textAlignCompanion.a()), null, 0L, null, 245758, null);
            current.e(511388516);
            // Uses | rather than ||, so current.O runs for both the text and onUrlClick. The
            // handler is rebuilt when either reports true or f() returns the marker; otherwise the
            // stored object is reused.
            boolean invalid = current.O(licenseAgreement) | current.O(onUrlClick);
            Object onLicenseClick = current.f();
            if (invalid || onLicenseClick == g1.Composer.a.a()) {
                // Opens the URL annotated at the clicked character, if any.
                final class OnLicenseTextClick extends rm.Lambda implements Function1 {
                    /**
                     * Gets an int offset and passes it as both ends of the "URL" lookup in
                     * licenseAgreement.f. When CollectionsKt.W picks a non-null item, its e()
                     * value goes to onUrlClick, which in WelcomeScreen writes it into the shared
                     * state.
                     */
                    public final void accept(int range) {
                        t2.AnnotatedString.Range<String> annotation = (t2.AnnotatedString.Range<String>) kotlin.collections.CollectionsKt.W(licenseAgreement.f("URL", range, range));
                        if (annotation != null) {
                            onUrlClick.invoke(annotation.e());
                        }
                    }

                    OnLicenseTextClick() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        accept(((Number) obj).intValue());
                        return Unit.a;
                    }
                }
                onLicenseClick = new OnLicenseTextClick();
                current.G(onLicenseClick);
            }
            current.K();
            // The handler from above is the text's click callback, so text clicks only reach
            // onUrlClick through it.
            a1.ClickableTextKt.a(licenseAgreement, licenseModifier, licenseStyle, false, 0, 0, null, (Function1) onLicenseClick, current, 48, 120);
            t0.SpacerKt.a(SizeKt.o(modifierCompanion, h3.Dp.m(32)), current, 6);
            // The button's click action is onAccept itself; dirty & 14 forwards its change bits
            // combined with the constant flags.
            ButtonComponents.CBButton(onAccept, SizeKt.n(modifierCompanion, 0.0f, 1, null), false, null, null, null, null, null, null, ComposableSingletons$WelcomeScreenKt.INSTANCE.getLambda$1908863078$ui_googleplayRelease(), current, (dirty & 14) | 805306416, 508);
            current.K();
            current.K();
            current.L();
            current.K();
            current.K();
            if (g1.ComposerKt.O()) {
                g1.ComposerKt.Y();
            }
        } else {
            current.A();
        }
        // Registers RestartWelcomeContent the same way WelcomeScreen registers its restart. It
        // goes back in through showWelcomeContent with changed | 1, the original defaultBits and
        // the resolved modifier.
        ScopeUpdateScope scope = current.w();
        if (scope != null) {
            s1.Modifier restartModifier = actualModifier;
            final class RestartWelcomeContent extends rm.Lambda implements Function2 {
                RestartWelcomeContent() {
                    super(2);
                }

                public final void content(g1.Composer restartComposer, int force) {
                    WelcomeScreenKt.showWelcomeContent(onAccept, onUrlClick, restartModifier, restartComposer, changed | 1, defaultBits);
                }

                @Override
                public Object y0(Object obj, Object obj2) {
                    content((g1.Composer) obj, ((Number) obj2).intValue());
                    return Unit.a;
                }
            }
            scope.a(new RestartWelcomeContent());
        }
    }

    /**
     * Public accessors over the private read and write helpers. EulaWebViewBody reads through
     * getErrorMessage, while ClearTextLambda and SetTextLambda write through setErrorMessage.
     */
    public static final String getErrorMessage(MutableState errorState) {
        return readErrorMessage(errorState);
    }

    public static final void setErrorMessage(MutableState errorState, String str) {
        writeErrorMessage(errorState, str);
    }

    /**
     * Both panes' visibility flags and the string shown in the web view come from this read.
     */
    private static final String readErrorMessage(MutableState<String> errorState) {
        return errorState.getValue();
    }

    private static final void writeErrorMessage(MutableState<String> errorState, String str) {
        errorState.setValue(str);
    }

    /**
     * Formats Strings.licenseAgreementText with the eula, terms and privacy labels as arguments.
     * It then applies addLink once per label, each with its own URL, so every label in the result
     * carries a "URL" annotation and the accent style.
     */
    private static final t2.AnnotatedString licenseAgreement(g1.Composer composer, int changed) {
        composer.e(-1045430540);
        if (g1.ComposerKt.O()) {
            g1.ComposerKt.Z(-1045430540, changed, -1, "com.opera.cryptobrowser.onboarding.licenseAgreement (WelcomeScreen.kt:125)");
        }
        String eula = app.resources2.StringResources_androidKt.a(Strings.eula, composer, 0);
        String terms = app.resources2.StringResources_androidKt.a(Strings.termsOfService, composer, 0);
        String privacy = app.resources2.StringResources_androidKt.a(Strings.privacyPolicy, composer, 0);
        // The addLink calls are nested: the eula result feeds the terms call, and that result
        // feeds the privacy call. Each step builds a new AnnotatedString from the previous one.
        t2.AnnotatedString agreement = addLink(addLink(addLink(new t2.AnnotatedString(app.resources2.StringResources_androidKt.b(Strings.licenseAgreementText, new Object[]{eula, terms, privacy}, composer, 64), null, null, 6, null), eula, "https://www.browser.example/eula/mobile", composer, 384), terms, "https://www.browser.example/terms", composer, 384), privacy, "https://www.browser.example/privacy", composer, 384);
        if (g1.ComposerKt.O()) {
            g1.ComposerKt.Y();
        }
        composer.K();
        return agreement;
    }

    // Marks the first occurrence of link in text with a "URL" annotation and the link style.
    private static final t2.AnnotatedString addLink(t2.AnnotatedString text, String link, String url, g1.Composer composer, int changed) {
        composer.e(-2076773001);
        if (g1.ComposerKt.O()) {
            g1.ComposerKt.Z(-2076773001, changed, -1, "com.opera.cryptobrowser.onboarding.addLink (WelcomeScreen.kt:149)");
        }
        // end is start plus the label length, so the range covers the label exactly. For example,
        // a five-character label found at 20 gets both the annotation and the span over 20 to 25.
        int start = kotlin.text.StringsKt.W(text.g(), link, 0, false, 6, null);
        int end = link.length() + start;
        // builder.a and builder.c use the same start and end, so the range that click lookups
        // match is exactly the range drawn in the accent style.
        t2.AnnotatedString.Builder builder = new t2.AnnotatedString.Builder(text);
        builder.a("URL", url, start, end);
        builder.c(new SpanStyle(Theme.INSTANCE.getColors(composer, 8).getAccent(), 0L, FontWeight.Y.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, 16378, null), start, end);
        t2.AnnotatedString linked = builder.j();
        if (g1.ComposerKt.O()) {
            g1.ComposerKt.Y();
        }
        composer.K();
        return linked;
    }
}
