/*
 * A zero-argument function that reports the confirm choice by calling the stored
 * onLeavePrivateMode callback with true.
 */
package app.privatemode.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import intrinsics.Lambda;

final class ConfirmLeaveAction extends Lambda implements Function0 {
    final Function1<Boolean, Unit> $onLeavePrivateMode;

    ConfirmLeaveAction(Function1<? super Boolean, Unit> function1) {
        super(0);
        // The unchecked cast narrows the wildcard type so the callback can be invoked with a
        // Boolean.
        this.$onLeavePrivateMode = (Function1<Boolean, Unit>) function1;
    }

    public final void invokeTrue() {
        this.$onLeavePrivateMode.invoke(true);
    }

    @Override
    public Object invoke() {
        invokeTrue();
        return Unit.INSTANCE;
    }
}
