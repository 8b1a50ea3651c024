/*
 * Shows a label and a value as two text lines in a column. The label comes from a string resource
 * and is styled with the theme's label typography and secondaryText colour, while the value uses
 * the valueText style. Argument flags are packed into dirty, the body is skipped when the 0x2db
 * test passes, and a restart lambda calls TextPair again with bit 0 of changed set.
 */
package web3.ui;

import androidx.compose.ui.platform.n2_2;
import androidx.compose.ui.platform.x0_2;

import c1.l2_2;

import g1.i2_2;
import g1.k_2;
import g1.l1_2;
import g1.n1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l2.h0_2;
import l2.x_2;

import qm.n_2;

import rm.q_2;
import rm.r_2;

import t0.m_2;
import t0.o_2;

import t2.i0_2;

import app.theme.Theme;

/* compiled from: TextPair.kt */
public final class TextPairKt {
/**
 * label is an int resource id, so its slot (bits 1-3) is probed with gr.i. value (bits 4-6) and
 * modifier (bits 7-9) go through gr.O. A defaulted argument gets 0b011 in its slot.
 */
public static final void TextPair(int label, String value, s1.g_2 modifier, g1.i_2 composer, int changed, int defaults) {
    int dirty = changed;
    q_2.h(value, "value");
    g1.i_2 gr = composer.p(-1170312833);
    if ((defaults & 1) != 0) {
        dirty = changed | 6;
    } else if ((changed & 0xe) == 0) {
        dirty = (gr.i(label) ? 4 : 2) | changed;
    }
    if ((defaults & 2) != 0) {
        dirty |= 0x30;
    } else if ((changed & 0x70) == 0) {
        dirty |= gr.O(value) ? 32 : 16;
    }
    int modifierDefault = defaults & 4;
    s1.g_2 modifier2;
    if (modifierDefault != 0) {
        dirty |= 0x180;
        modifier2 = modifier;
    } else if ((changed & 0x380) == 0) {
        modifier2 = modifier;
        dirty |= gr.O(modifier) ? 256 : 128;
    } else {
        modifier2 = modifier;
    }
    // Same test as elsewhere: bit 0 must be clear and every slot must hold 2 or 6 in its units.
    if ((dirty & 0x2db) == 146 && gr.s()) {
        gr.A();
    } else {
        if (modifierDefault != 0) {
            modifier2 = s1.g_2.w;
        }
        if (k_2.O()) {
            k_2.Z(-1170312833, dirty, -1, "com.opera.cryptobrowser.web3.ui.TextPair (TextPair.kt:15)");
        }
        // Moves the modifier's slot down to bits 1-3 for the column helpers; for example dirty
        // 0x180 gives 6.
        int $changed$iv = dirty >> 6 & 0xe;
        gr.e(-483455358);
        t0.e_2.l_2 arrangement = t0.e_2.a.f();
        s1.b_2.b_3 alignment = s1.b_2.a.j();
        int $changed$iv$iv = $changed$iv >> 3;
        h0_2 measurePolicy = m_2.a(arrangement, alignment, gr, $changed$iv$iv & 0x70 | $changed$iv$iv & 0xe);
        gr.e(-1323940314);
        h3.d_2 density = gr.N(x0_2.e());
        h3.q_2 layoutDirection = gr.N(x0_2.j());
        n2_2 viewConfiguration = gr.N(x0_2.n());
        n2.f_2.a_2 nodeFactory = n2.f_2.s;
        Function0<n2.f_2> factory = nodeFactory.a();
        // Here the caller's modifier goes straight to x_2.b, with no extra modifier chained on.
        n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> function3 = x_2.b(modifier2);
        int layoutChanged = ($changed$iv << 3 & 0x70) << 9 & 0x1c00 | 6;
        if (!(gr.u() instanceof g1.e_2)) {
            g1.h_2.c();
        }
        gr.r();
        if (gr.m()) {
            gr.x(factory);
        } else {
            gr.F();
        }
        gr.t();
        g1.i_2 updater = i2_2.a(gr);
        i2_2.c(updater, measurePolicy, nodeFactory.d());
        i2_2.c(updater, density, nodeFactory.b());
        i2_2.c(updater, layoutDirection, nodeFactory.c());
        i2_2.c(updater, viewConfiguration, nodeFactory.f());
        gr.h();
        function3.N(n1_2.a(n1_2.b(gr)), gr, layoutChanged >> 3 & 0x70);
        gr.e(2058660585);
        gr.e(-1163856341);
        if ((layoutChanged >> 9 & 0xe & 0xb) == 2 && gr.s()) {
            gr.A();
        } else {
            o_2 columnScope = o_2.a;
            if ((($changed$iv >> 6 & 0x70 | 6) & 0x51) == 16 && gr.s()) {
                gr.A();
            } else {
                // dirty & 0xe hands the label's own slot to the resource lookup.
                String string = q2.f_2.a(label, gr, dirty & 0xe);
                Theme theme = Theme.INSTANCE;
                i0_2 labelStyle = theme.getTypography(gr, 8).getLabel();
                long color = theme.getColors(gr, 8).getSecondaryText();
                // Default mask 32762 (0x7FFA) leaves bits 0 and 2 clear, so the string and colour
                // are used as given. The modifier (bit 1) and positions 3 to 14 default.
                l2_2.c(string, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, labelStyle, gr, 0, 0,
                        32762);
                // dirty >> 3 & 0xe moves value's slot (bits 4-6) into the first slot. Mask 32766
                // defaults positions 1 to 14, so only the text and the style are supplied.
                l2_2.c(value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                        theme.getTypography(gr, 8).getValueText(), gr, dirty >> 3 & 0xe, 0, 32766);
            }
        }
        gr.K();
        gr.K();
        gr.L();
        gr.K();
        gr.K();
        if (k_2.O()) {
            k_2.Y();
        }
    }
    // Re-invoked by the runtime when this scope recomposes.
    l1_2 iVarW = gr.w();
    if (iVarW != null) {
        // Copy of the modifier after any default was substituted, needed because modifier2 is
        // reassigned and cannot be captured directly.
        s1.g_2 modifier3 = modifier2;
        final class RestartLambda extends r_2 implements Function2 {
            RestartLambda() {
                super(2);
            }

            public final void call(g1.i_2 nx, int nxi) {
                // changed | 1 sets bit 0 so the rerun fails the skip test; defaults is passed back
                // unchanged.
                TextPairKt.TextPair(label, value, modifier3, nx, changed | 1, defaults);
            }

            @Override
            public Object y0(Object obj, Object obj2) {
                call((g1.i_2) obj, ((Number) obj2).intValue());
                return Unit.a;
            }
        }
        iVarW.a(new RestartLambda());
    }
}
}
