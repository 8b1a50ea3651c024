/*
 * A zero-argument function that reports the cancel choice by calling the stored onLeavePrivateMode
 * callback with false.
 */
package app.privatemode.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import intrinsics.Lambda;

final class CancelLeaveAction extends Lambda implements Function0 {
    final Function1<Boolean, Unit> $onLeavePrivateMode;

    CancelLeaveAction(Function1<? super Boolean, Unit> function1) {
        super(0);
        // The unchecked cast narrows the wildcard type so the callback can be invoked with a
        // Boolean.
        this.$onLeavePrivateMode = (Function1<Boolean, Unit>) function1;
    }

    public final void invokeFalse() {
        this.$onLeavePrivateMode.invoke(false);
    }

    @Override
    public Object invoke() {
        invokeFalse();
        return Unit.INSTANCE;
    }
}
