/*
 * Renders a button label for a receiver named $this$CBTextButton, using the result of q2.f_2.a on
 * OnboardingStrings.textButtonLabel as the text. SetupScreenComposables exposes it as
 * textButtonLambda under key -1155126925.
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

final class SetupTextButtonLabelLambda extends r_2 implements n_2 {
    public static final SetupTextButtonLabelLambda INSTANCE = new SetupTextButtonLabelLambda();

    public final void renderSetupTextButtonLabel(r0_2 buttonScope, i_2 composer, int i) {
        q_2.h(buttonScope, "$this$CBTextButton");
        if ((i & 81) == 16 && composer.s()) {
            composer.A();
        } else {
            if (k_2.O()) {
                k_2.Z(-1155126925, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$SetupScreenKt.lambda-1.<anonymous> (SetupScreen.kt:77)");
            }
            // This call passes 0 where the Continue and outlined labels pass 1, and it ends with
            // 0, 0, 65534 where they end with 3072, 57342. The welcome label passes the same
            // values as this one.
            l2_2.c(q2.f_2.a(OnboardingStrings.textButtonLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
            if (k_2.O()) {
                k_2.Y();
            }
        }
    }

    SetupTextButtonLabelLambda() {
        super(3);
    }

    @Override
    public Object N(Object obj, Object obj2, Object obj3) {
        renderSetupTextButtonLabel((r0_2) obj, (i_2) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
