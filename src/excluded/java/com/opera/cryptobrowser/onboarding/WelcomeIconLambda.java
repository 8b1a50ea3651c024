/*
 * Wraps the welcome screen in a CBSurface whose content is linkButtonLambda from
 * WelcomeScreenComposables, which renders WelcomeScreen with LinkClickLambda. It is stored as
 * welcomeIconLambda under key -500153369.
 */
package com.opera.cryptobrowser.onboarding;

import g1.i_2;
import g1.k_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import rm.r_2;
import app.compose.buttons.CBSurfaceKt;

final class WelcomeIconLambda extends r_2 implements Function2 {
    public static final WelcomeIconLambda INSTANCE = new WelcomeIconLambda();

    public final void renderWelcomeIcon(i_2 composer, int i) {
        if ((i & 11) == 2 && composer.s()) {
            composer.A();
        } else {
            if (k_2.O()) {
                k_2.Z(-500153369, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$WelcomeScreenKt.lambda-3.<anonymous> (WelcomeScreen.kt:175)");
            }
            // The content is read through the getter at render time, so it reflects the static
            // field's value at that moment.
            CBSurfaceKt.CBSurface(null, null, 0L, 0L, null, 0.0F, WelcomeScreenComposables.INSTANCE.getLinkButtonLambda(), composer, 1572864, 63);
            if (k_2.O()) {
                k_2.Y();
            }
        }
    }

    WelcomeIconLambda() {
        super(2);
    }

    @Override
    public Object y0(Object obj, Object obj2) {
        renderWelcomeIcon((i_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
