/*
 * One-argument callback that stores the given string in the shared state through
 * WelcomeScreenKt.setErrorMessage. WelcomeScreen hands it to WelcomeContent as onUrlClick, so a
 * clicked link's URL brings up the web view pane.
 */
package com.opera.cryptobrowser.onboarding;

import g1.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class SetTextLambda extends rm.Lambda implements Function1 {
    final MutableState<String> errorState;

    SetTextLambda(MutableState<String> errorState) {
        super(1);
        this.errorState = errorState;
    }

    public final void accept(String it) {
        rm.Intrinsics.h(it, "it");
        WelcomeScreenKt.setErrorMessage(this.errorState, it);
    }

    @Override
    public Object invoke(Object obj) {
        accept((String) obj);
        return Unit.a;
    }
}
