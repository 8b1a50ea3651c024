package com.opera.cryptbrowser.rpc;

import java.lang.reflect.Type;

public final class DoubleAdapter implements se.p_2<Double> {
    @Override
    public se.k_2 a(Double src, Type typeOfSrc, se.o_2 context) {
        if (src != null && Double.compare(src.doubleValue(), (long) src.doubleValue()) == 0) { // high-level comparison to prevent .0
            return new se.n_2(Long.valueOf((long) src.doubleValue()));
        } else {
            return new se.n_2(src);
        }
    }
}
