/*
 * Builds a sheet that asks the user to approve adding a custom token. approveAddTokenSheet
 * resolves an AddTokenViewModel, either the one passed in or one from LocalViewModelStoreOwner,
 * reads its network name as state, and hands the request plus approve and reject callbacks to
 * addTokenContent. addTokenContent fills a Web3InfoContainer with the request's chain info, the
 * network name and the callbacks, and uses addTokenInfoBox as its body: a padded column listing
 * the token's name, symbol, decimals and address. Approve and reject call the request handler's
 * onResponse with true or false. Each of the three composables registers a restart lambda that
 * calls it again with the same arguments and changed | 1.
 */
package daltezo;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.opera.cryptobrowser.R;
import com.opera.cryptobrowser.webapp.customTokens.TokenWithInformation;
import com.opera.cryptobrowser.webapp.customTokens.uiModels.AddTokenViewModel;

import g1.Applier;
import g1.ComposablesKt;
import g1.Composer;
import g1.ComposerKt;
import g1.ScopeUpdateScope;
import g1.SkippableUpdater;
import g1.SnapshotStateKt;
import g1.State;
import g1.Updater;

import h3.Density;
import h3.Dp;
import h3.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l2.LayoutKt;
import l2.MeasurePolicy;

import n1.ComposableLambda;
import n1.ComposableLambdaKt;

import n2.ComposeUiNode;

import permission.PermissionRequest;

import app.theme.Theme;

import qm.Function3;

import rm.Intrinsics;
import rm.Lambda;

import s1.Alignment;
import s1.Modifier;

import t0.Arrangement;
import t0.ColumnKt;
import t0.ColumnScope;
import t0.ColumnScopeInstance;
import t0.PaddingKt;
import t0.SizeKt;
import t0.SpacerKt;

import u1.ClipKt;

import q0.BackgroundKt;

import u4.CreationExtras;

import v4.LocalViewModelStoreOwner;
import v4.ViewModelKt;

import web3.ui.TextPairKt;
import web3.ui.Web3InfoContainerKt;

/**
 * Only static functions; the public show* wrappers give restart lambdas and nested lambdas a way
 * into the private bodies.
 */
