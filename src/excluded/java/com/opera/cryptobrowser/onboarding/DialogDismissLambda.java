/*
 * Shared no-argument action that DialogButtonLambda passes as its first callback; invoking it runs
 * dismissDialog, which has no effect, and returns Unit.INSTANCE.
 */
package com.opera.cryptobrowser.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import rm.r_2;

final class DialogDismissLambda extends r_2 implements Function0 {
    public static final DialogDismissLambda INSTANCE = new DialogDismissLambda();

    @Override
    public Object invoke() {
        dismissDialog();
        return Unit.INSTANCE;
    }

    DialogDismissLambda() {
        super(0);
    }

    public final void dismissDialog() {
    }
}
