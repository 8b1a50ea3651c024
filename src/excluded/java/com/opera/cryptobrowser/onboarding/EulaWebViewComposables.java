/*
 * Holds four pre-built composable lambdas for the EULA web view screen. Each is wrapped once by
 * composableLambdaInstance with a fixed key and stored in a static field, so every composition
 * reuses the same instance. Each lambda class is a stateless singleton whose invoke unboxes the
 * Compose arguments and forwards them to its a method. That method either skips through the
 * composer or runs its body between matching trace start and end calls. The fourth lambda composes
 * the web view container with a no-op action and the third lambda as its content.
 */
package com.opera.cryptobrowser.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import c1.t0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import t0.l0_2;

import theme.AppTheme;

public final class EulaWebViewComposables {
    /**
     * Single shared instance; the fourth lambda reads the third lambda through this object's
     * getter rather than from the field directly.
     */
    public static final EulaWebViewComposables INSTANCE = new EulaWebViewComposables();
    /**
     * Each wrapper gets its own integer key, the same one later passed to traceEventStart inside
     * its lambda, and false as the tracked flag; the double cast only adapts the returned type to
     * the declared generic field type.
     */
    public static Function2<Composer, Integer, Unit> eulaWebViewLambda1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1368201484, false, EulaWebViewLambda1.INSTANCE);
    public static Function2<Composer, Integer, Unit> eulaWebViewLambda2 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1788185554, false, EulaWebViewLambda2.INSTANCE);
    /**
     * Uses the three-argument qm.n_2 form instead of Function2, because this content receives an
     * l0_2 value ahead of the composer and flags.
     */
    public static qm.n_2<l0_2, Composer, Integer, Unit> eulaWebViewLambda3 = (qm.n_2<l0_2, Composer, Integer, Unit>) (qm.n_2) ComposableLambdaKt.composableLambdaInstance(-751175597, false, EulaWebViewLambda3.INSTANCE);
    public static Function2<Composer, Integer, Unit> eulaWebViewLambda4 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(707868082, false, EulaWebViewLambda4.INSTANCE);

    public final Function2<Composer, Integer, Unit> getEulaWebViewLambda1() {
        return eulaWebViewLambda1;
    }

    public final Function2<Composer, Integer, Unit> getEulaWebViewLambda2() {
        return eulaWebViewLambda2;
    }

    public final qm.n_2<l0_2, Composer, Integer, Unit> getEulaWebViewLambda3() {
        return eulaWebViewLambda3;
    }

    static final class EulaWebViewLambda1 extends Lambda implements Function2 {
        public static final EulaWebViewLambda1 INSTANCE = new EulaWebViewLambda1();

        EulaWebViewLambda1() {
            super(2);
        }

        // Skips recomposition when the composer reports nothing changed.
        public final void a(Composer composer, int i) {
            // The changed flags are masked with 11, and the body is bypassed only when the result
            // is 2 and the composer is skipping. For example, i = 2 gives 2 & 11 = 2 and may skip,
            // while i = 0 or i = 1 gives a different result and always runs the body.
            if ((i & 11) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1368201484, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$EulaWebViewScreenKt.lambda-1.<anonymous> (EulaWebViewScreen.kt:67)");
                }
                // traceEventEnd is called only when tracing is active, pairing with the
                // conditional start above; both paths then return without touching the composer
                // further.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            // Reached only when the masked flags match and the composer is skipping, so the
            // previously composed group is kept as it is.
            composer.skipToGroupEnd();
        }

        @Override
        public Object invoke(Object o, Object o1) {
            // Unboxes the flags argument through Number; an argument that is not a Number would
            // throw ClassCastException here.
            a((Composer) o, ((Number) o1).intValue());
            return Unit.INSTANCE;
        }
    }

    static final class EulaWebViewLambda2 extends Lambda implements Function2 {
        public static final EulaWebViewLambda2 INSTANCE = new EulaWebViewLambda2();

        EulaWebViewLambda2() {
            super(2);
        }

        public final void a(Composer composer, int i) {
            if ((i & 11) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1788185554, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$EulaWebViewScreenKt.lambda-2.<anonymous> (EulaWebViewScreen.kt:69)");
                }
                // Calls t0_2.b with a value built from e1.a_2.a and d1.a_2.a, the eula string
                // resource resolved through q2.f_2.a with the composer, null, and the current
                // theme's icon tint.
                t0_2.b(e1.a_2.a(d1.a_2.a), q2.f_2.a(StringRes.eula, composer, 0), null, AppTheme.INSTANCE.getColors(composer, 8).getIconTint(), composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }

        @Override
        public Object invoke(Object o, Object o1) {
            a((Composer) o, ((Number) o1).intValue());
            return Unit.INSTANCE;
        }
    }

    static final class EulaWebViewLambda3 extends Lambda implements qm.n_2 {
        public static final EulaWebViewLambda3 INSTANCE = new EulaWebViewLambda3();

        EulaWebViewLambda3() {
            super(3);
        }

        @Override
        public Object N(Object o, Object o1, Object o2) {
            // The first argument is cast to l0_2 before the composer and flags, so callers must
            // supply the arguments in that order.
            a((l0_2) o, (Composer) o1, ((Number) o2).intValue());
            return Unit.INSTANCE;
        }

        public final void a(l0_2 it, Composer composer, int i) {
            // Throws the standard Kotlin null-parameter exception for a null l0_2 argument before
            // any composition work.
            Intrinsics.checkNotNullParameter(it, "it");
            // Uses mask 81 and expected value 16 instead of 11 and 2. For example, i = 16 gives 16
            // & 81 = 16 and may skip, while i = 0 always runs the body.
            if ((i & 81) != 16 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-751175597, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$EulaWebViewScreenKt.lambda-3.<anonymous> (EulaWebViewScreen.kt:89)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }
    }

    static final class EulaWebViewLambda4 extends Lambda implements Function2 {
        public static final EulaWebViewLambda4 INSTANCE = new EulaWebViewLambda4();

        /**
         * No-op callback handed to the container as its action, so invoking that action from this
         * composition has no effect.
         */
        static final class EulaWebViewEmptyAction extends Lambda implements Function0 {
            public static final EulaWebViewEmptyAction INSTANCE = new EulaWebViewEmptyAction();

            EulaWebViewEmptyAction() {
                super(0);
            }

            public final void a() {
            }

            @Override
            public Object invoke() {
                a();
                return Unit.INSTANCE;
            }
        }

        EulaWebViewLambda4() {
            super(2);
        }

        public final void a(Composer composer, int i) {
            if ((i & 11) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(707868082, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$EulaWebViewScreenKt.lambda-4.<anonymous> (EulaWebViewScreen.kt:88)");
                }
                // Composes the container with the no-op action, null as its second argument and
                // the third lambda as content; the third lambda is fetched at composition time,
                // after all static fields are initialised.
                EulaWebViewKt.callEulaWebViewContainer(EulaWebViewEmptyAction.INSTANCE, null, EulaWebViewComposables.INSTANCE.getEulaWebViewLambda3(), composer, 390, 2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }

        @Override
        public Object invoke(Object o, Object o1) {
            a((Composer) o, ((Number) o1).intValue());
            return Unit.INSTANCE;
        }
    }
}
