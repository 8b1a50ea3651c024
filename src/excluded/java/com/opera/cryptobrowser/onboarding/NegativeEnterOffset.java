package com.opera.cryptobrowser.onboarding;

import kotlin.jvm.functions.Function1;

// Slide offset that starts the welcome content one full height above.
final class NegativeEnterOffset extends rm.Lambda implements Function1 {
    public static final NegativeEnterOffset INSTANCE = new NegativeEnterOffset();

    NegativeEnterOffset() {
        super(1);
    }

    /**
     * For a height of 800 this returns -800. The result is boxed because invoke must return an
     * Object.
     */
    public final Integer negate(int offset) {
        return -offset;
    }

    @Override
    public Object invoke(Object obj) {
        return negate(((Number) obj).intValue());
    }
}
