/*
 * Shared no-argument action that DialogButtonLambda passes as its second callback; invoking it
 * runs confirmDialog, which has no effect, and returns Unit.INSTANCE.
 */
package com.opera.cryptobrowser.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import rm.r_2;

final class DialogConfirmLambda extends r_2 implements Function0 {
    public static final DialogConfirmLambda INSTANCE = new DialogConfirmLambda();

    @Override
    public Object invoke() {
        confirmDialog();
        return Unit.INSTANCE;
    }

    DialogConfirmLambda() {
        super(0);
    }

    public final void confirmDialog() {
    }
}
