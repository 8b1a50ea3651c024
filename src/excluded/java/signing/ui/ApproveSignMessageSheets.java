/*
 * Shows the approval sheet for a message-signing request together with a summary of the message.
 * approveSignMessageSheet wraps a content lambda that renders messageSummary with the request's
 * message. It hands that lambda, the handler and a title resource to
 * ApproveSignDataSheets.approveSignDataSheetContainer, leaving the modifier and view model to that
 * function's defaults. messageSummary emits a column containing a title text, a divider, a
 * subtitle text, the message in a style taken from MaterialTheme, and a closing divider. Each
 * function registers a restart lambda that calls it again with the same arguments.
 */
package signing.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import ui.components.elements.CryptoDivider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import permission.PermissionRequest2;

public final class ApproveSignMessageSheets {
    /**
     * Flag slots are request in 14 and callback in 112. Each is compared only when the caller left
     * its slot at 0.
     */
    public static final void approveSignMessageSheet(PermissionRequest2.SignMessageRequest request, PermissionRequest2.RequestHandler callback, Composer composer, int $changed) {
        int $dirty;
        Intrinsics.h(request, "request");
        Intrinsics.h(callback, "callback");
        Composer composer2 = composer.p(300920737);
        int i = $changed & 14;
        if (i == 0) {
            $dirty = (composer2.O(request) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= composer2.O(callback) ? 32 : 16;
        }
        // 91 masks bit 0 plus the lowest and highest bits of both slots. 18 is 2+16, meaning both
        // arguments are unchanged.
        if ((91 & $dirty) == 18 && composer2.s()) {
            composer2.A();
        } else {
            if (ComposerKt.O()) {
                ComposerKt.Z(300920737, $dirty, -1, "com.opera.cryptobrowser.signing.ui.ApproveSignMessageSheet (ApproveSignMessageSheet.kt:23)");
            }
            class SheetContent extends Lambda implements Function3 {
                SheetContent() {
                    super(3);
                }

                @Override
                public Object invoke(Object p1, Object p2, Object p3) {
                    invoke((ColumnScope) p1, (Composer) p2, ((Number) p3).intValue());
                    return Unit.INSTANCE;
                }

                /**
                 * i2 holds this lambda's own flags. 81 masks bits 0, 4 and 6, so 16 (second slot
                 * unchanged, bit 0 clear) together with the composer check makes the lambda return
                 * early.
                 */
                public final void invoke(ColumnScope $this$ApproveSignDataSheetContainer, Composer composer, int i2) {
                    Intrinsics.h($this$ApproveSignDataSheetContainer, "$this$ApproveSignDataSheetContainer");
                    if ((i2 & 81) == 16 && composer.s()) {
                        composer.A();
                        return;
                    }
                    if (ComposerKt.O()) {
                        ComposerKt.Z(184889546, i2, -1, "com.opera.cryptobrowser.signing.ui.ApproveSignMessageSheet.<anonymous> (ApproveSignMessageSheet.kt:26)");
                    }
                    // The request is read each time the lambda runs, and i = 2 defaults the
                    // summary's modifier.
                    ApproveSignMessageSheets.messageSummary(request.getMessage(), null, composer, 0, 2);
                    if (ComposerKt.O()) {
                        ComposerKt.Y();
                    }
                }
            }
            // The lambda is wrapped by ComposableLambdaKt.b under key 184889546, the same key
            // SheetContent uses. The flags keep the callback slot (112) and mark content static
            // with 24576. i = 12 (4 | 8) defaults both the modifier and the view model, so the
            // container gets the view model from the current ViewModelStoreOwner.
            ApproveSignDataSheets.approveSignDataSheetContainer(com.opera.cryptobrowser.R.string.sign_message_title, callback, null, null, (Function3) ComposableLambdaKt.b(composer2, 184889546, true, new SheetContent()), composer2, ($dirty & 112) | 24576, 12);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope w = composer2.w();
        if (w != null) {
            // Re-runs this composable with the same arguments on recomposition.
            class RecomposeSheet extends Lambda implements Function2 {
                RecomposeSheet() {
                    super(2);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int p1) {
                    ApproveSignMessageSheets.approveSignMessageSheet(request, callback, composer, $changed | 1);
                }
            }

            w.a(new RecomposeSheet());
        }
    }

    /**
     * Slots are message in 14 and modifier in 112. Bit 2 of i defaults the modifier to
     * Modifier.Companion.
     */
    public static final void messageSummary(String message, Modifier modifier, Composer composer, int $changed, int i) {
        Modifier modifier2;
        Intrinsics.h(message, "message");
        Composer composer3 = composer.p(185898557);
        int $changed2 = $changed;
        if ((i & 1) != 0) {
            $changed2 |= 6;
        } else if (($changed & 14) == 0) {
            $changed2 |= composer3.O(message) ? 4 : 2;
        }
        if ((i & 2) != 0) {
            $changed2 |= 48;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if (($changed & 112) == 0) {
                $changed2 |= composer3.O(modifier2) ? 32 : 16;
            }
        }
        if (($changed2 & 91) == 18 && composer3.s()) {
            composer3.A();
        } else {
            if ((i & 2) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.O()) {
                ComposerKt.Z(185898557, $changed2, -1, "com.opera.cryptobrowser.signing.ui.MessageSummary (ApproveSignMessageSheet.kt:31)");
            }
            // Change flags handed down to the Column layout and its content
            int columnChanged = ($changed2 >> 3) & 14;
            composer3.e(-483455358);
            // With the modifier defaulted, $changed2 holds 48 in slot 1, so columnChanged = (48 >>
            // 3) & 14 = 6 and measureChanged = 6 >> 3 = 0.
            int measureChanged = columnChanged >> 3;
            MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.INSTANCE.f(), Alignment.Companion.j(), composer3, (measureChanged & 112) | (measureChanged & 14));
            composer3.e(-1323940314);
            Density density = composer3.N(CompositionLocalsKt.e());
            LayoutDirection layoutDirection = composer3.N(CompositionLocalsKt.j());
            ViewConfiguration viewConfiguration = composer3.N(CompositionLocalsKt.n());
            ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = composeUiNodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized$iv = LayoutKt.b(modifier2);
            // In that case (6 << 3) & 112 = 48, and shifted left by 9 it becomes 24576. That value
            // lies outside 7168, leaving layoutChanged = 6.
            int layoutChanged = ((((columnChanged << 3) & 112) << 9) & 7168) | 6;
            if (!(composer3.u() instanceof Applier)) {
                ComposablesKt.c();
            }
            composer3.r();
            if (composer3.m()) {
                composer3.x(factory);
            } else {
                composer3.F();
            }
            composer3.t();
            Composer updater = Updater.a(composer3);
            Updater.c(updater, measurePolicy, composeUiNodeCompanion.d());
            Updater.c(updater, density, composeUiNodeCompanion.b());
            Updater.c(updater, layoutDirection, composeUiNodeCompanion.c());
            Updater.c(updater, viewConfiguration, composeUiNodeCompanion.f());
            composer3.h();
            materialized$iv.invoke(SkippableUpdater.a(SkippableUpdater.b(composer3)), composer3, (layoutChanged >> 3) & 112);
            composer3.e(2058660585);
            composer3.e(-1163856341);
            // With layoutChanged = 6, (6 >> 9) & 14 is 0, which is not 2, so the column content
            // below is emitted.
            if ((((layoutChanged >> 9) & 14) & 11) == 2 && composer3.s()) {
                composer3.A();
            } else {
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                // For columnChanged = 6, $changed3 = ((6 >> 6) & 112) | 6 = 6. 6 & 81 is 0, not
                // 16, so the texts are emitted.
                int $changed3 = ((columnChanged >> 6) & 112) | 6;
                if (($changed3 & 81) == 16 && composer3.s()) {
                    composer3.A();
                } else {
                    TextKt.c(StringResources_androidKt.a(com.opera.cryptobrowser.R.string.message_summary_title, composer3, 0), PaddingKt.k(Modifier.Companion, 0.0f, Dp.m(10), 1, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer3, 48, 0, 65532);
                    CryptoDivider.Divider(null, 0L, 0.0f, 0.0f, composer3, 0, 15);
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    TextKt.c(StringResources_androidKt.a(com.opera.cryptobrowser.R.string.message_summary_subtitle, composer3, 0), PaddingKt.m(modifierCompanion, 0.0f, Dp.m(10), 0.0f, 0.0f, 13, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer3, 48, 0, 65532);
                    TextStyle textStyle = MaterialTheme.INSTANCE.c(composer3, 8).d();
                    // Only the message text takes the caller's slot (14) for its first argument.
                    // Every text gets 48, which marks its padded modifier static.
                    TextKt.c(message, PaddingKt.i(modifierCompanion, Dp.m(20)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, composer3, ($changed2 & 14) | 48, 0, 32764);
                    CryptoDivider.Divider(null, 0L, 0.0f, 0.0f, composer3, 0, 15);
                }
            }
            composer3.K();
            composer3.K();
            composer3.L();
            composer3.K();
            composer3.K();
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope w = composer3.w();
        if (w != null) {
            final Modifier modifier4 = modifier2;
            // Re-runs this composable with the same arguments on recomposition.
            class RecomposeSummary extends Lambda implements Function2 {
                RecomposeSummary() {
                    super(2);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int p1) {
                    // The restart keeps the original i, so a defaulted modifier is reset to
                    // Modifier.Companion again.
                    ApproveSignMessageSheets.messageSummary(message, modifier4, composer, $changed | 1, i);
                }
            }

            w.a(new RecomposeSummary());
        }
    }
}
