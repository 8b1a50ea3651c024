/*
 * Builds a sheet that offers to set up a wallet, plus a wrapper that connects it to MainViewModel.
 * SetUpWalletBottomSheet resolves its view model, looking one up from the current store owner when
 * the argument is defaulted. It then calls SetUpWalletBottomSheetContent, whose accept action runs
 * onDone and then sets the model's mode state to MainTab.Wallet, while cancel runs onDone alone.
 * The content stacks the wallet_missing drawable, a title, a description and SheetButtons in a
 * column. Both functions pack per-argument flags into an int, skip their body when every flag
 * allows it, and register a lambda that calls them again.
 */
package web3.ui;

import androidx.compose.ui.platform.n2_2;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.w0_2;

import c1.l2_2;

import com.opera.cryptobrowser.uiModels.MainViewModel;

import ui.components.elements.SheetButtonsKt;

import g1.i2_2;
import g1.k_2;
import g1.l1_2;
import g1.n1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l2.h0_2;
import l2.x_2;

import q0.b0_2;
import q0.x0_2;

import qm.n_2;

import rm.q_2;
import rm.r_2;

import t0.j0_2;
import t0.m_2;
import t0.u0_2;

import t2.i0_2;

import app.ui.MainTab;

import app.theme.Theme;

import app.browser.MutableObservable;

