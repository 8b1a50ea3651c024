/*
 * Wraps the dialog button row in a CBSurface, using getDialogButtonLambda() from
 * OnboardingScreenComposables as the content. Drawing this therefore draws DialogButtonLambda,
 * with its dismiss and confirm actions, inside the surface. It is stored as trailingIconLambda
 * under key 13346953.
 */
package com.opera.cryptobrowser.onboarding;

import g1.i_2;
import g1.k_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import rm.r_2;
import app.compose.buttons.CBSurfaceKt;

final class TrailingIconLambda extends r_2 implements Function2 {
    public static final TrailingIconLambda INSTANCE = new TrailingIconLambda();

    public final void renderTrailingIcon(i_2 composer, int i) {
        // The skip happens only when i & 11 is 2 and composer.s() is true; for example, i = 0
        // gives 0 and always renders.
        if ((i & 11) == 2 && composer.s()) {
            composer.A();
        } else {
            if (k_2.O()) {
                k_2.Z(13346953, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$OnboardingScreenKt.lambda-6.<anonymous> (OnboardingScreen.kt:229)");
            }
            CBSurfaceKt.CBSurface(null, null, 0L, 0L, null, 0.0F, OnboardingScreenComposables.INSTANCE.getDialogButtonLambda(), composer, 1572864, 63);
            if (k_2.O()) {
                k_2.Y();
            }
        }
    }

    TrailingIconLambda() {
        super(2);
    }

    @Override
    public Object y0(Object obj, Object obj2) {
        renderTrailingIcon((i_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
