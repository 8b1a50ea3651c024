/*
 * Composes the full-screen EULA page. EulaWebViewScreen wires the system back action to onBack and
 * gives EulaWebViewContainer a content lambda that embeds a WebView loading url. The container
 * builds a TopBar lambda around a title and EulaWebViewContainerInnerContent, then passes it with
 * modifier, background colour and content to l1_2.a. Both functions follow one pattern: fold
 * per-parameter change flags into dirty, skip the body when nothing changed, keep callbacks and
 * factories in remembered slots keyed on their inputs, and register a restart lambda that calls
 * the function again with the same arguments.
 */
package com.opera.cryptobrowser.onboarding;

import app.theme.Theme;

import androidx.activity.compose.BackHandlerKt;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import c1.l1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EulaWebViewKt {
    /**
     * changed carries the caller's per-parameter flags. defaults has one bit per argument, and bit
     * 4 means modifier falls back to Modifier.Companion. url and onBack must be non-null.
     */
    public static final void EulaWebViewScreen(String url, Function0<Unit> onBack, Modifier modifier, Composer parent, int changed, int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        Composer composer = parent.startRestartGroup(-1750380138);
        // Each parameter owns three bits of dirty: url bits 1-3 (mask 14), onBack bits 4-6 (112)
        // and modifier bits 7-9 (896). When the caller left a slot empty, composer.changed picks
        // the "different" value (4, 32, 256) or the "same" value (2, 16, 128).
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer.changed(url) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composer.changed(onBack) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        // Skip when no argument changed and the composer allows skipping.
        if ((dirty & 731) == 146 && composer.getSkipping()) {
            // Mask 731 tests bit 0 plus the low and high bit of each slot, and 146 is 2|16|128.
            // Example: changed 0 with all three arguments equal to last time gives dirty 146, so
            // the body is skipped. A new url gives 148, and 148 & 731 is 144, so the body runs.
            composer.skipToGroupEnd();
        } else {
            if ((defaults & 4) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1750380138, dirty, -1, "com.opera.cryptobrowser.onboarding.EulaWebViewScreen (EulaWebViewScreen.kt:30)");
            }
            // onBack is wrapped in BackCallback once and reused until composer.changed reports a
            // different onBack, so BackHandler keeps a stable callback.
            composer.startReplaceableGroup(1157296644);
            boolean onBackChanged = composer.changed(onBack);
            Object backCallback = composer.rememberedValue();
            if (onBackChanged || backCallback == Composer.Companion.getEmpty()) {
                final class BackCallback extends Lambda implements Function0 {
                    BackCallback() {
                        super(0);
                    }

                    public final void handleBack() {
                        onBack.invoke();
                    }

                    @Override
                    public Object invoke() {
                        handleBack();
                        return Unit.INSTANCE;
                    }
                }
                backCallback = new BackCallback();
                composer.updateRememberedValue(backCallback);
            }
            composer.endReplaceableGroup();
            // Enabled is fixed at true, so while this screen is composed the system back action
            // runs onBack.
            BackHandlerKt.BackHandler(true, (Function0) backCallback, composer, 6, 0);
            final class WebViewContent extends Lambda implements Function3 {
                /**
                 * Content lambda: it remembers a WebViewFactory for url and hands it to
                 * AndroidView.
                 */
                public final void invoke(PaddingValues it, Composer innerComposer, int innerChanged) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    if ((innerChanged & 81) == 16 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-232218859, innerChanged, -1, "com.opera.cryptobrowser.onboarding.EulaWebViewScreen.<anonymous> (EulaWebViewScreen.kt:38)");
                        }
                        String pageUrl = url;
                        innerComposer.startReplaceableGroup(1157296644);
                        boolean urlChanged = innerComposer.changed(pageUrl);
                        Object factory = innerComposer.rememberedValue();
                        // A new factory is created only when url changes or nothing is remembered
                        // yet. An unchanged url reuses the same factory instance across
                        // recompositions.
                        if (urlChanged || factory == Composer.Companion.getEmpty()) {
                            factory = new WebViewFactory(pageUrl);
                            innerComposer.updateRememberedValue(factory);
                        }
                        innerComposer.endReplaceableGroup();
                        AndroidView_androidKt.AndroidView((Function1) factory, null, null, innerComposer, 0, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                WebViewContent() {
                    super(3);
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    invoke((PaddingValues) o, (Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The flags are re-based for the container. dirty >> 3 moves onBack's bits 4-6 to bits
            // 1-3 and modifier's bits 7-9 to bits 4-6. The value 384 fills the content slot so it
            // passes the container's skip test (bit 7 set, bit 9 clear).
            EulaWebViewContainer(onBack, modifier, (Function3) ComposableLambdaKt.composableLambda(composer, -232218859, true, new WebViewContent()), composer, ((dirty >> 3) & 14) | 384 | ((dirty >> 3) & 112), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Java local classes may capture only effectively final locals, and modifier may have been
        // reassigned above, so the restart lambda captures this final copy.
        Modifier restartModifier = modifier;
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Recompose with the same arguments when this scope is invalidated.
            final class RestartScreen extends Lambda implements Function2 {
                RestartScreen() {
                    super(2);
                }

                public final void invoke(Composer innerComposer, int innerChanged) {
                    // changed | 1 sets bit 0, which mask 731 includes. dirty & 731 can then never
                    // equal 146, so a restarted call always runs its body.
                    EulaWebViewKt.EulaWebViewScreen(url, onBack, restartModifier, innerComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartScreen());
        }
    }

    /**
     * Receives onBack in bits 1-3, modifier in bits 4-6 and content in bits 7-9 of changed.
     * defaults bit 2 selects the default modifier.
     */
    private static final void EulaWebViewContainer(Function0<Unit> onBack, Modifier modifier, Function3<? super PaddingValues, ? super Composer, ? super Integer, Unit> content, Composer parent, int changed, int defaults) {
        int dirty = changed;
        Composer composer = parent.startRestartGroup(-439774261);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer.changed(onBack) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composer.changed(content) ? 256 : 128;
        }
        if ((dirty & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if ((defaults & 2) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-439774261, dirty, -1, "com.opera.cryptobrowser.onboarding.EulaWebViewContainer (EulaWebViewScreen.kt:57)");
            }
            long backgroundColor = Theme.INSTANCE.getColors(composer, 8).getBackground();
            // dirty is reassigned above, so TopBar captures this effectively final copy instead.
            int capturedDirty = dirty;
            final class TopBar extends Lambda implements Function2 {
                public final void invoke(Composer innerComposer, int innerChanged) {
                    if ((innerChanged & 11) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1607766448, innerChanged, -1, "com.opera.cryptobrowser.onboarding.EulaWebViewContainer.<anonymous> (EulaWebViewScreen.kt:65)");
                        }
                        // Passes the title and a composable lambda wrapping
                        // EulaWebViewContainerInnerContent (built from onBack) to c1.e_2.c. It
                        // also passes the theme background and h3.g_2.m(0).
                        c1.e_2.c(ComposableSingletons$EulaWebViewScreenKt.INSTANCE.getTitle(), null, (Function2) ComposableLambdaKt.composableLambda(innerComposer, 20067914, true, new EulaWebViewContainerInnerContent(onBack, capturedDirty)), null,
                                Theme.INSTANCE.getColors(innerComposer, 8).getBackground(), 0L, h3.g_2.m(0), innerComposer, 1573254, 42);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                TopBar() {
                    super(2);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // First flag word: (dirty >> 3) & 14 moves modifier's bits 4-6 into bits 1-3, combined
            // with 384. Second word: (dirty << 15) & 29360128 moves content's bits 7-9 to bits
            // 22-24. Example: a content slot of 128 becomes 4194304.
            l1_2.a(modifier, null, (Function2) ComposableLambdaKt.composableLambda(composer, -1607766448, true, new TopBar()), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, backgroundColor, 0L, content, composer, ((dirty >> 3) & 14) | 384, (dirty << 15) & 29360128, 98298);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = modifier;
            final class RestartContainer extends Lambda implements Function2 {
                RestartContainer() {
                    super(2);
                }

                public final void invoke(Composer innerComposer, int innerChanged) {
                    // Restarts through callEulaWebViewContainer with changed | 1, which reuses the
                    // same arguments and forces the body to run past the 731 skip test.
                    EulaWebViewKt.callEulaWebViewContainer(onBack, restartModifier, content, innerComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartContainer());
        }
    }

    /**
     * Public entry that forwards its arguments unchanged to the private EulaWebViewContainer.
     * RestartContainer calls through it.
     */
    public static final void callEulaWebViewContainer(Function0 onBack, Modifier modifier, Function3 content, Composer composer, int changed, int defaults) {
        EulaWebViewContainer(onBack, modifier, content, composer, changed, defaults);
    }
}