public final class ApproveAddTokenSheetKt {
    /**
     * request and callback are null-checked at once, but addTokenViewModel may be null when bit 4
     * of defaults is set, because the model is then fetched here. Bits 1 and 2 of defaults mark
     * the first two parameters as defaulted, which sets their flag bits without consulting the
     * composer.
     */
    public static final void approveAddTokenSheet(final PermissionRequest.AddTokenRequest addTokenRequest, final PermissionRequest.RequestHandler requestHandler, AddTokenViewModel addTokenViewModel, Composer composer, final int changed, final int defaults) {
        Intrinsics.h(addTokenRequest, "request");
        Intrinsics.h(requestHandler, "callback");
        Composer groupComposer = composer.p(823261145);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (groupComposer.O(addTokenRequest) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= groupComposer.O(requestHandler) ? 32 : 16;
        }
        // modelDefault is 4 exactly when the model was not supplied; it then adds 0x80 to the
        // flags.
        int modelDefault = defaults & 4;
        int dirtyFlags = modelDefault != 0 ? dirty | 0x80 : dirty;
        // The body is bypassed with A() only when the model was defaulted, the flags masked with
        // 0x2db equal 146 and s() is true.
        if (modelDefault == 4 && (dirtyFlags & 0x2db) == 146 && groupComposer.s()) {
            groupComposer.A();
        } else {
            groupComposer.o();
            // With bit 1 of changed set and E() false, A() runs instead of resolving, so the model
            // argument keeps its incoming value; only its flag bits are cleared.
            if ((changed & 1) != 0 && !groupComposer.E()) {
                groupComposer.A();
                if (modelDefault != 0) {
                    dirtyFlags &= ~0x380;
                }
            } else if (modelDefault != 0) {
                // No model was passed in: obtain it from the current view model store owner
                groupComposer.e(1729797275);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.a(groupComposer, 6);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras creationExtras;
                // Owners with a default factory provide their own creation extras; every other
                // owner gets the empty extras.
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    creationExtras = ((HasDefaultViewModelProviderFactory) owner).j();
                    Intrinsics.g(creationExtras, "{\n        viewModelStore\u2026ModelCreationExtras\n    }");
                } else {
                    creationExtras = CreationExtras.Empty.b;
                }
                // ViewModelKt.b is asked for the AddTokenViewModel class on this owner, inside the
                // e/K group keyed 1729797275, and the result replaces the null argument.
                ViewModel viewModel = ViewModelKt.b(AddTokenViewModel.class, owner, null, null, creationExtras, groupComposer, 36936, 0);
                groupComposer.K();
                addTokenViewModel = (AddTokenViewModel) viewModel;
                // The model's flag bits 0x380 are dropped once the value comes from the owner
                // rather than the caller.
                dirtyFlags &= ~0x380;
            }
            groupComposer.M();
            if (ComposerKt.O()) {
                ComposerKt.Z(823261145, dirtyFlags, -1, "com.opera.cryptobrowser.webapp.customTokens.ui.ApproveAddTokenSheet (ApproveAddTokenSheet.kt:33)");
            }
            // Closes over requestHandler so approve reports true to onResponse; RejectAction is
            // the same with false.
            final class ApproveAction extends Lambda implements Function0<Unit> {
                ApproveAction() {
                    super(0);
                }

                @Override // kotlin.jvm.functions.Function0
                public Unit invoke() {
                    approve();
                    return Unit.a;
                }

                public final void approve() {
                    requestHandler.onResponse(true);
                }
            }
            final class RejectAction extends Lambda implements Function0<Unit> {
                RejectAction() {
                    super(0);
                }

                @Override // kotlin.jvm.functions.Function0
                public Unit invoke() {
                    reject();
                    return Unit.a;
                }

                public final void reject() {
                    requestHandler.onResponse(false);
                }
            }
            // The network name comes from a state built on the model's getNetworkName() with a
            // fixed network name as its initial value; only the request's flag bits (dirtyFlags &
            // 14) are forwarded.
            addTokenContent(addTokenRequest, readStringState(SnapshotStateKt.a(addTokenViewModel.getNetworkName(), "Ethereum Mainnet", null, groupComposer, 56, 2)), new ApproveAction(), new RejectAction(), groupComposer, dirtyFlags & 14);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        // Captured after resolution so the restart lambda passes the model resolved in this call
        // rather than the original argument.
        final AddTokenViewModel resolvedModel = addTokenViewModel;
        // When w() yields a scope, SheetRestart is registered on it to call approveAddTokenSheet
        // again with the same request, handler, model and defaults, and changed | 1.
        ScopeUpdateScope scope = groupComposer.w();
        if (scope != null) {
            final class SheetRestart extends Lambda implements Function2<Composer, Integer, Unit> {
                SheetRestart() {
                    super(2);
                }

                @Override // kotlin.jvm.functions.Function2
                public Unit y0(Composer composer, Integer num) {
                    show(composer, num.intValue());
                    return Unit.a;
                }

                public final void show(Composer composer, int i) {
                    ApproveAddTokenSheetKt.approveAddTokenSheet(addTokenRequest, requestHandler, resolvedModel, composer, changed | 1, defaults);
                }
            }
            scope.a(new SheetRestart());
        }
    }

    /**
     * Unwraps the current string held by the network-name state.
     */
    private static final String readStringState(State<String> state) {
        return state.getValue();
    }

