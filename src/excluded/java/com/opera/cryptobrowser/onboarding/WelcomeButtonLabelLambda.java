/*
 * Renders a button label for a receiver named $this$CBButton, using the result of q2.f_2.a on
 * OnboardingStrings.primaryButtonLabel as the text. WelcomeScreenComposables exposes it as
 * welcomeButtonLambda under key 1366178910.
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

final class WelcomeButtonLabelLambda extends r_2 implements n_2 {
    public static final WelcomeButtonLabelLambda INSTANCE = new WelcomeButtonLabelLambda();

    public final void renderWelcomeButtonLabel(r0_2 buttonScope, i_2 composer, int i) {
        q_2.h(buttonScope, "$this$CBButton");
        // The skip needs i & 81 == 16 and composer.s() true; for example, i = 0 fails the mask and
        // renders whatever composer.s() returns.
        if ((i & 81) == 16 && composer.s()) {
            composer.A();
        } else {
            if (k_2.O()) {
                k_2.Z(1366178910, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$WelcomeScreenKt.lambda-1.<anonymous> (WelcomeScreen.kt:118)");
            }
            // The receiver name matches the Continue label, but here the text comes from q2.f_2.a
            // and an OnboardingStrings entry, not a literal.
            l2_2.c(q2.f_2.a(OnboardingStrings.primaryButtonLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
            if (k_2.O()) {
                k_2.Y();
            }
        }
    }

    WelcomeButtonLabelLambda() {
        super(3);
    }

    @Override
    public Object N(Object obj, Object obj2, Object obj3) {
        renderWelcomeButtonLabel((r0_2) obj, (i_2) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
