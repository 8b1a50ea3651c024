/*
 * Builds a single o2_2 typography in a static block: l_2.Y.a() followed by thirteen i0_2 entries.
 * Eight of the entries are built here and passed through applyPlatformStyle; that helper copies
 * each one with i0_2.e, a new x_2(false) and a fresh e3.g_2. The other five slots reuse baseStyle
 * unchanged. headlineStyle and bodyStyle copy o2.a() and o2.d() with y_2.Y.f(), and captionStyle
 * copies o2.d() with s.d(10).
 */
package app.theme;

import c1.o2_2;

import h3.s;

import rm.q_2;

import t2.i0_2;
import t2.x_2;

import y2.l_2;
import y2.y_2;

public final class TypographyKt {
    /**
     * Assigned only in the static block below, which runs after baseStyle has been set.
     */
    private static final o2_2 typography;

    /**
     * Static initializers run in textual order, so baseStyle is set before the static block reads
     * it; moving that block above this field would pass null into o2_2. It fills five typography
     * slots.
     */
    private static final i0_2 baseStyle = new i0_2(
            0,
            s.d(48),
            y_2.Y.b(),
            null,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            null,
            0,
            null,
            262137,
            null
    );

    /**
     * Returns an i0_2.e copy of style carrying x_2(false), the e3.g_2 built here and 262143, with
     * zero or null in the remaining positions. Each call makes its own e3.g_2, so the static block
     * creates eight of them.
     */
    private static final i0_2 applyPlatformStyle(i0_2 style) {
        e3.g_2 platformTextStyle = new e3.g_2(
                e3.g_2.a_2.a.a(),
                e3.g_2.c_2.a.b(),
                null
        );

        return i0_2.e(
                style,
                0, 0, null, null, null, null, null,
                0, null, null, null,
                0, null, null, null, null,
                0,
                null,
                new x_2(false),
                platformTextStyle,
                262143,
                null
        );
    }

    static {
        // Positions fix each slot. The s.d pairs 28/40, 24/32 and 20/24 use y_2.Y.f(). Three
        // baseStyle slots follow, then 16/24 with y_2.Y.e(), baseStyle, 14/20, baseStyle, and
        // 14/24 with s.c(0.5) and y_2.Y.f(). The last two are 12/16 and 10/16 with s.c(0.5).
        // Entries with s.c(0.5) pass 196473 instead of 196601.
        typography = new o2_2(
                l_2.Y.a(),
                applyPlatformStyle(new i0_2(
                        0, s.d(28),          // fontSize: 28sp
                        y_2.Y.f(),
                        null, null, null, null,
                        0, null, null, null,
                        0, null, null, null, null,
                        s.d(40),
                        null,
                        196601, null)
                ),
                applyPlatformStyle(new i0_2(
                        0, s.d(24),   // fontSize: 24sp
                        y_2.Y.f(),
                        null, null, null, null,
                        0, null, null, null,
                        0, null, null, null, null,
                        s.d(32),
                        null,
                        196601, null)
                ),
                applyPlatformStyle(new i0_2(
                        0, s.d(20),
                        y_2.Y.f(),
                        null, null, null, null,
                        0, null, null, null,
                        0, null, null, null, null,
                        s.d(24),
                        null,
                        196601, null)
                ),

                baseStyle, baseStyle, baseStyle,

                applyPlatformStyle(new i0_2(
                        0, s.d(16),
                        y_2.Y.e(),
                        null, null, null, null,
                        0, null, null, null,
                        0, null, null, null, null,
                        s.d(24),
                        null,
                        196601, null)
                ),

                baseStyle,

                applyPlatformStyle(new i0_2(
                        0, s.d(14),   // fontSize: 14sp
                        y_2.Y.e(),
                        null, null, null, null,
                        0, null, null, null,
                        0, null, null, null, null,
                        s.d(20),
                        null,
                        196601, null)
                ),

                baseStyle,

                applyPlatformStyle(new i0_2(
                        0, s.d(14),
                        y_2.Y.f(),
                        null, null, null, null,
                        s.c(0.5),
                        null, null, null,
                        0, null, null, null, null,
                        s.d(24),
                        null,
                        196473, null)
                ),

                applyPlatformStyle(new i0_2(
                        0, s.d(12),   // fontSize: 12sp
                        y_2.Y.e(),
                        null, null, null, null,
                        0, null, null, null,
                        0, null, null, null, null,
                        s.d(16),
                        null,
                        196601, null)
                ),

                applyPlatformStyle(new i0_2(
                        0, s.d(10),   // fontSize: 10sp
                        y_2.Y.e(),
                        null, null, null, null,
                        s.c(0.5),
                        null, null, null,
                        0, null, null, null, null,
                        s.d(16),
                        null,
                        196473, null)
                )
        );
    }

    /**
     * Copies o2.a() through i0_2.c with y_2.Y.f() in the fourth position and 262139 as the int.
     */
    public static final i0_2 headlineStyle(o2_2 o2) {
        q_2.h(o2, "<this>");
        return i0_2.c(
                o2.a(),
                0, 0,
                y_2.Y.f(),
                null, null, null,
                null,
                0, null, null, null,
                0, null, null, null, null,
                0,
                null,
                262139, null
        );
    }

    /**
     * Same as headlineStyle except that it starts from o2.d().
     */
    public static final i0_2 bodyStyle(o2_2 o2) {
        q_2.h(o2, "<this>");

        return i0_2.c(
                o2.d(),
                0, 0, y_2.Y.f(),
                null, null, null,
                null,
                0, null, null, null,
                0, null, null, null, null,
                0, null,
                262139, null
        );
    }

    /**
     * Starts from o2.d(), like bodyStyle, but puts s.d(10) in the third position instead of a
     * y_2.Y value, and passes 262141.
     */
    public static final i0_2 captionStyle(o2_2 o2) {
        q_2.h(o2, "<this>");
        return i0_2.c(
                o2.d(),
                0,
                s.d(10),
                null, null, null, null,
                null,
                0, null, null, null,
                0, null, null, null, null,
                0,
                null,
                262141, null);
    }

    /**
     * Every caller gets the one instance built at class load.
     */
    public static final o2_2 getTypography() {
        return typography;
    }
}
