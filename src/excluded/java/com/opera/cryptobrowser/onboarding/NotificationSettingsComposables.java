/*
 * Defines three Compose lambdas for the notification settings screen as static singletons, each
 * keyed by an integer. The first is a button label, the second is a screen instance with fixed
 * switch values, and the third is a surface that hosts that screen. The label lambda emits one
 * text built from StringRes.gotIt. The screen lambda calls NotificationSettingsScreen with
 * constant booleans and with callbacks that discard their input, so none of its toggles changes
 * any state here. The surface lambda fetches the screen lambda through its getter at composition
 * time and passes it to CBSurface as content, so composing the third lambda also composes the
 * second.
 */
package com.opera.cryptobrowser.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import c1.l2_2;

import app.compose.buttons.CBSurfaceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import t0.r0_2;

public final class NotificationSettingsComposables {
    public static final NotificationSettingsComposables INSTANCE = new NotificationSettingsComposables();
    /**
     * Three-argument lambda taking an r0_2 scope, the composer and the change flags.
     */
    public static qm.n_2<r0_2, Composer, Integer, Unit> notificationSettingsLambda1 = (qm.n_2<r0_2, Composer, Integer, Unit>) (qm.n_2) ComposableLambdaKt.composableLambdaInstance(1251123979, false, NotificationSettingsLambda1.INSTANCE);
    public static Function2<Composer, Integer, Unit> notificationSettingsLambda2 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-574364750, false, NotificationSettingsLambda2.INSTANCE);
    public static Function2<Composer, Integer, Unit> notificationSettingsLambda3 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1330906037, false, NotificationSettingsLambda3.INSTANCE);

    /**
     * The getters return the live static fields, so NotificationSettingsLambda3 picks up any
     * replacement of notificationSettingsLambda2 the next time it composes.
     */
    public final qm.n_2<r0_2, Composer, Integer, Unit> getNotificationSettingsLambda1() {
        return notificationSettingsLambda1;
    }

    public final Function2<Composer, Integer, Unit> getNotificationSettingsLambda2() {
        return notificationSettingsLambda2;
    }

    static final class NotificationSettingsLambda1 extends Lambda implements qm.n_2 {
        public static final NotificationSettingsLambda1 INSTANCE = new NotificationSettingsLambda1();

        NotificationSettingsLambda1() {
            super(3);
        }

        @Override
        public Object N(Object o, Object o1, Object o2) {
            a((r0_2) o, (Composer) o1, ((Number) o2).intValue());
            return Unit.INSTANCE;
        }

        // Skips recomposition when the composer reports nothing changed.
        public final void a(r0_2 scope, Composer composer, int i) {
            // A null scope fails here, and the failure names the parameter "$this$CBButton".
            Intrinsics.checkNotNullParameter(scope, "$this$CBButton");
            // Uses mask 81 and skip value 16: i = 16 may skip, and i = 48 also may, because 48 &
            // 81 = 16 and the 32 bit lies outside the mask.
            if ((i & 81) != 16 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1251123979, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$NotificationSettingsScreenKt.lambda-1.<anonymous> (NotificationSettingsScreen.kt:97)");
                }
                // Resolves StringRes.gotIt with the current composer and passes it as the first
                // argument to l2_2.c; every other argument is null, zero or false.
                l2_2.c(q2.f_2.a(StringRes.gotIt, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }
    }

    static final class NotificationSettingsLambda2 extends Lambda implements Function2 {
        public static final NotificationSettingsLambda2 INSTANCE = new NotificationSettingsLambda2();

        /**
         * Toggle callback that ignores its Boolean; invoke casts the argument to Boolean and
         * unboxes it, so a null argument throws NullPointerException.
         */
        static final class NotificationSettingsToggle1 extends Lambda implements Function1 {
            public static final NotificationSettingsToggle1 INSTANCE = new NotificationSettingsToggle1();

            public final void a(boolean z) {
            }

            @Override
            public Object invoke(Object o) {
                a((Boolean) o);
                return Unit.INSTANCE;
            }

            NotificationSettingsToggle1() {
                super(1);
            }
        }

        /**
         * Same no-op shape as the first toggle but a distinct singleton; the five toggles are
         * paired in order with the five switch values passed below.
         */
        static final class NotificationSettingsToggle2 extends Lambda implements Function1 {
            public static final NotificationSettingsToggle2 INSTANCE = new NotificationSettingsToggle2();

            public final void a(boolean z) {
            }

            @Override
            public Object invoke(Object o) {
                a((Boolean) o);
                return Unit.INSTANCE;
            }

            NotificationSettingsToggle2() {
                super(1);
            }
        }

        static final class NotificationSettingsToggle3 extends Lambda implements Function1 {
            public static final NotificationSettingsToggle3 INSTANCE = new NotificationSettingsToggle3();

            public final void a(boolean z) {
            }

            @Override
            public Object invoke(Object o) {
                a((Boolean) o);
                return Unit.INSTANCE;
            }

            NotificationSettingsToggle3() {
                super(1);
            }
        }

        static final class NotificationSettingsToggle4 extends Lambda implements Function1 {
            public static final NotificationSettingsToggle4 INSTANCE = new NotificationSettingsToggle4();

            public final void a(boolean z) {
            }

            @Override
            public Object invoke(Object o) {
                a((Boolean) o);
                return Unit.INSTANCE;
            }

            NotificationSettingsToggle4() {
                super(1);
            }
        }

        static final class NotificationSettingsToggle5 extends Lambda implements Function1 {
            public static final NotificationSettingsToggle5 INSTANCE = new NotificationSettingsToggle5();

            public final void a(boolean z) {
            }

            @Override
            public Object invoke(Object o) {
                a((Boolean) o);
                return Unit.INSTANCE;
            }

            NotificationSettingsToggle5() {
                super(1);
            }
        }

        /**
         * No-op action passed right after the fifth value and toggle pair.
         */
        static final class NotificationSettingsEmptyAction extends Lambda implements Function0 {
            public static final NotificationSettingsEmptyAction INSTANCE = new NotificationSettingsEmptyAction();

            public final void a() {
            }

            @Override
            public Object invoke() {
                a();
                return Unit.INSTANCE;
            }

            NotificationSettingsEmptyAction() {
                super(0);
            }
        }

        NotificationSettingsLambda2() {
            super(2);
        }

        public final void a(Composer composer, int i) {
            // With i = 2 and getSkipping() true, the screen call below is not made, so the screen
            // is rebuilt only when the change flags or the composer require it.
            if ((i & 11) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-574364750, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$NotificationSettingsScreenKt.lambda-2.<anonymous> (NotificationSettingsScreen.kt:120)");
                }
                // Passes the values true, true, true, false and true, each followed by its no-op
                // toggle, then the no-op action and null; because no toggle records a new value,
                // these inputs stay the same on every later composition.
                NotificationSettingsKt.NotificationSettingsScreen(true, NotificationSettingsToggle1.INSTANCE, true, NotificationSettingsToggle2.INSTANCE, true, NotificationSettingsToggle3.INSTANCE, false, NotificationSettingsToggle4.INSTANCE, true, NotificationSettingsToggle5.INSTANCE, NotificationSettingsEmptyAction.INSTANCE, null, composer, 920350134, 6, 2048);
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

    /**
     * Wraps the screen lambda in a CBSurface.
     */
    static final class NotificationSettingsLambda3 extends Lambda implements Function2 {
        public static final NotificationSettingsLambda3 INSTANCE = new NotificationSettingsLambda3();

        public final void a(Composer composer, int i) {
            if ((i & 11) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1330906037, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$NotificationSettingsScreenKt.lambda-3.<anonymous> (NotificationSettingsScreen.kt:119)");
                }
                // Passes null, zeros and 0.0F for CBSurface's leading parameters and uses the
                // screen lambda, read through the getter each time, as its content.
                CBSurfaceKt.CBSurface(null, null, 0L, 0L, null, 0.0F, NotificationSettingsComposables.INSTANCE.getNotificationSettingsLambda2(), composer, 1572864, 63);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }

        NotificationSettingsLambda3() {
            super(2);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            // Unboxes the change flags through Number: null throws NullPointerException, and a
            // non-Number throws ClassCastException.
            a((Composer) o, ((Number) o1).intValue());
            return Unit.INSTANCE;
        }
    }
}
