/*
 * Shows a scrollable list of Web3 networks and lets the user pick one for the current tab.
 * Web3NetworkSheet gets or receives a Web3NetworkViewModel and reads its networks, current tab and
 * selected chain as state. Only when a tab is present does it pass them to
 * Web3NetworkSheetContent, which builds a title item plus one clickable row per ChainInfo.
 * NetworkItem draws each row: icon, chain name and, for the selected chain, a checkmark. A click
 * flows back up through onChainClick, which asks the view model to select that network for the tab
 * and then calls onNetworkSelected.
 */
package web3.ui;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import c1.l2_2;

import chains.ChainDefaults;

import com.opera.cryptobrowser.R;
import com.opera.cryptobrowser.web3.uiModels.Web3NetworkViewModel;
import com.opera.cryptobrowser.webapp.rpc.models.Chain;
import com.opera.cryptobrowser.webapp.rpc.models.ChainInfo;

import g1.d2_2;
import g1.i2_2;
import g1.k_2;
import g1.l1_2;
import g1.n1_2;
import g1.v1_2;

import h3.q_2;

import app.history.Tab;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l2.h0_2;
import l2.x_2;

import q0.b0_2;

import qm.n_2;

import t0.j0_2;
import t0.q0_2;
import t0.s0_2;
import t0.u0_2;

import app.theme.Theme;

import x1.i0_2;

/**
 * Holds only static composable functions and keeps no instance state. All data arrives as
 * parameters or as state read from the view model.
 */
