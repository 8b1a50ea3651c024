/*
 * Zero-argument function that forwards each call to its captured onBack and returns Unit.
 * EulaWebViewContainerInnerContent remembers one instance per onBack and hands it to IconButton as
 * the click action.
 */
package com.opera.cryptobrowser.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EulaWebViewContainerBackButton
extends Lambda
implements Function0 {
    final Function0<Unit> $onBack;

    EulaWebViewContainerBackButton(Function0<Unit> onBack) {
        super(0);
        this.$onBack = onBack;
    }

    public final void invokeOnBack() {
        this.$onBack.invoke();
    }

    @Override
    public Object invoke() {
        this.invokeOnBack();
        return Unit.INSTANCE;
    }
}
