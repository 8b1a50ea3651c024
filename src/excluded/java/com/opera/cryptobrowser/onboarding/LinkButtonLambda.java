/*
 * Renders WelcomeScreenKt.WelcomeScreen with LinkClickLambda as its first argument.
 * WelcomeScreenComposables holds it as linkButtonLambda, and WelcomeIconLambda places it as
 * CBSurface content, so it appears nested inside that surface.
 */
package com.opera.cryptobrowser.onboarding;

import g1.i_2;
import g1.k_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import rm.r_2;

final class LinkButtonLambda extends r_2 implements Function2 {
    public static final LinkButtonLambda INSTANCE = new LinkButtonLambda();

    LinkButtonLambda() {
        super(2);
    }

    public final void renderLinkButton(i_2 composer, int i) {
        // Rendering is replaced by composer.A() only when i & 11 equals 2 and composer.s() returns
        // true.
        if ((i & 11) == 2 && composer.s()) {
            composer.A();
        } else {
            if (k_2.O()) {
                k_2.Z(-131750364, i, -1, "com.opera.cryptobrowser.onboarding.ComposableSingletons$WelcomeScreenKt.lambda-2.<anonymous> (WelcomeScreen.kt:176)");
            }
            WelcomeScreenKt.WelcomeScreen(LinkClickLambda.INSTANCE, null, composer, 6, 2);
            if (k_2.O()) {
                k_2.Y();
            }
        }
    }

    @Override
    public Object y0(Object obj, Object obj2) {
        renderLinkButton((i_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
