/*
 * Renders the onboarding button row through OnboardingScreenKt.showOnboardingButtons with the
 * primary label, EmptyActionLambda as the first action, null as the second, and a modifier from
 * j0_2.i with 16. IconLambda draws it inside a CBSurface through textButtonLambda.
 */
package com.opera.cryptobrowser.onboarding;

import g1.i_2;
import g1.k_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import rm.r_2;
import t0.j0_2;

final class TextButtonLambda extends r_2 implements Function2 {
    public static final TextButtonLambda INSTANCE = new TextButtonLambda();

    public final void renderTextButton(i_2 composer, int i) {
        if ((i & 11) == 2 && composer.s()) {
            composer.A();
        } else {
            if (k_2.O()) {
                k_2.Z(-1534625195, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$OnboardingScreenKt.lambda-3.<anonymous> (OnboardingScreen.kt:214)");
            }
            OnboardingScreenKt.showOnboardingButtons(false, OnboardingStrings.primaryButtonLabel, EmptyActionLambda.INSTANCE, null, j0_2.i(s1.g_2.w, h3.g_2.m(16)), composer, 28038, 0);
            if (k_2.O()) {
                k_2.Y();
            }
        }
    }

    TextButtonLambda() {
        super(2);
    }

    /**
     * Unlike the sibling classes, this class overrides invoke, which only forwards to y0, so both
     * entry points render the same way.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        return y0(obj, obj2);
    }

    public Object y0(Object obj, Object obj2) {
        renderTextButton((i_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
