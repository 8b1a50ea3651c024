/*
 * Holds one o1_2 built once at class load from z0.g_2.c values of h3.g_2.m(4), m(8) and m(100).
 */
package app.theme;

import c1.o1_2;

public final class CryptoShapes {
    private static final o1_2 shapes = new o1_2(
            z0.g_2.c(h3.g_2.m(4)),
            z0.g_2.c(h3.g_2.m(8)),
            z0.g_2.c(h3.g_2.m(100))
    );

    public static final o1_2 getShapes() {
        return shapes;
    }
}
