/*
 * Supplies a shared transition spec and a helper factory through a singleton with a private
 * constructor. transitionSpec returns one stateless function that takes an n0.d_2 receiver. That
 * function builds an enter and exit pair from one direction and from createEventFlow values, then
 * combines the pair with n0.b_2.c through the receiver's y method.
 */
package com.opera.cryptobrowser.onboarding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import o0.z0_2;

public final class OnboardingFlows {
    public static final OnboardingFlows OnboardingFlows = new OnboardingFlows();

    private OnboardingFlows() {
    }

    /**
     * Returns the same singleton for every type argument S, since the function keeps no state.
     */
    public final <S> Function1<n0.d_2<S>, n0.k_2> transitionSpec() {
        return OnboardingFlowsTransition.INSTANCE;
    }

    /**
     * Each call invokes o0.j_2.i with the same fixed arguments; the transition calls this twice,
     * once for enter and once for exit.
     */
    public final <T> z0_2<T> createEventFlow() {
        return o0.j_2.i(1000, 0, null, 6, null);
    }

    // Builds the content transform: enter and exit share one direction and one animation spec.
    static final class OnboardingFlowsTransition extends Lambda implements Function1 {
        public static final OnboardingFlowsTransition INSTANCE = new OnboardingFlowsTransition();

        OnboardingFlowsTransition() {
            super(1);
        }

        public final n0.k_2 invoke(n0.d_2 $this$null) {
            Intrinsics.checkNotNullParameter($this$null, "$this$null");
            int direction = n0.d_2.c_2.a.c();
            OnboardingFlows flows = OnboardingFlows.OnboardingFlows;
            return $this$null.y(new n0.k_2(n0.d_2.v($this$null, direction, flows.createEventFlow(), null, 4, null),
                    n0.d_2.x($this$null, direction, flows.createEventFlow(), null, 4, null), 0.0F, null, 12, null),
                    n0.b_2.c(false, null, 2, null));
        }

        @Override
        public Object invoke(Object o) {
            return invoke((n0.d_2) o);
        }
    }
}
