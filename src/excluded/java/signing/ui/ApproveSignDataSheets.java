/*
 * Builds the shared approval sheet for signing requests out of two composables.
 * approveSignDataSheetContainer gets an ApproveSignDataViewModel, turns the user's choice into a
 * call on the request handler, and passes two callbacks to approveSignDataContent.
 * approveSignDataContent lays out a column with the title, the caller's content, a spacer and the
 * confirm/reject buttons. Accepting asks the view model to authenticate only while its auth state
 * is false. Once that state reads true, the next composition reports true to the handler and
 * resets the view model; rejecting reports false at once. Both functions register a restart lambda
 * that calls them again with the arguments they last used.
 */
package signing.ui;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.opera.cryptobrowser.signing.uiModels.ApproveSignDataViewModel;

import ui.components.elements.SheetButtonsKt;
import ui.components.elements.TitleTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import permission.PermissionRequest2;

public final class ApproveSignDataSheets {
    /**
     * Lays out one approval sheet. $changed packs three bits per parameter, in parameter order,
     * above bit 0 (masks 14, 112, 896, 7168, 57344). In a slot, 2/16/128/1024/8192 mean unchanged,
     * 4/32/256/2048/16384 changed, and 6/48/384/3072/24576 static. Bit n of i marks a defaulted
     * argument; only the modifier (value 8) is given a default, Modifier.Companion.
     */
    public static final void approveSignDataContent(int resTitle, Function0<Unit> onAccept, Function0<Unit> onCancel, Modifier modifier, Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content, Composer composer, int $changed, int i) {
        final Function0<Unit> function02;
        final Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> composableFunction3;
        Modifier modifier2;
        int $dirty;
        Intrinsics.h(onAccept, "onAccept");
        Intrinsics.h(onCancel, "onCancel");
        Intrinsics.h(content, "content");
        Composer composer2 = composer.p(-1450549744);
        int $changed2 = $changed;
        int i2 = i & 1;
        // A defaulted argument is marked static (6) and not compared. Otherwise, unless the caller
        // already filled slot 0, the result of composer2.i(resTitle) picks 4 or 2.
        if (i2 != 0) {
            $changed2 |= 6;
        } else if (($changed & 14) == 0) {
            if (composer2.i(resTitle)) {
                $dirty = 4;
            } else {
                $dirty = 2;
            }
            $changed2 |= $dirty;
        }
        if ((i & 2) != 0) {
            $changed2 |= 48;
            function02 = onAccept;
        } else {
            function02 = onAccept;
            if (($changed & 112) == 0) {
                $changed2 |= composer2.O(function02) ? 32 : 16;
            }
        }
        if ((i & 4) != 0) {
            $changed2 |= 384;
        } else if (($changed & 896) == 0) {
            $changed2 |= composer2.O(onCancel) ? 256 : 128;
        }
        if ((i & 8) != 0) {
            $changed2 |= 3072;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if (($changed & 7168) == 0) {
                $changed2 |= composer2.O(modifier2) ? 2048 : 1024;
            }
        }
        if ((i & 16) != 0) {
            $changed2 |= 24576;
            composableFunction3 = content;
        } else {
            composableFunction3 = content;
            if (($changed & 57344) == 0) {
                $changed2 |= composer2.O(composableFunction3) ? 16384 : 8192;
            }
        }
        // 46811 masks bit 0 plus the lowest and highest bit of each slot, and 9362 is
        // 2+16+128+1024+8192. So this branch needs bit 0 clear, every slot reading unchanged or
        // static (which share that low bit and lack the high one), and the composer check to hold.
        // The else branch emits the sheet.
        if ((46811 & $changed2) == 9362 && composer2.s()) {
            composer2.A();
        } else {
            // The default is applied only here, after the flags were computed, so a defaulted
            // modifier never takes part in the comparison above.
            if ((i & 8) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.O()) {
                ComposerKt.Z(-1450549744, $changed2, -1, "com.opera.cryptobrowser.signing.ui.ApproveSignDataContent (ApproveSignDataSheetContainer.kt:64)");
            }
            Modifier rootModifier = ScrollKt.d(PaddingKt.i(SizeKt.C(SizeKt.n(modifier2, 0.0f, 1, null), null, false, 3, null), Dp.m(12)), ScrollKt.a(0, composer2, 0, 1), false, null, false, 14, null);
            // Column layout: measure policy, locals and node creation
            composer2.e(-483455358);
            MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.INSTANCE.f(), Alignment.Companion.j(), composer2, 0);
            composer2.e(-1323940314);
            Density density = composer2.N(CompositionLocalsKt.e());
            LayoutDirection layoutDirection = composer2.N(CompositionLocalsKt.j());
            ViewConfiguration viewConfiguration = composer2.N(CompositionLocalsKt.n());
            ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = composeUiNodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized$iv = LayoutKt.b(rootModifier);
            if (!(composer2.u() instanceof Applier)) {
                ComposablesKt.c();
            }
            composer2.r();
            if (composer2.m()) {
                composer2.x(factory);
            } else {
                composer2.F();
            }
            composer2.t();
            Composer updater = Updater.a(composer2);
            // The column's measure policy, density, layout direction and view configuration are
            // written onto the node in this order, before its modifier is materialized.
            Updater.c(updater, measurePolicy, composeUiNodeCompanion.d());
            Updater.c(updater, density, composeUiNodeCompanion.b());
            Updater.c(updater, layoutDirection, composeUiNodeCompanion.c());
            Updater.c(updater, viewConfiguration, composeUiNodeCompanion.f());
            composer2.h();
            materialized$iv.invoke(SkippableUpdater.a(SkippableUpdater.b(composer2)), composer2, 0);
            composer2.e(2058660585);
            composer2.e(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // TitleText receives just the resTitle slot (14), matching its first parameter.
            TitleTextKt.TitleText(resTitle, null, composer2, $changed2 & 14, 2);
            // The scope gets 6 (static). The content slot (bits 13-15) is shifted right by 9 into
            // the lambda's second slot; for example, a static content flag of 24576 becomes 48,
            // giving 54.
            composableFunction3.invoke(columnScope, composer2, 6 | (($changed2 >> 9) & 112));
            Modifier.Companion modifierCompanion = Modifier.Companion;
            SpacerKt.a(SizeKt.o(modifierCompanion, Dp.m(8)), composer2, 6);
            // onCancel is passed in the third argument position and onAccept in the fourth. Their
            // flags follow the same positions: slot 896 stays as is, onAccept's 112 moves left by
            // 6 to 7168, and 24576 marks the full-width modifier static.
            SheetButtonsKt.SheetButtons(com.opera.cryptobrowser.R.string.sign_button_confirm, com.opera.cryptobrowser.R.string.sign_button_reject, onCancel, onAccept, SizeKt.n(modifierCompanion, 0.0f, 1, null), composer2, ($changed2 & 896) | 24576 | (($changed2 << 6) & 7168), 0);
            composer2.K();
            composer2.K();
            composer2.L();
            composer2.K();
            composer2.K();
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        // The restart lambda captures the resolved modifier and sets bit 0 of $changed, so the
        // restarted call sees the caller's flags plus that bit and the same defaults mask i.
        ScopeUpdateScope w = composer2.w();
        if (w != null) {
            final Modifier modifier3 = modifier2;
            final int i4 = resTitle;
            final Function0<Unit> function03 = function02;
            final Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> composableFunction32 = composableFunction3;
            // Re-runs this composable with the same arguments on recomposition.
            class RecomposeContent extends Lambda implements Function2 {
                RecomposeContent() {
                    super(2);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int p1) {
                    ApproveSignDataSheets.approveSignDataContent(i4, function03, onCancel, modifier3, composableFunction32, composer, $changed | 1, i);
                }
            }

            w.a(new RecomposeContent());
        }
    }

    /**
     * Gets the view model, connects authentication to the handler and delegates layout to
     * approveSignDataContent. Flag slots follow resTitle, callback, modifier, vm2, content. Bit 4
     * of i defaults the modifier and bit 8 the view model.
     */
    public static final void approveSignDataSheetContainer(int resTitle, PermissionRequest2.RequestHandler callback, Modifier modifier, ApproveSignDataViewModel vm2, Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content, Composer composer, int $changed, int i) {
        Modifier modifier2;
        final ApproveSignDataViewModel approveSignDataViewModel;
        Intrinsics.h(callback, "callback");
        Intrinsics.h(content, "content");
        Composer composer4 = composer.p(-974758086);
        int $changed2 = $changed;
        if ((i & 1) != 0) {
            $changed2 |= 6;
        } else if (($changed & 14) == 0) {
            $changed2 |= composer4.i(resTitle) ? 4 : 2;
        }
        if ((i & 2) != 0) {
            $changed2 |= 48;
        } else if (($changed & 112) == 0) {
            $changed2 |= composer4.O(callback) ? 32 : 16;
        }
        if ((i & 4) != 0) {
            $changed2 |= 384;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if (($changed & 896) == 0) {
                $changed2 |= composer4.O(modifier2) ? 256 : 128;
            }
        }
        if ((i & 8) != 0) {
            // A defaulted view model gets 1024 (unchanged) because it is never compared. An
            // explicit vm2 leaves its slot at 0.
            $changed2 |= 1024;
        }
        if ((i & 16) != 0) {
            $changed2 |= 24576;
        } else if (($changed & 57344) == 0) {
            $changed2 |= composer4.O(content) ? 16384 : 8192;
        }
        // Since a passed-in vm2 is never compared, skipping also requires (i & 8) == 8.
        if ((i & 8) == 8 && (46811 & $changed2) == 9362 && composer4.s()) {
            composer4.A();
            approveSignDataViewModel = vm2;
        } else {
            composer4.o();
            // Defaults are computed when bit 0 of $changed is clear, as on a call from a parent,
            // or when composer4.E() holds. A restart sets bit 0 and otherwise reuses the captured
            // vm2.
            if (($changed & 1) == 0 || composer4.E()) {
                if ((i & 4) != 0) {
                    modifier2 = Modifier.Companion;
                }
                if ((i & 8) != 0) {
                    // -7169 is ~7168, which clears the view model slot because the caller did not
                    // supply that value.
                    $changed2 &= -7169;
                    composer4.e(1729797275);
                    ViewModelStoreOwner local$iv = LocalViewModelStoreOwner.INSTANCE.a(composer4, 6);
                    // With no ViewModelStoreOwner in scope, composition stops with
                    // IllegalStateException instead of continuing without a view model.
                    if (local$iv == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                    }
                    CreationExtras creationExtras;
                    // An owner that implements HasDefaultViewModelProviderFactory supplies the
                    // creation extras through j(); any other owner gets CreationExtras.Empty.
                    if (local$iv instanceof HasDefaultViewModelProviderFactory) {
                        creationExtras = ((HasDefaultViewModelProviderFactory) local$iv).j();
                        Intrinsics.g(creationExtras, "{\n        viewModelStore\u2026ModelCreationExtras\n    }");
                    } else {
                        creationExtras = CreationExtras.Empty.INSTANCE;
                    }
                    ViewModel vm$iv = ViewModelKt.b(ApproveSignDataViewModel.class, local$iv, null, null, creationExtras, composer4, 36936, 0);
                    composer4.K();
                    approveSignDataViewModel = (ApproveSignDataViewModel) vm$iv;
                } else {
                    approveSignDataViewModel = vm2;
                }
            } else {
                composer4.A();
                if ((i & 8) != 0) {
                    $changed2 &= -7169;
                }
                approveSignDataViewModel = vm2;
            }
            composer4.M();
            if (ComposerKt.O()) {
                ComposerKt.Z(-974758086, $changed2, -1, "com.opera.cryptobrowser.signing.ui.ApproveSignDataSheetContainer (ApproveSignDataSheetContainer.kt:34)");
            }
            final String authTitle = StringResources_androidKt.a(com.opera.cryptobrowser.R.string.restore_auth_title, composer4, 0);
            final String authSubtitle = StringResources_androidKt.a(com.opera.cryptobrowser.R.string.sign_transaction_auth_subtitle, composer4, 0);
            // Reading authState$delegate.getValue() during composition ties this function to later
            // changes of that State.
            final State authState$delegate = SnapshotStateKt.b(approveSignDataViewModel.getAuthState(), null, composer4, 8, 1);
            // This runs during composition, so every composition that sees true reports approval.
            // The handler is told before resetAuthInProgress is called on the view model.
            if (((Boolean) authState$delegate.getValue()).booleanValue()) {
                callback.onResponse(true);
                approveSignDataViewModel.resetAuthInProgress();
            }
            class SubmitAction extends Lambda implements Function0 {
                SubmitAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    requestAuthentication();
                    return Unit.INSTANCE;
                }

                public final void requestAuthentication() {
                    // While the state already reads true, tapping confirm again does not request
                    // another authentication.
                    if (!((Boolean) authState$delegate.getValue()).booleanValue()) {
                        approveSignDataViewModel.authenticate(authTitle, authSubtitle);
                    }
                }
            }
            SubmitAction onSubmit = new SubmitAction();
            class CancelAction extends Lambda implements Function0 {
                CancelAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    reject();
                    return Unit.INSTANCE;
                }

                /**
                 * Rejection bypasses authentication and reports false directly.
                 */
                public final void reject() {
                    callback.onResponse(false);
                }
            }
            // Slots are remapped to approveSignDataContent's order. resTitle's 14 stays, the
            // modifier slot 896 shifts left by 3 to 7168, and content's 57344 stays. The two fresh
            // callbacks carry no flags, so they are compared, and i is 0 because the modifier is
            // already resolved.
            approveSignDataContent(resTitle, onSubmit, new CancelAction(), modifier2, content, composer4, ($changed2 & 14) | (($changed2 << 3) & 7168) | ($changed2 & 57344), 0);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope w = composer4.w();
        if (w != null) {
            final Modifier modifier4 = modifier2;
            final int i3 = resTitle;
            final PermissionRequest2.RequestHandler requestHandler = callback;
            final ApproveSignDataViewModel approveSignDataViewModel2 = approveSignDataViewModel;
            final Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> composableFunction3 = content;
            // Re-runs this composable with the same arguments on recomposition.
            class RecomposeContainer extends Lambda implements Function2 {
                RecomposeContainer() {
                    super(2);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int p1) {
                    // The restart passes the resolved view model back as vm2 with the original i,
                    // so the lookup is not repeated when bit 0 is set.
                    ApproveSignDataSheets.approveSignDataSheetContainer(i3, requestHandler, modifier4, approveSignDataViewModel2, composableFunction3, composer, $changed | 1, i);
                }
            }

            w.a(new RecomposeContainer());
        }
    }
}
