/*
 * Lays out a sheet inside BottomSheetColumn. From top to bottom it holds provider info for
 * hostName, an active network row, a title and subtitle from resources, a caller-supplied content
 * block, a disclaimer and SheetButtons, with spacing values of 16, 8, 8 and 24 between groups. The
 * ten arguments' flags are packed into dirty, copied into $$dirty and then sliced again for each
 * child call inside ContentLambda. The body is skipped when every flag allows it, and a restart
 * lambda calls the function again.
 */
package web3.ui;

import ui.components.elements.ActiveNetwork;
import ui.components.elements.DisclaimerText;
import ui.components.elements.ProviderInfoKt;
import ui.components.elements.SheetButtonsKt;
import ui.components.elements.SubtitleTextKt;
import ui.components.elements.TitleTextKt;

import g1.k_2;
import g1.l1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import qm.n_2;

import rm.q_2;
import rm.r_2;

import t0.u0_2;
import t0.x0_2;

import app.theme.Theme;

import ui.BottomSheetColumnKt;

/* compiled from: Web3InfoContainer.kt */
public final class Web3InfoContainerKt {
/**
 * Each of the ten parameters owns a 3-bit slot from bit 1, in declaration order, with content last
 * at bits 28-30 (0x70000000). Int resources are probed with gr.i and objects with gr.O. Defaults
 * bit n fills slot n with 0b011; for example bit 0x100 gives 0x6000000 for modifier.
 */
public static final void Web3InfoContainer(int titleRes, int subtitleRes, int disclaimerRes, int acceptRes, String hostName, String networkName, Function0<Unit> onAccept, Function0<Unit> onCancel, s1.g_2 modifier, n_2<? super t0.n_2, ? super g1.i_2, ? super Integer, Unit> content, g1.i_2 composer, int changed, int defaults) {
    int dirty = changed;
    q_2.h(hostName, "hostName");
    q_2.h(networkName, "networkName");
    q_2.h(onAccept, "onAccept");
    q_2.h(onCancel, "onCancel");
    q_2.h(content, "content");
    g1.i_2 gr = composer.p(1082749652);
    if ((defaults & 1) != 0) {
        dirty = changed | 6;
    } else if ((changed & 0xe) == 0) {
        dirty = (gr.i(titleRes) ? 4 : 2) | changed;
    }
    if ((defaults & 2) != 0) {
        dirty |= 0x30;
    } else if ((changed & 0x70) == 0) {
        dirty |= gr.i(subtitleRes) ? 32 : 16;
    }
    if ((defaults & 4) != 0) {
        dirty |= 0x180;
    } else if ((changed & 0x380) == 0) {
        dirty |= gr.i(disclaimerRes) ? 256 : 128;
    }
    if ((defaults & 8) != 0) {
        dirty |= 0xc00;
    } else if ((changed & 0x1c00) == 0) {
        dirty |= gr.i(acceptRes) ? 2048 : 1024;
    }
    if ((defaults & 0x10) != 0) {
        dirty |= 0x6000;
    } else if ((0xe000 & changed) == 0) {
        dirty |= gr.O(hostName) ? 16384 : 8192;
    }
    if ((defaults & 0x20) != 0) {
        dirty |= 196608;
    } else if ((0x70000 & changed) == 0) {
        dirty |= gr.O(networkName) ? 131072 : 65536;
    }
    if ((defaults & 0x40) != 0) {
        dirty |= 1572864;
    } else if ((0x380000 & changed) == 0) {
        dirty |= gr.O(onAccept) ? 1048576 : 524288;
    }
    if ((defaults & 0x80) != 0) {
        dirty |= 12582912;
    } else if ((0x1c00000 & changed) == 0) {
        dirty |= gr.O(onCancel) ? 8388608 : 4194304;
    }
    int modifierDefault = defaults & 0x100;
    if (modifierDefault != 0) {
        dirty |= 0x6000000;
    } else if ((0xe000000 & changed) == 0) {
        dirty |= gr.O(modifier) ? 67108864 : 33554432;
    }
    if ((defaults & 0x200) != 0) {
        dirty |= 805306368;
    } else if ((0x70000000 & changed) == 0) {
        dirty |= gr.O(content) ? 536870912 : 268435456;
    }
    s1.g_2 modifier2;
    // The 0x2db test widened to ten slots: 0x5b6db6db keeps bit 0 and the outer bits of each slot.
    // 306783378 (0x12492492) requires each slot's low bit set, its top bit clear and bit 0 clear.
    if ((0x5b6db6db & dirty) == 306783378 && gr.s()) {
        gr.A();
        modifier2 = modifier;
    } else {
        if (modifierDefault != 0) {
            modifier2 = s1.g_2.w;
        } else {
            modifier2 = modifier;
        }
        if (ComposerChecks.enabled()) {
            k_2.Z(1082749652, dirty, -1, "com.opera.cryptobrowser.web3.ui.Web3InfoContainer (Web3InfoContainer.kt:25)");
        }
        s1.g_2 fillMaxWidth = u0_2.n(modifier2, 0.0F, 1, null);
        // Effectively final copy, so ContentLambda can capture the packed flags and pick each
        // argument's slot from them.
        int $$dirty = dirty;
        final class ContentLambda extends r_2 implements n_2 {
            public final void call(t0.n_2 $this$BottomSheetColumn, g1.i_2 nx, int changed1) {
                q_2.h($this$BottomSheetColumn, "$this$BottomSheetColumn");
                // The receiver gets its own slot in changed1, probed the same way as the outer
                // arguments.
                if ((changed1 & 0xe) == 0) {
                    changed1 |= nx.O($this$BottomSheetColumn) ? 4 : 2;
                }
                // The same skip test as the outer one, applied to the two slots in changed1.
                if ((changed1 & 0x5b) == 18 && nx.s()) {
                    nx.A();
                } else {
                    if (k_2.O()) {
                        k_2.Z(926945762, changed1, -1,
                                "com.opera.cryptobrowser.web3.ui.Web3InfoContainer.<anonymous> (Web3InfoContainer.kt:36)");
                    }
                    s1.g_2.a_2 w = s1.g_2.w;
                    // hostName's slot (bits 13-15) shifts right 12 into the first slot, and 0x30
                    // marks the modifier argument. networkName below moves from bits 16-18 with a
                    // shift of 15.
                    ProviderInfoKt.ProviderInfo(hostName, u0_2.n(w, 0.0F, 1, null), nx, $$dirty >> 12 & 0xe | 0x30, 0);
                    ActiveNetwork.ActiveNetworkRow(networkName, u0_2.n(w, 0.0F, 1, null), nx, $$dirty >> 15 & 0xe | 0x30, 0);
                    x0_2.a(u0_2.o(w, h3.g_2.m(16)), nx, 6);
                    // titleRes, subtitleRes and disclaimerRes come from slots 0, 1 and 2, using
                    // shifts of 0, 3 and 6.
                    TitleTextKt.TitleText(titleRes, null, nx, $$dirty & 0xe, 2);
                    SubtitleTextKt.SubtitleText(subtitleRes, Theme.INSTANCE.getColors(nx, 8).getSecondaryText(), null, nx,
                            $$dirty >> 3 & 0xe, 4);
                    float spacing = 8;
                    x0_2.a(u0_2.o(w, h3.g_2.m(spacing)), nx, 6);
                    // changed1 & 0xe passes the receiver's flags through, and content's slot (bits
                    // 28-30) shifts right 24 into the second slot (0x70).
                    content.N($this$BottomSheetColumn, nx, changed1 & 0xe | $$dirty >> 24 & 0x70);
                    x0_2.a(u0_2.o(w, h3.g_2.m(spacing)), nx, 6);
                    DisclaimerText.DisclaimerText(disclaimerRes, u0_2.n(w, 0.0F, 1, null), nx, $$dirty >> 6 & 0xe | 0x30, 0);
                    x0_2.a(u0_2.o(w, h3.g_2.m(24)), nx, 6);
                    s1.g_2 buttonsModifier = u0_2.n(w, 0.0F, 1, null);
                    // acceptRes moves from bits 10-12 (>> 9) to slot 0, and 0x6000 marks the
                    // modifier slot. onCancel moves from bits 22-24 (>> 15) to 0x380, and onAccept
                    // from bits 19-21 (>> 9) to 0x1c00. The fixed cancel label leaves slot 1 at 0.
                    SheetButtonsKt.SheetButtons(acceptRes, com.opera.cryptobrowser.R.string.buttonLabelCancel, onCancel, onAccept,
                            buttonsModifier, nx,
                            $$dirty >> 9 & 0xe | 0x6000 | $$dirty >> 15 & 0x380 | $$dirty >> 9 & 0x1c00, 0);
                    if (k_2.O()) {
                        k_2.Y();
                    }
                }
            }

            ContentLambda() {
                super(3);
            }

            @Override
            public Object N(Object obj, Object obj2, Object obj3) {
                call((t0.n_2) obj, (g1.i_2) obj2, ((Number) obj3).intValue());
                return Unit.a;
            }
        }
        // Key 926945762 matches the one in ContentLambda's trace call. 48 marks
        // BottomSheetColumn's second, content, slot.
        BottomSheetColumnKt.BottomSheetColumn(fillMaxWidth, (n_2) n1.c_2.b(gr, 926945762, true, new ContentLambda()), gr, 48, 0);
        if (k_2.O()) {
            k_2.Y();
        }
    }
    // Re-invoked by the runtime when this scope recomposes.
    l1_2 iVarW = gr.w();
    if (iVarW != null) {
        s1.g_2 modifier3 = modifier2;
        final class RestartLambda extends r_2 implements Function2 {
            RestartLambda() {
                super(2);
            }

            public final void call(g1.i_2 nx, int nxi) {
                // Passes modifier3, which already holds any substituted default, and changed | 1,
                // so the rerun fails the skip test.
                Web3InfoContainerKt.Web3InfoContainer(titleRes, subtitleRes, disclaimerRes, acceptRes, hostName, networkName,
                        onAccept, onCancel, modifier3, content, nx, changed | 1, defaults);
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
