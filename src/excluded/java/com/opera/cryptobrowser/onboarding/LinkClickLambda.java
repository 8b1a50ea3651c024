/*
 * Shared no-argument action passed to WelcomeScreen by LinkButtonLambda; invoking it runs
 * clickLink, which has no effect, and returns Unit.INSTANCE.
 */
package com.opera.cryptobrowser.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import rm.r_2;

final class LinkClickLambda extends r_2 implements Function0 {
    public static final LinkClickLambda INSTANCE = new LinkClickLambda();

    @Override
    public Object invoke() {
        clickLink();
        return Unit.INSTANCE;
    }

    LinkClickLambda() {
        super(0);
    }

    public final void clickLink() {
    }
}
