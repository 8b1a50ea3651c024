/*
 * Zero-argument callback that writes null into the shared state through
 * WelcomeScreenKt.setErrorMessage. WelcomeScreen uses it as the web view's close action, which
 * shows the welcome content again.
 */
package com.opera.cryptobrowser.onboarding;

import g1.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ClearTextLambda extends rm.Lambda implements Function0 {
    final MutableState<String> errorState;

    ClearTextLambda(MutableState<String> errorState) {
        super(0);
        this.errorState = errorState;
    }

    @Override
    public Object invoke() {
        clear();
        return Unit.INSTANCE;
    }

    public final void clear() {
        WelcomeScreenKt.setErrorMessage(this.errorState, null);
    }
}
