package com.opera.cryptobrowser.onboarding;

import kotlin.jvm.functions.Function1;

// Slide offset that starts the web view one full height below.
final class PositiveEnterOffset extends rm.Lambda implements Function1 {
    public static final PositiveEnterOffset INSTANCE = new PositiveEnterOffset();

    PositiveEnterOffset() {
        super(1);
    }

    /**
     * Returns the height unchanged: 800 in gives 800 out. The positive sign alone puts the start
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