/* compiled from: SetUpWalletBottomSheet.kt */
public final class SetUpWalletBottomSheetKt {
/**
 * Each parameter owns a 3-bit slot in dirty, starting at bit 1: onAccept uses bits 1-3 (0xe),
 * onCancel bits 4-6 (0x70) and modifier bits 7-9 (0x380). A set bit in defaults fills that slot
 * with 0b011 (6, 0x30, 0x180). Otherwise, when changed left the slot empty, the slot gets 4 or 2
 * in its units depending on gr.O.
 */
public static final void SetUpWalletBottomSheetContent(Function0<Unit> onAccept, Function0<Unit> onCancel, s1.g_2 modifier, g1.i_2 composer, int changed, int defaults) {
    int dirty = changed;
    q_2.h(onAccept, "onAccept");
    q_2.h(onCancel, "onCancel");
    g1.i_2 gr = composer.p(-300246752);
    if ((defaults & 1) != 0) {
        dirty = changed | 6;
    } else if ((changed & 0xe) == 0) {
        dirty = (gr.O(onAccept) ? 4 : 2) | changed;
    }
    if ((defaults & 2) != 0) {
        dirty |= 0x30;
    } else if ((changed & 0x70) == 0) {
        dirty |= gr.O(onCancel) ? 32 : 16;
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
    // 0x2db keeps bit 0 and the outer two bits of each slot, and 146 means bits 1, 4 and 7 only.
    // So the body is skipped only when bit 0 is clear, each slot holds 2 or 6 in its units and
    // gr.s() is true. Example: onAccept flagged 4 lacks bit 1, so the body runs.
    if ((dirty & 0x2db) == 146 && gr.s()) {
        gr.A();
    } else {
        if (modifierDefault != 0) {
            // The default modifier is substituted only after the skip test, so a skipped run still
            // hands the caller's value to the restart lambda.
            modifier2 = s1.g_2.w;
        }
        if (k_2.O()) {
            k_2.Z(-300246752, dirty, -1, "com.opera.cryptobrowser.web3.ui.SetUpWalletBottomSheetContent (SetUpWalletBottomSheet.kt:48)");
        }
        s1.g_2 modifier$iv = x0_2.d(modifier2, x0_2.a(0, gr, 0, 1), false, null, false, 14, null);
        gr.e(-483455358);
        h0_2 columnMeasurePolicy = m_2.a(t0.e_2.a.f(), s1.b_2.a.j(), gr, 0);
        gr.e(-1323940314);
        h3.d_2 density = gr.N(androidx.compose.ui.platform.x0_2.e());
        h3.q_2 layoutDirection = gr.N(androidx.compose.ui.platform.x0_2.j());
        n2_2 viewConfiguration = gr.N(androidx.compose.ui.platform.x0_2.n());
        n2.f_2.a_2 factory = n2.f_2.s;
        Function0<n2.f_2> factory2 = factory.a();
        n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> function3 = x_2.b(modifier$iv);
        if (!(gr.u() instanceof g1.e_2)) {
            g1.h_2.c();
        }
        gr.r();
        if (gr.m()) {
            gr.x(factory2);
        } else {
            gr.F();
        }
        gr.t();
        g1.i_2 updater = i2_2.a(gr);
        i2_2.c(updater, columnMeasurePolicy, factory.d());
        i2_2.c(updater, density, factory.b());
        i2_2.c(updater, layoutDirection, factory.c());
        i2_2.c(updater, viewConfiguration, factory.f());
        gr.h();
        function3.N(n1_2.a(n1_2.b(gr)), gr, 0);
        gr.e(2058660585);
        gr.e(-1163856341);
        t0.o_2 columnScope = t0.o_2.a;
        l2.f_2 fit = l2.f_2.a.a();
        s1.g_2.a_2 w = s1.g_2.w;
        s1.g_2 fillMaxWidth$iv = u0_2.n(w, 0.0F, 1, null);
        // The final 104 (0b1101000) sets bits 3, 5 and 6, so only the null in position 3, the 0.0F
        // and the last null take defaults. The null in position 1 is passed as given.
        b0_2.a(q2.c_2.d(com.opera.cryptobrowser.R.drawable.wallet_missing, gr, 0), null, fillMaxWidth$iv, null, fit, 0.0F, null,
                gr, 25016, 104);
        // 16 feeds the first gap and the j0_2.k modifiers of both texts below.
        float padding = 16;
        t0.x0_2.a(u0_2.o(w, h3.g_2.m(padding)), gr, 6);
        String string = q2.f_2.a(com.opera.cryptobrowser.R.string.set_up_wallet_sheet_title, gr, 0);
        Theme theme = Theme.INSTANCE;
        i0_2 i0 = theme.getTypography(gr, 8).getTitle();
        // Default mask 32764 (0x7FFC) sets bits 2 to 14, so only the string, the modifier and the
        // style (position 15, beyond the mask) are used as given. Changed 48 gives the modifier
        // slot the same 0b011 pattern used for defaulted arguments.
        l2_2.c(string, j0_2.k(w, h3.g_2.m(padding), 0.0F, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, null, i0, gr, 48, 0, 32764);
        t0.x0_2.a(u0_2.o(w, h3.g_2.m(8)), gr, 6);
        String string2 = q2.f_2.a(com.opera.cryptobrowser.R.string.set_up_wallet_sheet_description, gr, 0);
        i0_2 i02 = theme.getTypography(gr, 8).getBody();
        long color = theme.getColors(gr, 8).getSecondaryText();
        // 32760 differs from the title's 32764 only in bit 2, so the secondaryText colour in
        // position 2 is applied.
        l2_2.c(string2, j0_2.k(w, h3.g_2.m(padding), 0.0F, 2, null), color, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, null, i02, gr, 48, 0, 32760);
        t0.x0_2.a(u0_2.o(w, h3.g_2.m(24)), gr, 6);
        // Flags are moved into SheetButtons' order. onCancel's slot shifts left 3 into position 2
        // (0x380), and onAccept's slot shifts left 9 into position 3 (0x1c00). Defaults 16 lets
        // the null fifth argument take its default.
        SheetButtonsKt.SheetButtons(com.opera.cryptobrowser.R.string.set_up_wallet_sheet_go,
                com.opera.cryptobrowser.R.string.buttonLabelCancel, onCancel, onAccept, null, gr,
                dirty << 3 & 0x380 | dirty << 9 & 0x1c00, 16);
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
        // modifier2 is reassigned above, so the local class needs this effectively final copy to
        // capture it.
        s1.g_2 modifier3 = modifier2;
        final class RestartLambda extends r_2 implements Function2 {
            RestartLambda() {
                super(2);
            }

            public final void call(g1.i_2 nx, int nxi) {
                // ORing 1 into changed sets bit 0, which fails the 146 test and forces the body to
                // run. The original defaults are passed back.
                SetUpWalletBottomSheetKt.SetUpWalletBottomSheetContent(onAccept, onCancel, modifier3, nx, changed | 1, defaults);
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

/**
 * Slots: modifier is bits 1-3, mainViewModel bits 4-6 and onDone bits 7-9. The model slot is never
 * probed and only gets 0x10 when that argument is defaulted.
 */
public static final void SetUpWalletBottomSheet(s1.g_2 modifier, MainViewModel mainViewModel, Function0<Unit> onDone, g1.i_2 composer, int changed, int defaults) {
    int dirty = changed;
    q_2.h(onDone, "onDone");
    g1.i_2 gr = composer.p(-1704036700);
    int modifierDefault = defaults & 1;
    s1.g_2 modifier2;
    if (modifierDefault != 0) {
        dirty = changed | 6;
        modifier2 = modifier;
    } else if ((changed & 0xe) == 0) {
        modifier2 = modifier;
        dirty = (gr.O(modifier) ? 4 : 2) | changed;
    } else {
        modifier2 = modifier;
    }
    int modelDefault = defaults & 2;
    if (modelDefault != 0) {
        dirty |= 0x10;
    }
    if ((defaults & 4) != 0) {
        dirty |= 0x180;
    } else if ((changed & 0x380) == 0) {
        dirty |= gr.O(onDone) ? 256 : 128;
    }
    MainViewModel mainViewModel2;
    // Skipping also needs modelDefault == 2, so a run with a caller-supplied model never skips.
    if (modelDefault == 2 && (dirty & 0x2db) == 146 && gr.s()) {
        gr.A();
        mainViewModel2 = mainViewModel;
    } else {
        gr.o();
        // With bit 0 of changed set and gr.E() false, the incoming model is kept and its slot is
        // cleared if it was defaulted. No lookup runs in that case.
        if ((changed & 1) != 0 && !gr.E()) {
            gr.A();
            if (modelDefault != 0) {
                dirty &= ~0x70;
            }
            mainViewModel2 = mainViewModel;
        } else {
            if (modifierDefault != 0) {
                modifier2 = s1.g_2.w;
            }
            if (modelDefault != 0) {
                gr.e(1729797275);
                c1_2 owner$iv = v4.a_2.a_6.a(gr, 6);
                if (owner$iv == null) {
                    // A null owner stops the composition here, before any model is created.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                u4.a_2 extras$iv;
                // Creation extras come from the owner when it is an o_2; any other owner gets the
                // fixed u4.a_2.a_3.b value.
                if (owner$iv instanceof o_2) {
                    extras$iv = ((o_2) owner$iv).j();
                    q_2.g(extras$iv, "{\n        viewModelStore\u2026ModelCreationExtras\n    }");
                } else {
                    extras$iv = u4.a_2.a_3.b;
                }
                w0_2 viewModel$iv = v4.b_2.b(MainViewModel.class, owner$iv, null, null, extras$iv, gr, 36936, 0);
                gr.K();
                mainViewModel2 = (MainViewModel) viewModel$iv;
                // Clears the 0x10 set earlier for the defaulted model.
                dirty &= ~0x70;
            } else {
                mainViewModel2 = mainViewModel;
            }
        }
        gr.M();
        if (k_2.O()) {
            k_2.Z(-1704036700, dirty, -1,
                    "com.opera.cryptobrowser.web3.ui.SetUpWalletBottomSheet (SetUpWalletBottomSheet.kt:32)");
        }
        MainViewModel wallet = mainViewModel2;
        // Calls onDone first, then switches mode to MainTab.Wallet on the model captured as
        // wallet.
        final class AcceptLambda extends r_2 implements Function0 {
            public final void call() {
                onDone.invoke();
                MutableObservable.setValue(wallet.getModeState(), MainTab.Wallet, false, 2, null);
            }

            AcceptLambda() {
                super(0);
            }

            @Override
            public Object invoke() {
                call();
                return Unit.a;
            }
        }
        // onDone's slot (bits 7-9) shifts right 3 into the content's onCancel slot (0x70). The
        // modifier slot shifts left 6 into 0x380. The onAccept slot stays 0 because a new
        // AcceptLambda is built on each run.
        SetUpWalletBottomSheetContent(new AcceptLambda(), onDone, modifier2, gr, dirty >> 3 & 0x70 | dirty << 6 & 0x380, 0);
        if (k_2.O()) {
            k_2.Y();
        }
    }
    // Re-invoked by the runtime when this scope recomposes.
    l1_2 iVarW = gr.w();
    if (iVarW != null) {
        s1.g_2 modifier3 = modifier2;
        MainViewModel mainViewModel3 = mainViewModel2;
        final class RestartLambda extends r_2 implements Function2 {
            RestartLambda() {
                super(2);
            }

            public final void call(g1.i_2 nx, int nxi) {
                // Passes the model resolved in this run, while defaults keeps bit 1 set, so the
                // gr.E() check above decides whether a lookup happens again.
                SetUpWalletBottomSheetKt.SetUpWalletBottomSheet(modifier3, mainViewModel3, onDone, nx, changed | 1, defaults);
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
