/*
 * Shows a sheet that asks the user to approve switching a web page to another blockchain network.
 * approveSwitchChainSheet resolves a SwitchChainViewModel and reads the current network name from
 * it as state. It passes the request, that name, an icon URL and the chain name to content, along
 * with two callbacks that report true or false to the request handler. content fills a shared
 * Web3InfoContainer with fixed string resources and embeds switchNetworkInfoBox, which draws the
 * target network's icon and name in a colored row. Each composable records per-argument change
 * flags, skips its body when nothing changed, and registers itself to be re-run on recomposition.
 */
package web3.ui;

import a2.Painter;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import c1.MaterialTheme;
import c1.TextKt;

import com.opera.cryptobrowser.R;
import com.opera.cryptobrowser.web3.uiModels.SwitchChainViewModel;
import com.opera.cryptobrowser.webapp.rpc.models.ChainInfo;

import g1.Composer;
import g1.ComposerKt;
import g1.ScopeUpdateScope;
import g1.SnapshotStateKt;
import g1.State;

import h3.Dp;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import n1.ComposableLambda;
import n1.ComposableLambdaKt;

import permission.PermissionRequest2;

import q0.BackgroundKt;
import q0.ImageKt;

import app.resources2.PainterResources_androidKt;
import app.resources2.StringResources_androidKt;

import app.theme.Theme;

import qm.ComposableFunction3;

import rm.Intrinsics;

import s1.Modifier;

import t0.PaddingKt;
import t0.RowScope;
import t0.SizeKt;

import u1.ClipKt;

import u4.CreationExtras;

import ui.CenterRowKt;

import v4.LocalViewModelStoreOwner;
import v4.ViewModelKt;

