/*
 * Shared no-argument action that TextButtonLambda passes as its first callback; invoking it runs
 * runEmptyAction, which has no effect, and returns Unit.INSTANCE.
 */
package com.opera.cryptobrowser.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import rm.r_2;

final class EmptyActionLambda extends r_2 implements Function0 {
    public static final EmptyActionLambda INSTANCE = new EmptyActionLambda();

    @Override
    public Object invoke() {
        runEmptyAction();
        return Unit.INSTANCE;
    }

    EmptyActionLambda() {
        super(0);
    }

    public final void runEmptyAction() {
    }
}
