package com.opera.cryptobrowser.onboarding;

import kotlin.jvm.functions.Function1;

// Slide offset that moves the welcome content one full height up when it leaves.
final class NegativeExitOffset extends rm.Lambda implements Function1 {
    public static final NegativeExitOffset INSTANCE = new NegativeExitOffset();

    NegativeExitOffset() {
        super(1);
    }

    /**
     * For a height of 800 this returns -800, so the exit ends above the top edge.
     */
    public final Integer negate(int offset) {
        return -offset;
    }

    @Override
    public Object invoke(Object obj) {
        return negate(((Number) obj).intValue());
    }
}