    /**
     * Each of the four parameters gets its own flag slot in dirty, set to 4/2, 32/16, 256/128 or
     * 2048/1024 from O only when the caller left that slot zero.
     */
    private static final void addTokenContent(final PermissionRequest.AddTokenRequest addTokenRequest, final String networkName, final Function0<Unit> onApprove, final Function0<Unit> onReject, Composer composer, final int changed) {
        int dirty = changed;
        Composer groupComposer = composer.p(-1813955656);
        if ((changed & 0xe) == 0) {
            dirty = (groupComposer.O(addTokenRequest) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= groupComposer.O(networkName) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= groupComposer.O(onApprove) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= groupComposer.O(onReject) ? 2048 : 1024;
        }
        // When each slot holds the value chosen for O false (2 + 16 + 128 + 1024 = 1170) and s()
        // is true, A() runs instead of drawing.
        if ((dirty & 0x16db) == 1170 && groupComposer.s()) {
            groupComposer.A();
        } else {
            if (ComposerKt.O()) {
                ComposerKt.Z(-1813955656, dirty, -1, "com.opera.cryptobrowser.webapp.customTokens.ui.Content (ApproveAddTokenSheet.kt:48)");
            }
            // Chain info is read once per pass and handed to the container as a plain string.
            String chainInfo = addTokenRequest.getChainInfo();
            // Body lambda for the container: draws the info box for the request's token unless its
            // flags masked with 81 equal 16 and s() is true.
            final class ContentLambda extends Lambda implements Function3<ColumnScope, Composer, Integer, Unit> {
                ContentLambda() {
                    super(3);
                }

                @Override // qm.Function3
                public Unit N(ColumnScope columnScope, Composer composer, Integer num) {
                    content(columnScope, composer, num.intValue());
                    return Unit.a;
                }

                public final void content(ColumnScope columnScope, Composer composer, int i) {
                    Intrinsics.h(columnScope, "$this$Web3InfoContainer");
                    if ((i & 81) != 16 || !composer.s()) {
                        if (ComposerKt.O()) {
                            ComposerKt.Z(1553561128, i, -1, "com.opera.cryptobrowser.webapp.customTokens.ui.Content.<anonymous> (ApproveAddTokenSheet.kt:63)");
                        }
                        ApproveAddTokenSheetKt.showAddTokenInfoBox(addTokenRequest.getToken(), composer, 0);
                        if (ComposerKt.O()) {
                            ComposerKt.Y();
                            return;
                        }
                        return;
                    }
                    composer.A();
                }
            }
            // Wrapped under key 1553561128, the same key its own Z call uses.
            ComposableLambda content = ComposableLambdaKt.b(groupComposer, 1553561128, true, new ContentLambda());
            // Shifting by 12 moves each flag slot into the container's argument slots: network
            // name 0x70 lands in 0x70000, approve 0x380 in 0x380000 and reject 0x1c00 in
            // 0x1c00000, while the request's bits fall outside every mask.
            int shifted = dirty << 12;
            // Four string resources (title, description, disclaimer, add button) precede the
            // dynamic values; the ninth argument is null, and 256 is passed as the defaults word.
            Web3InfoContainerKt.Web3InfoContainer(R.string.web3_add_token_title, R.string.web3_add_token_description, R.string.web3_add_token_disclaimer, R.string.web3_add_token_button_add, chainInfo, networkName, onApprove, onReject, null, (Function3) content, groupComposer, 0x30000000 | 0x70000 & shifted | 0x380000 & shifted | shifted & 0x1c00000, 256);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        // The restart goes through showAddTokenContent, which forwards unchanged to this method.
        ScopeUpdateScope scope = groupComposer.w();
        if (scope != null) {
            final class ContentRestart extends Lambda implements Function2<Composer, Integer, Unit> {
                ContentRestart() {
                    super(2);
                }

                @Override // kotlin.jvm.functions.Function2
                public Unit y0(Composer composer, Integer num) {
                    show(composer, num.intValue());
                    return Unit.a;
                }

                public final void show(Composer composer, int i) {
                    ApproveAddTokenSheetKt.showAddTokenContent(addTokenRequest, networkName, onApprove, onReject, composer, changed | 1);
                }
            }
            scope.a(new ContentRestart());
        }
    }

    /**
     * Public pass-through to addTokenContent for the restart lambda.
     */
    public static final void showAddTokenContent(PermissionRequest.AddTokenRequest addTokenRequest, String networkName, Function0<Unit> onApprove, Function0<Unit> onReject, Composer composer, int changed) {
        addTokenContent(addTokenRequest, networkName, onApprove, onReject, composer, changed);
    }

    /**
     * Only the token's slot (0xe) is checked; with those flags masked by 0xb equal to 2 and s()
     * true, the box is not drawn.
     */
    private static final void addTokenInfoBox(final TokenWithInformation tokenWithInformation, Composer composer, final int changed) {
        Composer groupComposer = composer.p(-1903241515);
        if ((((changed & 0xe) == 0 ? (groupComposer.O(tokenWithInformation) ? 4 : 2) | changed : changed) & 0xb) == 2 && groupComposer.s()) {
            groupComposer.A();
        } else {
            if (ComposerKt.O()) {
                ComposerKt.Z(-1903241515, changed, -1, "com.opera.cryptobrowser.webapp.customTokens.ui.AddTokenInfoBox (ApproveAddTokenSheet.kt:69)");
            }
            Theme theme = Theme.INSTANCE;
            // Clips to the theme's b() shape and applies SizeKt.n, then the theme background, then
            // 16 dp padding; the background comes before the padding, so it spans the padded area
            // too.
            Modifier clipped = ClipKt.a(Modifier.w, theme.getShapes(groupComposer, 8).b());
            Modifier background = BackgroundKt.b(SizeKt.n(clipped, 0.0f, 1, null), theme.getColors(groupComposer, 8).n(), null, 2, null);
            float padding = (float) 16;
            Modifier padded = PaddingKt.i(background, Dp.m(padding));
            groupComposer.e(-483455358);
            // The column's measure policy uses Arrangement's f() and Alignment's j().
            MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.a.f(), Alignment.a.j(), groupComposer, 0);
            groupComposer.e(-1323940314);
            // Density, layout direction and view configuration are read from composition locals
            // and written onto the node below through Updater.c.
            Density density = groupComposer.N(CompositionLocalsKt.e());
            LayoutDirection layoutDirection = groupComposer.N(CompositionLocalsKt.j());
            ViewConfiguration viewConfiguration = groupComposer.N(CompositionLocalsKt.n());
            ComposeUiNode.Companion companion = ComposeUiNode.s;
            Function0<ComposeUiNode> factory = companion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.b(padded);
            // ComposablesKt.c() is called when the applier is not an Applier, before the node is
            // emitted.
            if (!(groupComposer.u() instanceof Applier)) {
                ComposablesKt.c();
            }
            groupComposer.r();
            // m() chooses between creating the node from the factory and calling F().
            if (groupComposer.m()) {
                groupComposer.x(factory);
            } else {
                groupComposer.F();
            }
            groupComposer.t();
            Composer updaterComposer = Updater.a(groupComposer);
            Updater.c(updaterComposer, measurePolicy, companion.d());
            Updater.c(updaterComposer, density, companion.b());
            Updater.c(updaterComposer, layoutDirection, companion.c());
            Updater.c(updaterComposer, viewConfiguration, companion.f());
            groupComposer.h();
            // The modifier content is applied before the column's children are emitted.
            content.N(SkippableUpdater.a(SkippableUpdater.b(groupComposer)), groupComposer, 0);
            groupComposer.e(2058660585);
            groupComposer.e(-1163856341);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
            // Four label/value rows with 8 dp spacers between them; decimals goes through
            // String.valueOf, so 18 shows as "18".
            TextPairKt.TextPair(R.string.web3_add_token_name, tokenWithInformation.getName(), null, groupComposer, 0, 4);
            SpacerKt.a(SizeKt.o(Modifier.w, Dp.m((float) 8)), groupComposer, 6);
            TextPairKt.TextPair(R.string.web3_add_token_symbol, tokenWithInformation.getSymbol(), null, groupComposer, 0, 4);
            SpacerKt.a(SizeKt.o(Modifier.w, Dp.m((float) 8)), groupComposer, 6);
            TextPairKt.TextPair(R.string.web3_add_token_decimals, String.valueOf(tokenWithInformation.getDecimals()), null, groupComposer, 0, 4);
            SpacerKt.a(SizeKt.o(Modifier.w, Dp.m((float) 8)), groupComposer, 6);
            TextPairKt.TextPair(R.string.web3_add_token_address, tokenWithInformation.getAddress(), null, groupComposer, 0, 4);
            // These K() and L() calls mirror the four e() calls and the r() call opened above, in
            // reverse order.
            groupComposer.K();
            groupComposer.K();
            groupComposer.L();
            groupComposer.K();
            groupComposer.K();
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        // InfoBoxRestart calls showAddTokenInfoBox again with the same token and changed | 1.
        ScopeUpdateScope scope = groupComposer.w();
        if (scope != null) {
            final class InfoBoxRestart extends Lambda implements Function2<Composer, Integer, Unit> {
                InfoBoxRestart() {
                    super(2);
                }

                @Override // kotlin.jvm.functions.Function2
                public Unit y0(Composer composer, Integer num) {
                    show(composer, num.intValue());
                    return Unit.a;
                }

                public final void show(Composer composer, int i) {
                    ApproveAddTokenSheetKt.showAddTokenInfoBox(tokenWithInformation, composer, changed | 1);
                }
            }
            scope.a(new InfoBoxRestart());
        }
    }

    /**
     * Public pass-through used by the container body lambda and the restart lambda.
     */
    public static final void showAddTokenInfoBox(TokenWithInformation tokenWithInformation, Composer composer, int changed) {
        addTokenInfoBox(tokenWithInformation, composer, changed);
    }
}