public final class Web3NetworkSheetKt {
    /**
     * Draws one network row: a logo, then an inner row with the chain name and an optional
     * checkmark. Bit 2 of the mask i marks modifier as omitted, and $changed carries the caller's
     * change flags.
     */
    private static final void NetworkItem(final ChainInfo info, final boolean isChainSelected, s1.g_2 modifier, g1.i_2 $composer, final int $changed, final int i) {
        g1.i_2 $composer2 = $composer.p(2076493217);
        s1.g_2 modifier2;
        // With i = 4 the passed modifier is ignored and the plain s1.g_2.w is used. This is how
        // showNetworkItem(..., 0) from the list differs from a caller that leaves the modifier
        // out.
        if ((i & 4) != 0) {
            modifier2 = s1.g_2.w;
        } else {
            modifier2 = modifier;
        }
        if (k_2.O()) {
            k_2.Z(2076493217, $changed, -1, "com.opera.cryptobrowser.web3.ui.NetworkItem (Web3NetworkSheet.kt:87)");
        }
        t0.e_2 arrangement = t0.e_2.a;
        t0.e_2.e_3 spacedBy = arrangement.b();
        s1.b_2.a_2 alignmentCompanion = s1.b_2.a;
        s1.b_2.c_2 verticalAlignment = alignmentCompanion.h();
        int i2 = $changed >> 6 & 0xe | 0x1b0;
        $composer2.e(693286680);
        int i3 = i2 >> 3;
        h0_2 measurePolicy = q0_2.a(spacedBy, verticalAlignment, $composer2, i3 & 0x70 | i3 & 0xe);
        $composer2.e(-1323940314);
        h3.d_2 density = $composer2.N(CompositionLocalsKt.e());
        q_2 layoutDirection = $composer2.N(CompositionLocalsKt.j());
        ViewConfiguration viewConfiguration = $composer2.N(CompositionLocalsKt.n());
        n2.f_2.a_2 composeUiNodeCompanion = n2.f_2.s;
        Function0<n2.f_2> factory = composeUiNodeCompanion.a();
        n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> materializerOf = x_2.b(modifier2);
        int i4 = (i2 << 3 & 0x70) << 9 & 0x1c00 | 6;
        if (!($composer2.u() instanceof g1.e_2)) {
            g1.h_2.c();
        }
        $composer2.r();
        if ($composer2.m()) {
            $composer2.x(factory);
        } else {
            $composer2.F();
        }
        $composer2.t();
        g1.i_2 $this$NetworkItem_u24lambda_u248_u24lambda_u246_u241 = i2_2.a($composer2);
        i2_2.c($this$NetworkItem_u24lambda_u248_u24lambda_u246_u241, measurePolicy, composeUiNodeCompanion.d());
        i2_2.c($this$NetworkItem_u24lambda_u248_u24lambda_u246_u241, density, composeUiNodeCompanion.b());
        i2_2.c($this$NetworkItem_u24lambda_u248_u24lambda_u246_u241, layoutDirection, composeUiNodeCompanion.c());
        i2_2.c($this$NetworkItem_u24lambda_u248_u24lambda_u246_u241, viewConfiguration, composeUiNodeCompanion.f());
        $composer2.h();
        materializerOf.N(n1_2.a(n1_2.b($composer2)), $composer2, i4 >> 3 & 0x70);
        $composer2.e(2058660585);
        $composer2.e(-678309503);
        // The row body is skipped only when the flag test matches and $composer2.s() returns true.
        // Otherwise it is always rebuilt from info.
        if ((i4 >> 9 & 0xe & 0xb) == 2 && $composer2.s()) {
            $composer2.A();
        } else {
            s0_2 rowScopeInstance = s0_2.a;
            if (((i2 >> 6 & 0x70 | 6) & 0x51) == 16 && $composer2.s()) {
                $composer2.A();
            } else {
                // A null icon list leads to a null URL, so no remote image is requested and the
                // default drawable is used below.
                List<String> iconUrls = info.getIconUrls();
                a6.b_2 icon = null;
                String iconUrl;
                if (iconUrls != null) {
                    iconUrl = (String) CollectionsKt.W(iconUrls);
                } else {
                    iconUrl = null;
                }
                // This group is opened and closed whether or not iconUrl is null, so the composer
                // sees the same group structure in both cases.
                $composer2.e(1032798958);
                if (iconUrl != null) {
                    icon = a6.j_2.a(iconUrl, null, null, null, 0, $composer2, 0, 30);
                }
                $composer2.K();
                $composer2.e(1032798925);
                // Falls back to R.drawable.network_icon_default whenever no icon was built, for
                // example when getIconUrls() returns null.
                a2.d_2 painter = icon == null ? q2.c_2.d(R.drawable.network_icon_default, $composer2, 0) : icon;
                $composer2.K();
                String logoDescription = q2.f_2.a(R.string.web3_logo_description, $composer2, 0);
                s1.g_2.a_2 companion = s1.g_2.w;
                b0_2.a(painter, logoDescription,
                        u0_2.u(u1.d_2.a(j0_2.m(companion, 0.0F, 0.0F, h3.g_2.m(16), 0.0F, 11, null), z0.g_2.f()), h3.g_2.m(24)),
                        null, null, 0.0F, null, $composer2, 8, 120);
                t0.e_2.e_3 spacedBy2 = arrangement.d();
                s1.b_2.c_2 verticalAlignment2 = alignmentCompanion.a();
                s1.g_2 rowModifier = u0_2.n(companion, 0.0F, 1, null);
                $composer2.e(693286680);
                h0_2 measurePolicy2 = q0_2.a(spacedBy2, verticalAlignment2, $composer2, 54);
                $composer2.e(-1323940314);
                h3.d_2 density2 = $composer2.N(CompositionLocalsKt.e());
                q_2 layoutDirection2 = $composer2.N(CompositionLocalsKt.j());
                ViewConfiguration viewConfiguration2 = $composer2.N(CompositionLocalsKt.n());
                Function0<n2.f_2> factory2 = composeUiNodeCompanion.a();
                n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> materializerOf2 = x_2.b(rowModifier);
                if (!($composer2.u() instanceof g1.e_2)) {
                    g1.h_2.c();
                }
                $composer2.r();
                if ($composer2.m()) {
                    $composer2.x(factory2);
                } else {
                    $composer2.F();
                }
                $composer2.t();
                g1.i_2 $this$NetworkItem_u24lambda_u248_u24lambda_u246_u24lambda_u245_u242 = i2_2.a($composer2);
                i2_2.c($this$NetworkItem_u24lambda_u248_u24lambda_u246_u24lambda_u245_u242, measurePolicy2, composeUiNodeCompanion.d());
                i2_2.c($this$NetworkItem_u24lambda_u248_u24lambda_u246_u24lambda_u245_u242, density2, composeUiNodeCompanion.b());
                i2_2.c($this$NetworkItem_u24lambda_u248_u24lambda_u246_u24lambda_u245_u242, layoutDirection2, composeUiNodeCompanion.c());
                i2_2.c($this$NetworkItem_u24lambda_u248_u24lambda_u246_u24lambda_u245_u242, viewConfiguration2, composeUiNodeCompanion.f());
                $composer2.h();
                materializerOf2.N(n1_2.a(n1_2.b($composer2)), $composer2, 0);
                $composer2.e(2058660585);
                $composer2.e(-678309503);
                // The chain name is drawn with the text style taken from c1.x0_2 for this
                // composer. All other text parameters keep their defaults, as marked by the 32766
                // mask.
                l2_2.c(info.getChainName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                        c1.x0_2.a.c($composer2, 8).g(), $composer2, 0, 0, 32766);
                // The checkmark exists only for the selected chain. It is tinted with the theme
                // colour E() and described by web3_selected_description for accessibility.
                if (isChainSelected) {
                    b0_2.a(q2.c_2.d(R.drawable.checkmark, $composer2, 0),
                            q2.f_2.a(R.string.web3_selected_description, $composer2, 0), null, null,
                            null, 0.0F, i0_2.a_2.b(i0_2.b, Theme.INSTANCE.getColors($composer2, 8).E(), 0, 2, null), $composer2, 8, 60);
                }
                // These five closing calls balance, in count, the four e(...) calls and the r()
                // call made for the inner row. They run only on the branch that opened them.
                $composer2.K();
                $composer2.K();
                $composer2.L();
                $composer2.K();
                $composer2.K();
            }
        }
        // These close the outer row's groups on both branches, including the skip branch, so open
        // and close calls stay equal whichever path ran.
        $composer2.K();
        $composer2.K();
        $composer2.L();
        $composer2.K();
        $composer2.K();
        if (k_2.O()) {
            k_2.Y();
        }
        // When a restart scope exists, registers a callback that re-runs this row with the same
        // info, selection flag, resolved modifier and mask. It goes through showNetworkItem
        // because NetworkItem is private.
        l1_2 endRestartGroup = $composer2.w();
        if (endRestartGroup != null) {
            final s1.g_2 modifier3 = modifier2;
            endRestartGroup.a(new Function2<g1.i_2, Integer, Unit>() {
                @Override
                public Unit invoke(g1.i_2 composer, Integer count) {
                    Web3NetworkSheetKt.showNetworkItem(info, isChainSelected, modifier3, composer, $changed | 1, i);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Entry composable for the sheet. Bit 0 of i means no view model was passed and one must be
     * resolved here, and bit 1 marks onNetworkSelected as defaulted.
     */
    public static final void Web3NetworkSheet(Web3NetworkViewModel viewModel, final Function0<Unit> onNetworkSelected, g1.i_2 $composer, final int $changed, final int i) {
        rm.q_2.h(onNetworkSelected, "onNetworkSelected");
        g1.i_2 $composer2 = $composer.p(410975583);
        int i3 = i & 1;
        int i2;
        if (i3 != 0) {
            i2 = $changed | 2;
        } else {
            i2 = $changed;
        }
        // Records change flags for onNetworkSelected: 48 when defaulted, otherwise 32 if
        // $composer2.O reports it changed, or 16 if not. For example, an unchanged callback with
        // no defaults adds 16.
        if ((i & 2) != 0) {
            i2 |= 48;
        } else if (($changed & 112) == 0) {
            i2 |= $composer2.O(onNetworkSelected) ? 32 : 16;
        }
        // Skipping is only considered when the view model is defaulted (i3 == 1). A
        // caller-supplied view model always takes the else path.
        if (i3 == 1 && (i2 & 91) == 18 && $composer2.s()) {
            $composer2.A();
        } else {
            $composer2.o();
            if (($changed & 1) != 0 && !$composer2.E()) {
                $composer2.A();
            } else if (i3 != 0) {
                $composer2.e(1729797275);
                ViewModelStoreOwner viewModelStoreOwner = v4.a_2.a_6.a($composer2, 6);
                // With no ViewModelStoreOwner available there is no store to hold the view model,
                // so an IllegalStateException is thrown and the sheet cannot be shown.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                u4.a_2 extras;
                // Uses the owner's own creation extras when it offers a default factory. Otherwise
                // it falls back to the shared default extras object.
                if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
                    extras = ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).j();
                    rm.q_2.g(extras, "{\n        viewModelStore\u2026ModelCreationExtras\n    }");
                } else {
                    extras = u4.a_2.a_3.b;
                }
                ViewModel viewModel2 = v4.b_2.b(Web3NetworkViewModel.class, viewModelStoreOwner, null, null, extras, $composer2, 36936, 0);
                $composer2.K();
                viewModel = (Web3NetworkViewModel) viewModel2;
            }
            $composer2.M();
            if (k_2.O()) {
                k_2.Z(410975583, $changed, -1, "com.opera.cryptobrowser.web3.ui.Web3NetworkSheet (Web3NetworkSheet.kt:41)");
            }
            // Turns the view model's three sources into state that this composable reads. The
            // selected chain starts as ChainDefaults.defaultChain() until the source emits.
            d2_2 networks$delegate = v1_2.b(viewModel.getNetworks(), null, $composer2, 8, 1);
            d2_2 currentTab$delegate = v1_2.b(viewModel.getCurrentTab(), null, $composer2, 8, 1);
            d2_2 selectedChain$delegate = v1_2.a(viewModel.getSelectedChain(), ChainDefaults.defaultChain(), null, $composer2, 56, 2);
            // Despite the helper's name, this reads the current Tab. With no tab the sheet draws
            // nothing, because a selection needs a tab to apply to.
            final Tab tab = unwrapSelectedChainInfo(currentTab$delegate);
            if (tab != null) {
                final Web3NetworkViewModel viewModel3 = viewModel;
                // Selection happens before the callback: selectNetwork(it, tab) runs first, then
                // onNetworkSelected. A handler that closes the sheet therefore runs after the view
                // model has been updated.
                final Function1<ChainInfo, Unit> onChainClick = new Function1<ChainInfo, Unit>() {
                    @Override
                    public Unit invoke(ChainInfo it) {
                        rm.q_2.h(it, "it");
                        viewModel3.selectNetwork(it, tab);
                        onNetworkSelected.invoke();
                        return Unit.INSTANCE;
                    }
                };
                Web3NetworkSheetContent(unwrapNetworks(networks$delegate), unwrapChain(selectedChain$delegate), onChainClick, $composer2, 8);
            }
            if (k_2.O()) {
                k_2.Y();
            }
        }
        // The restart callback passes the resolved view model and the original mask i. On re-entry
        // the view model may be resolved again if bit 0 is set and the skip test fails.
        l1_2 endRestartGroup = $composer2.w();
        if (endRestartGroup != null) {
            final Web3NetworkViewModel web3NetworkViewModel = viewModel;
            endRestartGroup.a(new Function2<g1.i_2, Integer, Unit>() {
                @Override
                public Unit invoke(g1.i_2 composer, Integer count) {
                    Web3NetworkSheetKt.Web3NetworkSheet(web3NetworkViewModel, onNetworkSelected, composer, $changed | 1, i);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Builds the list: one title item from Web3NetworkSheetComposables, then one row per entry of
     * networks. Each row is marked selected when its chain equals selectedChain.
     */
    private static final void Web3NetworkSheetContent(final List<ChainInfo> networks, final Chain selectedChain, final Function1<? super ChainInfo, Unit> onChainClick, g1.i_2 $composer, final int $changed) {
        g1.i_2 $composer2 = $composer.p(1099717121);
        if (k_2.O()) {
            k_2.Z(1099717121, $changed, -1, "com.opera.cryptobrowser.web3.ui.Web3NetworkSheetContent (Web3NetworkSheet.kt:57)");
        }
        u0.f_2.a(j0_2.k(u0_2.n(s1.g_2.w, 0.0F, 1, null), 0.0F, h3.g_2.m(16), 1, null), null, null, false, null, null,
                null, false, new Function1<u0.b0_2, Unit>() {
            @Override
            public Unit invoke(u0.b0_2 $this$LazyColumn) {
                rm.q_2.h($this$LazyColumn, "$this$LazyColumn");
                // The title is added as a single item ahead of the networks, so list index 0 of
                // networks is the second visible entry.
                u0.b0_2.c($this$LazyColumn, null, null, Web3NetworkSheetComposables.INSTANCE.getSheetTitleLambda(), 3, null);
                final List<ChainInfo> list = networks;
                final Chain chain = selectedChain;
                final Function1<? super ChainInfo, Unit> function1 = onChainClick;
                // Every item has no content type
                final Function1<Object, Void> itemContentType = new Function1<Object, Void>() {
                    @Override
                    public Void invoke(Object item) {
                        return null;
                    }
                };
                // The item count is taken from list.size() when the list is built. Each index is
                // resolved with list.get at composition time, and the key argument is null.
                $this$LazyColumn.b(list.size(), null, new Function1<Integer, Object>() {
                    @Override
                    public Object invoke(Integer index) {
                        return itemContentType.invoke(list.get(index));
                    }
                }, (qm.o_2) n1.c_2.c(-632812321, true, new qm.o_2() {
                    public final void invoke(u0.g_2 $this$items, int index, g1.i_2 $composer, int $changed) {
                        int $dirty;
                        rm.q_2.h($this$items, "$this$items");
                        // Masks 14 and 112 cover the change flags of the item scope and of the
                        // index. For an unknown flag, 4 or 32 means changed and 2 or 16 means
                        // unchanged.
                        if (($changed & 14) == 0) {
                            $dirty = ($composer.O($this$items) ? 4 : 2) | $changed;
                        } else {
                            $dirty = $changed;
                        }
                        if (($changed & 112) == 0) {
                            $dirty |= $composer.i(index) ? 32 : 16;
                        }
                        // With both values unchanged, $dirty & 731 equals 146, built from 2 for
                        // the scope, 16 for the index and a 128 bit. Only then, and only if
                        // $composer.s() returns true, is the row skipped.
                        if (($dirty & 731) != 146 || !$composer.s()) {
                            if (k_2.O()) {
                                k_2.Z(-632812321, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)");
                            }
                            final ChainInfo info = (ChainInfo) list.get(index);
                            // Selection is decided by comparing the chain held in selectedChain
                            // with info.getChain(). The ChainInfo objects themselves are not
                            // compared.
                            boolean isChainSelected = rm.q_2.c(chain, info.getChain());
                            // The whole row is clickable and passes its own info to onChainClick.
                            // The padding values 16 and 12 are wrapped around the clickable area.
                            s1.g_2 modifier = j0_2.j(q0.n_2.e(s1.g_2.w, false, null, null, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    function1.invoke(info);
                                    return Unit.INSTANCE;
                                }
                            }, 7, null), h3.g_2.m(16), h3.g_2.m(12));
                            // Passes mask 0, so NetworkItem uses this clickable, padded modifier
                            // rather than its default.
                            Web3NetworkSheetKt.showNetworkItem(info, isChainSelected, modifier, $composer, 8, 0);
                            if (k_2.O()) {
                                k_2.Y();
                                return;
                            }
                            return;
                        }
                        $composer.A();
                    }

                    @Override
                    public Object b0(Object o, Object o1, Object o2, Object o3) {
                        invoke((u0.g_2) o, ((Number) o1).intValue(), (g1.i_2) o2, ((Number) o3).intValue());
                        return Unit.INSTANCE;
                    }
                }));
                return Unit.INSTANCE;
            }
        }, $composer2, 6, 254);
        if (k_2.O()) {
            k_2.Y();
        }
        // Registers a restart that rebuilds the list with the same networks, selection and click
        // handler, going through the public wrapper.
        l1_2 endRestartGroup = $composer2.w();
        if (endRestartGroup != null) {
            endRestartGroup.a(new Function2<g1.i_2, Integer, Unit>() {
                @Override
                public Unit invoke(g1.i_2 composer, Integer count) {
                    Web3NetworkSheetKt.showWeb3NetworkSheetContent(networks, selectedChain, onChainClick, composer, $changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Each helper returns the current value of a state holder. Calling one inside composition
     * makes the caller read that state.
     */
    private static final List<ChainInfo> unwrapNetworks(d2_2<? extends List<ChainInfo>> state) {
        return state.getValue();
    }

    private static final Tab unwrapSelectedChainInfo(d2_2<Tab> state) {
        return state.getValue();
    }

    private static final Chain unwrapChain(d2_2<Chain> state) {
        return state.getValue();
    }

    // Public entry points used by the restart and list item lambdas
    public static final void showNetworkItem(ChainInfo info, boolean isChainSelected, s1.g_2 modifier, g1.i_2 $composer, int $changed, int i) {
        NetworkItem(info, isChainSelected, modifier, $composer, $changed, i);
    }

    /**
     * Forwards unchanged to the private Web3NetworkSheetContent, including the change flags, so
     * restarts behave like direct calls.
     */
    public static final void showWeb3NetworkSheetContent(List networks, Chain selectedChain, Function1 onChainClick, g1.i_2 $composer, int $changed) {
        Web3NetworkSheetContent(networks, selectedChain, onChainClick, $composer, $changed);
    }
}