public final class ApproveWeb3SwitchChainSheet {
    /**
     * Entry point. Bits 1, 2 and 4 of $default mark request, callback and model as omitted by the
     * caller. Only model gets a real default, which is looked up from the current
     * ViewModelStoreOwner.
     */
    public static final void approveSwitchChainSheet(final PermissionRequest2.ChainRequest request, final PermissionRequest2.RequestHandler callback, SwitchChainViewModel model, Composer $composer, final int $changed, final int $default) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Composer composer = $composer.startRestartGroup(-768132207);
        int $dirty;
        // Each argument owns a three-bit slot in the flags: request at mask 14, callback at 112
        // and model at 896. A slot takes 4 when the composer reports the value changed and 2 when
        // it did not. A slot the caller already filled is kept as given.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = (composer.changed(request) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= composer.changed(callback) ? 32 : 16;
        }
        int modelDefault = $default & 4;
        int $dirty2 = modelDefault != 0 ? $dirty | 128 : $dirty;
        // 146 is 2|16|128, the unchanged value in all three slots. The body is therefore skipped
        // only when the model was defaulted, no argument changed and the composer allows skipping.
        if (modelDefault == 4 && ($dirty2 & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // Bit 1 is set when this function is re-run from its own restart scope. In that case
            // the model captured on the earlier pass is reused rather than looked up again, and
            // its slot is cleared.
            if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if (modelDefault != 0) {
                    $dirty2 &= -897;
                }
            } else if (modelDefault != 0) {
                // Default view model is taken from the current ViewModelStoreOwner
                composer.startReplaceableGroup(1729797275);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
                // Without an owner there is no store to hold the view model, so composition fails
                // with IllegalStateException.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras defaultViewModelCreationExtras;
                // Owners that supply default creation extras pass them to the view model factory;
                // any other owner gets empty extras.
                if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
                    defaultViewModelCreationExtras = ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "{\n        viewModelStore\u2026ModelCreationExtras\n    }");
                } else {
                    defaultViewModelCreationExtras = CreationExtras.Empty.INSTANCE;
                }
                ViewModel viewModel = ViewModelKt.viewModel(SwitchChainViewModel.class, viewModelStoreOwner, null, null, defaultViewModelCreationExtras, composer, 36936, 0);
                composer.endReplaceableGroup();
                model = (SwitchChainViewModel) viewModel;
                // -897 is the complement of 896, so this clears the model slot because the value
                // was resolved here rather than supplied by the caller.
                $dirty2 &= -897;
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-768132207, $dirty2, -1, "com.opera.cryptobrowser.web3.ui.ApproveWeb3SwitchChainSheet (ApproveWeb3SwitchChainSheet.kt:38)");
            }
            ChainInfo info = request.getChainInfo();
            // The flow is collected as state, starting from the fixed literal until the flow
            // emits, so a new network name triggers recomposition.
            String str = unwrapState(SnapshotStateKt.collectAsState(model.getNetworkNameFlow(), "Ethereum Mainnet", null, composer, 56, 2));
            List<String> list = info.getIconUrls();
            // The icon URL is W of the chain's icon list, or null when the chain has no list; for
            // null, switchNetworkInfoBox falls back to a bundled icon. Only request's change slot
            // is forwarded, through $dirty2 & 14.
            content(request, str, list != null ? (String) CollectionsKt.W(list) : null, info.getChainName(), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    callback.onResponse(true);
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    callback.onResponse(false);
                    return Unit.INSTANCE;
                }
            }, composer, $dirty2 & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The resolved model is captured so that a restart reuses it instead of fetching it again.
        final SwitchChainViewModel switchChainViewModel = model;
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer nextComposer, Integer force) {
                    // Passing $changed | 1 sets the restart bit checked above. The unchanged
                    // $default keeps the model slot treated as defaulted.
                    ApproveWeb3SwitchChainSheet.approveSwitchChainSheet(request, callback, switchChainViewModel, nextComposer, $changed | 1, $default);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Returns the state's current value; reading it during composition makes the caller recompose
     * when the value changes.
     */
    private static final String unwrapState(State<String> state) {
        return state.getValue();
    }

    /**
     * Lays out the sheet body. The six arguments use six slots, masks 14 through 458752, and each
     * empty slot is filled with 4 or 2 as in approveSwitchChainSheet.
     */
    private static final void content(final PermissionRequest2.ChainRequest request, final String networkName, final String iconUrl, final String name, final Function0<Unit> onClickApprove, final Function0<Unit> onClickReject, Composer $composer, final int $changed) {
        int $dirty = $changed;
        Composer composer = $composer.startRestartGroup(-1939472101);
        if (($changed & 14) == 0) {
            $dirty = (composer.changed(request) ? 4 : 2) | $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= composer.changed(networkName) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= composer.changed(iconUrl) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            $dirty |= composer.changed(name) ? 2048 : 1024;
        }
        if (($changed & 57344) == 0) {
            $dirty |= composer.changed(onClickApprove) ? 16384 : 8192;
        }
        if (($changed & 458752) == 0) {
            $dirty |= composer.changed(onClickReject) ? 131072 : 65536;
        }
        // 74898 is 2|16|128|1024|8192|65536, the unchanged value in each of the six slots, so the
        // body runs again whenever any argument changes.
        if (($dirty & 374491) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1939472101, $dirty, -1, "com.opera.cryptobrowser.web3.ui.Content (ApproveWeb3SwitchChainSheet.kt:56)");
            }
            String str = request.getHostName();
            // The flags are copied into a final local so the inner lambda can reuse the slots of
            // iconUrl and name.
            final int contentDirty = $dirty;
            ComposableLambda infoContent = ComposableLambdaKt.composableLambda(composer, -1749224565, true, new ComposableFunction3<t0.n_2, Composer, Integer, Unit>() {
                @Override
                public Unit invoke(t0.n_2 $this$Web3InfoContainer, Composer innerComposer, Integer changed) {
                    Intrinsics.checkNotNullParameter($this$Web3InfoContainer, "$this$Web3InfoContainer");
                    if ((changed & 81) == 16 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1749224565, changed, -1, "com.opera.cryptobrowser.web3.ui.Content.<anonymous> (ApproveWeb3SwitchChainSheet.kt:73)");
                        }
                        long backgroundColor = Theme.INSTANCE.getColors(innerComposer, 8).getInfoBoxBackground();
                        // Shifting right by 3 moves iconUrl's slot from 896 to 112 and name's slot
                        // from 7168 to 896, which are switchNetworkInfoBox's second and third
                        // slots. For example, a changed iconUrl flag of 256 becomes 32. The color
                        // slot is left empty, so the callee checks the color itself.
                        switchNetworkInfoBox(backgroundColor, iconUrl, name, innerComposer, (contentDirty >> 3) & 112 | (contentDirty >> 3) & 896);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
            // $dirty << 12 masked with 458752 moves networkName's flags from 112 into the sixth
            // slot. The << 6 shift moves onClickApprove and onClickReject from 57344 and 458752
            // into the seventh and eighth slots. The final 256 marks the ninth argument, passed as
            // null, as defaulted.
            int shiftedDirty = $dirty << 6;
            Web3InfoContainerKt.Web3InfoContainer(R.string.web3_switch_chain_title, R.string.web3_switch_chain_description, R.string.web3_switch_chain_disclaimer, R.string.web3_switch_chain_button_switch, str, networkName, onClickApprove, onClickReject, null, (ComposableFunction3) infoContent, composer, (458752 & ($dirty << 12)) | 805306368 | (3670016 & shiftedDirty) | (shiftedDirty & 29360128), 256);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer nextComposer, Integer force) {
                    ApproveWeb3SwitchChainSheet.content(request, networkName, iconUrl, name, onClickApprove, onClickReject, nextComposer, $changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Draws the target network as a row that fills the width, is clipped to a theme shape and is
     * painted in backgroundColor, with the icon followed by the name. Its three arguments use the
     * slots 14, 112 and 896.
     */
    private static final void switchNetworkInfoBox(long backgroundColor, String iconUrl, String name, Composer $composer, final int $changed) {
        final long j = backgroundColor;
        final String str = iconUrl;
        final String str2 = name;
        int $dirty = $changed;
        Composer composer = $composer.startRestartGroup(793565152);
        if (($changed & 14) == 0) {
            $dirty = (composer.changed(j) ? 4 : 2) | $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= composer.changed(str) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= composer.changed(str2) ? 256 : 128;
        }
        // Same rule as the entry point: the body is skipped only when all three slots read as
        // unchanged.
        if (($dirty & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(793565152, $dirty, -1, "com.opera.cryptobrowser.web3.ui.SwitchNetworkInfoBox (ApproveWeb3SwitchChainSheet.kt:83)");
            }
            final int rowDirty = $dirty;
            CenterRowKt.CenterRow(BackgroundKt.b(SizeKt.n(ClipKt.clip(Modifier.Companion, MaterialTheme.INSTANCE.b(composer, 8).b()), 0.0f, 1, null), j, null, 2, null), (ComposableFunction3) ComposableLambdaKt.composableLambda(composer, 1134412529, true, new ComposableFunction3<RowScope, Composer, Integer, Unit>() {
                @Override
                public Unit invoke(RowScope $this$CenterRow, Composer innerComposer, Integer changed) {
                    Intrinsics.checkNotNullParameter($this$CenterRow, "$this$CenterRow");
                    if ((changed & 81) == 16 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1134412529, changed, -1, "com.opera.cryptobrowser.web3.ui.SwitchNetworkInfoBox.<anonymous> (ApproveWeb3SwitchChainSheet.kt:92)");
                    }
                    Painter icon;
                    // A non-null URL is loaded through a6.j_2.a, with iconUrl's slot shifted from
                    // 112 down to 14. A null URL uses the bundled default network drawable.
                    // Separate replaceable groups keep the composition state of the two branches
                    // apart.
                    if (str != null) {
                        innerComposer.startReplaceableGroup(2130386037);
                        icon = a6.j_2.a(str, null, null, null, 0, innerComposer, (rowDirty >> 3) & 14, 30);
                        innerComposer.endReplaceableGroup();
                    } else {
                        innerComposer.startReplaceableGroup(2130386090);
                        icon = PainterResources_androidKt.painterResource(R.drawable.network_icon_default, innerComposer, 0);
                        innerComposer.endReplaceableGroup();
                    }
                    // The icon is padded, clipped and sized to 24 dp, and its content description
                    // comes from a string resource.
                    ImageKt.Image(icon, StringResources_androidKt.stringResource(R.string.web3_switch_chain_network_icon, innerComposer, 0), SizeKt.u(ClipKt.clip(PaddingKt.m(Modifier.Companion, 0.0f, Dp.m(16), Dp.m(10), Dp.m(16), 1, null), z0.g_2.f()), Dp.m(24)), null, null, 0.0f, null, innerComposer, 8, 120);
                    // Shifting name's slot (896) right by 6 lands it at 14, the text call's first
                    // argument slot.
                    TextKt.c(str2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.c(innerComposer, 8).a(), innerComposer, (rowDirty >> 6) & 14, 0, 32766);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
            }), composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer nextComposer, Integer force) {
                    // Recomposition re-runs this function with the captured values and the restart
                    // bit set.
                    ApproveWeb3SwitchChainSheet.switchNetworkInfoBox(j, str, str2, nextComposer, $changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
