package com.opera.cryptobrowser.onboarding;

import kotlin.jvm.functions.Function1;

// Slide offset that moves the web view one full height down when it leaves.
final class PositiveExitOffset extends rm.Lambda implements Function1 {
    public static final PositiveExitOffset INSTANCE = new PositiveExitOffset();

    PositiveExitOffset() {
        super(1);
    }

    /**
     * Returns the height unchanged: 800 in gives 800 out. The positive sign alone puts the end
     * below.
     */
    public final Integer identity(int offset) {
        return Integer.valueOf(offset);
    }

    @Override
    public Object invoke(Object obj) {
        return identity(((Number) obj).intValue());
    }
}
