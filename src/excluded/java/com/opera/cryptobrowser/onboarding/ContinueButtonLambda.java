/*
 * Renders a button label for a receiver named $this$CBButton: one l2_2.c text call with the fixed
 * string "Continue". SetupScreenComposables wraps the single shared INSTANCE under key 160256748,
 * the same key this class passes to k_2.Z.
 */
package com.opera.cryptobrowser.onboarding;

import c1.l2_2;
import g1.i_2;
import g1.k_2;
import kotlin.Unit;
import qm.n_2;
import rm.q_2;
import rm.r_2;
import t0.r0_2;

final class ContinueButtonLambda extends r_2 implements n_2 {
    public static final ContinueButtonLambda INSTANCE = new ContinueButtonLambda();

    public final void renderContinueButton(r0_2 buttonScope, i_2 composer, int i) {
        q_2.h(buttonScope, "$this$CBButton");
        if ((i & 81) == 16 && composer.s()) {
            composer.A();
        } else {
            if (k_2.O()) {
                k_2.Z(160256748, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$SetupScreenKt.lambda-2.<anonymous> (SetupScreen.kt:167)");
            }
            // Unlike the other label lambdas, this text is a literal and is not produced by
            // q2.f_2.a from an OnboardingStrings entry.
            l2_2.c("Continue", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, null, null, composer, 6, 3072, 57342);
            if (k_2.O()) {
                k_2.Y();
            }
        }
    }

    ContinueButtonLambda() {
        super(3);
    }

    @Override
    public Object N(Object obj, Object obj2, Object obj3) {
        renderContinueButton((r0_2) obj, (i_2) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
