/*
 * Builds, with Jetpack Compose, the body of a sheet that asks the user to approve signing a
 * transaction. ApproveSignTransactionSheet passes a content lambda to
 * ApproveSignDataSheets.approveSignDataSheetContainer. That lambda calls
 * TransactionSummaryContent, which stacks these parts in a column: the amount header, a divider,
 * the recipient block, a divider, the network fee with optional gas lines and, when present, the
 * total amount. Each function follows the Compose runtime's calling convention: it opens a restart
 * group, may fold $changed and $default into a $dirty mask to skip unchanged work, and registers
 * an updater that reruns it with the same arguments. The two ConstraintLayout blocks keep a
 * Measurer, a ConstraintLayoutScope and a Boolean MutableState in the composer's slot table across
 * recompositions.
 */
package signing.ui;

import a6.j_2;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.Measurer;
import androidx.constraintlayout.compose.ToolingUtilsKt;

import avatar.AddressAvatarKt;

import coil.compose.AsyncImagePainter;

import com.opera.cryptobrowser.signing.models.MaliciousInfo;
import com.opera.cryptobrowser.signing.models.TransactionSummary;

import components.DividerKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import permission.PermissionRequest2;

import theme.AppTheme;

public final class ApproveSignTransactionSheet {

    /**
     * Emits one row: the localized total-amount label, a weighted Spacer, then $totalAmount. Bit 0
     * of $default marks totalAmount as defaulted and bit 1 marks modifier; a defaulted modifier
     * resolves to Modifier.Companion. TransactionSummaryContent calls it only for a non-null
     * total, with $changed 0 and $default 0x2.
     */
    public static final void AmountSummary(String $totalAmount,
                                           Modifier $modifier,
                                           Composer $composer,
                                           int $changed,
                                           int $default) {

        // $dirty starts from the caller's mask and gains a 3-bit slot per argument: bits 1-3 for
        // totalAmount (mask 0xE), bits 4-6 for modifier (mask 0x70). Bit 0 is the force bit that
        // the restart updater sets.
        int $dirty = $changed;

        Intrinsics.checkNotNullParameter($totalAmount, "totalAmount");

        Composer $composer2 = $composer.startRestartGroup(-1761667193);

        // A defaulted first argument gets slot value 6; since 6 & 0x5B is 2, it counts as
        // unchanged in the skip test below.
        if (($default & 0x1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 0xE) == 0) {
            $dirty = ($composer2.changed($totalAmount) ? 4 : 2) | $changed;
        }

        int modifierDefault = $default & 0x2;
        Modifier amountModifier = $modifier;

        // 0x30 & 0x5B is 0x10, so a defaulted modifier also reads as unchanged.
        if (modifierDefault != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            $dirty |= $composer2.changed($modifier) ? 0x20 : 0x10;
        }

        // 0x5B keeps bit 0 and the low and high bits of both slots, and equals 18 (0x2 | 0x10)
        // only when both slots say same and the force bit is clear. Example: $changed 0,
        // totalAmount unchanged, modifier defaulted gives $dirty 0x2 | 0x30 = 0x32, and 0x32 &
        // 0x5B = 0x12 = 18, so the whole row is skipped when the composer allows skipping.
        if (($dirty & 0x5B) == 18 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {

            // The default is resolved only on the body path; on a skipped pass amountModifier
            // keeps the raw argument, and the updater still passes $default, so a restart resolves
            // it again.
            if (modifierDefault != 0) {
                amountModifier = Modifier.Companion;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1761667193, $dirty, -1, "com.opera.cryptobrowser.signing.ui.AmountSummary (ApproveSignTransactionSheet.kt:226)");
            }

            // rowChanged moves the modifier slot from bits 4-6 down to bits 1-3, so it is at most
            // 14; every value derived from it below collapses to a constant because of that bound.
            int rowChanged = $dirty >> 3 & 0xE;

            $composer2.startReplaceableGroup(693286680);

            Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.e();
            Alignment.Vertical verticalAlignment = Alignment.Companion.k();
            // policyChanged is rowChanged >> 3, at most 1, and both masks clear bit 0, so
            // rowMeasurePolicy always receives 0 here.
            int policyChanged = rowChanged >> 3;
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, $composer2, policyChanged & 0x70 | policyChanged & 0xE);

            // From here to endNode one layout node is built: density, layout direction and view
            // configuration are read from composition locals and written to the node along with
            // the row's measure policy.
            $composer2.startReplaceableGroup(-1323940314);

            Density density = $composer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;

            Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(amountModifier);

            // rowChanged << 3 & 0x70 lies in bits 4-6, shifting by 9 moves it to bits 13-15, and &
            // 0x1C00 keeps only bits 10-12, so nodeChanged is always 6. As a result materializerOf
            // receives 6 >> 3 & 0x70 = 0 and the test on the row content never skips.
            int nodeChanged = (rowChanged << 3 & 0x70) << 9 & 0x1C00 | 6;

            // Building the node needs an Applier-backed composer; otherwise invalidApplier is
            // called instead of continuing with a mismatched tree.
            if (!($composer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }

            // On first composition a new ComposeUiNode is created; on later passes the node
            // already at this slot position is reused, so the sequence of nodes emitted must stay
            // the same from pass to pass.
            $composer2.startReusableNode();

            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }

            // Reusing is switched off only around the four property writes and switched back on
            // right after them.
            $composer2.disableReusing();

            Composer rowUpdater = Updater.a($composer2);
            Updater.c(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(rowUpdater, density, nodeCompanion.getSetDensity());
            Updater.c(rowUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
            Updater.c(rowUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());

            $composer2.enableReusing();

            // The modifier is materialized inside the node after its core properties are written
            // and before the content groups open.
            materializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, nodeChanged >> 3 & 0x70);

            // These two content groups and the two opened before the node are closed after the
            // content in reverse order: two group ends, endNode, then two more group ends; an
            // unmatched start would leave the slot table out of step.
            $composer2.startReplaceableGroup(2058660585);
            $composer2.startReplaceableGroup(-678309503);

            if ((nodeChanged >> 9 & 0xE & 0xB) == 2 && $composer2.getSkipping()) {
                $composer2.skipToGroupEnd();

            } else {

                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

                // rowChanged >> 6 is 0, so contentChanged is always 6; 6 & 0xE is non-zero, so the
                // composer is not asked about rowScope, and 6 & 0x5B is 2, not 18, so the content
                // always runs when the node does.
                int contentChanged = rowChanged >> 6 & 0x70 | 0x6;

                if ((((contentChanged & 0xE) == 0 ? contentChanged | ($composer2.changed(rowScope) ? 0x4 : 0x2) : contentChanged) & 0x5B) == 18 && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();

                } else {

                    // The label is read from a string resource, so its text follows the active
                    // locale.
                    String total = StringResources_androidKt.stringResource(com.opera.cryptobrowser.R.string.transaction_summary_total_amount, $composer2, 0);

                    // $changed 0 leaves BoldText to compare the label itself, and $default 0x2
                    // makes it use its default modifier.
                    BoldText(total, null, $composer2, 0x0, 0x2);

                    // The Spacer is the row's only weighted child, so it absorbs all width the two
                    // texts leave and pushes the amount away from the label.
                    SpacerKt.Spacer(RowScope.weight$default(rowScope, Modifier.Companion, 1.0F, false, 2, null), $composer2, 0x0);

                    // $dirty & 0xE forwards what is already known about totalAmount, so BoldText
                    // can skip without comparing the string again.
                    BoldText($totalAmount, null, $composer2, $dirty & 0xE, 0x2);
                }
            }

            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // endRestartGroup yields null when this group needs no recompose scope; otherwise the
        // scope gets a lambda that reruns this call.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();

        if (endRestartGroup != null) {
            // The updater captures the modifier as it stands after resolution together with the
            // original $default, so a restart makes the same default choice as the first call.
            Modifier restartModifier = amountModifier;

            final class AmountSummaryUpdater extends Lambda implements Function2 {
                AmountSummaryUpdater() {
                    super(2);
                }

                public final void invoke(Composer composer, int force) {
                    // $changed | 1 sets bit 0; because 0x5B keeps bit 0, a rerun started by this
                    // scope never passes the skip test and always rebuilds the row.
                    AmountSummary($totalAmount, restartModifier, composer, $changed | 1, $default);
                }

                @Override
                public Object invoke(Object composer, Object force) {
                    // Bridges the untyped Function2 entry to the typed invoke by casting the
                    // composer and unboxing the Number; the result is always Unit.
                    invoke((Composer) composer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }

            endRestartGroup.updateScope(new AmountSummaryUpdater());
        }
    }

    /**
     * Entry point of the sign-transaction sheet. It renders nothing itself: it passes the title
     * string resource, $callback and a composable content lambda to
     * ApproveSignDataSheets.approveSignDataSheetContainer. It has no $dirty and no skip test, so
     * every call forwards to the container.
     */
    public static final void ApproveSignTransactionSheet(PermissionRequest2.SignTransactionRequest $request,
                                                         PermissionRequest2.RequestHandler $callback,
                                                         Composer $composer,
                                                         int $changed) {

        // Both arguments must be non-null; a null from Java callers throws here, before any group
        // is opened.
        Intrinsics.checkNotNullParameter($request, "request");
        Intrinsics.checkNotNullParameter($callback, "callback");

        Composer $composer2 = $composer.startRestartGroup(-2066966632);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2066966632, $changed, -1, "com.opera.cryptobrowser.signing.ui.ApproveSignTransactionSheet (ApproveSignTransactionSheet.kt:48)");
        }

        // Content lambda for the container; it receives a ColumnScope, a Composer and a change
        // mask, matching the Function3 it is wrapped as, and captures $request from the enclosing
        // call.
        final class ApproveSignDataSheetContent extends Lambda implements Function3 {
            ApproveSignDataSheetContent() {
                super(3);
            }

            @Override
            public Object invoke(Object scope, Object composer, Object changed) {
                invoke((ColumnScope) scope, (Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(ColumnScope $this$ApproveSignDataSheetContainer, Composer $composer, int $changed) {

                Intrinsics.checkNotNullParameter($this$ApproveSignDataSheetContainer, "$this$ApproveSignDataSheetContainer");

                // The content is skipped only when masking with 0x51 (bits 0, 4 and 6) leaves
                // exactly bit 4 and the composer is skipping.
                if (($changed & 0x51) == 16 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1079729343, $changed, -1, "com.opera.cryptobrowser.signing.ui.ApproveSignTransactionSheet.<anonymous> (ApproveSignTransactionSheet.kt:54)");
                    }

                    // $changed 0x8 gives TransactionSummaryContent a columnChanged of 8 >> 3 & 0xE
                    // = 0, and $default 2 makes it fall back to Modifier.Companion.
                    TransactionSummaryContent($request, null, $composer, 0x8, 2);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }
        }

        // composableLambda ties the content lambda to $composer2 so it keeps one instance across
        // passes. ($changed & 0x70) forwards this function's second slot, the callback's, into the
        // container call, whose second argument is also the callback.
        ApproveSignDataSheets.approveSignDataSheetContainer(
                com.opera.cryptobrowser.R.string.sign_transaction_title,
                $callback,
                null,
                null,
                (Function3) ComposableLambdaKt.composableLambda($composer2, -1079729343, true, new ApproveSignDataSheetContent()),
                $composer2,
                ($changed & 0x70) | 0x6000,
                0xC);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // The restart registration mirrors the one in AmountSummary, but captures request and
        // callback only, since this function has no defaults.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();

        if (endRestartGroup != null) {

            final class ApproveSignTransactionScreenUpdater extends Lambda implements Function2 {
                ApproveSignTransactionScreenUpdater() {
                    super(2);
                }

                public final void invoke(Composer composer, int force) {
                    // A rerun repeats the forwarding to the container with the same request and
                    // callback, with the force bit set.
                    ApproveSignTransactionSheet($request, $callback, composer, $changed | 1);
                }

                @Override
                public Object invoke(Object composer, Object force) {
                    invoke((Composer) composer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }

            endRestartGroup.updateScope(new ApproveSignTransactionScreenUpdater());
        }
    }

    /**
     * Passes $text, the resolved modifier and boldStyle to TextKt.c; it is the helper behind the
     * labels in AmountSummary and NetFee and the titles in both ConstraintLayout blocks. It uses
     * the same two-slot scheme as AmountSummary: text in bits 1-3, modifier in bits 4-6, bit 0 for
     * the force flag.
     */
    public static final void BoldText(String $text,
                                      Modifier $modifier,
                                      Composer $composer,
                                      int $changed,
                                      int $default) {

        int $dirty = $changed;

        Intrinsics.checkNotNullParameter($text, "text");

        Composer $composer2 = $composer.startRestartGroup(-819668665);

        // A defaulted text slot is marked 6, which reads as unchanged under the 0x5B test; callers
        // here always pass a text, so this branch only matters for callers that set bit 0 of
        // $default.
        if (($default & 0x1) != 0) {
            $dirty = $changed | 6;

        } else if (($changed & 0xE) == 0) {
            $dirty = ($composer2.changed($text) ? 4 : 2) | $changed;
        }

        int modifierDefault = $default & 0x2;
        Modifier boldTxtModifier = $modifier;

        if (modifierDefault != 0) {
            $dirty |= 0x30;

        } else if (($changed & 0x70) == 0) {
            $dirty |= $composer2.changed($modifier) ? 0x20 : 0x10;
        }

        // Same test as in AmountSummary: 18 means both slots unchanged and no force bit. The
        // ConstraintLayout callers pass $changed 0, so for them the composer compares text and
        // modifier on each pass.
        if (($dirty & 0x5B) == 18 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();

        } else {

            if (modifierDefault != 0) {
                boldTxtModifier = Modifier.Companion;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-819668665, $dirty, -1, "com.opera.cryptobrowser.signing.ui.BoldText (ApproveSignTransactionSheet.kt:235)");
            }

            // boldStyle is rebuilt from the typography returned by MaterialTheme.getTypography
            // plus a FontWeight value on each run of the body; a skipped call keeps the previous
            // output and does not rebuild it.
            TextStyle boldStyle = TextStyle.c(MaterialTheme.INSTANCE.getTypography($composer2, 8).g(), 0L, 0L,
                    FontWeight.Companion.d(), null, null, null, null, 0L,
                    null, null, null, 0L, null, null, null, null,
                    0L, null, 262139, null);

            // Only the text and modifier slots (0xE | 0x70) of $dirty are forwarded, so the callee
            // sees the change facts for its first two arguments.
            TextKt.c($text, boldTxtModifier, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, null, boldStyle, $composer2, $dirty & 0xE | $dirty & 0x70, 0, 32764);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();

        if (endRestartGroup != null) {
            // The modifier captured here is the resolved one, or the raw argument on a skipped
            // pass; $default travels with it, so the choice is repeated on restart.
            Modifier restartModifier = boldTxtModifier;

            final class BoldTextUpdater extends Lambda implements Function2 {
                BoldTextUpdater() {
                    super(2);
                }

                public final void invoke(Composer composer, int force) {
                    // The forced rerun redraws the text with the current theme typography, since
                    // boldStyle is recomputed inside the body.
                    BoldText($text, restartModifier, composer, $changed | 1, $default);
                }

                @Override
                public Object invoke(Object composer, Object force) {
                    invoke((Composer) composer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }

            endRestartGroup.updateScope(new BoldTextUpdater());
        }
    }

    /**
     * Emits a row with the localized network-fee label, a weighted Spacer and
     * summary.getFeeAmount(). When summary.getGas() is non-null, it then adds two
     * NetFeeDetailTextPair rows for gas price and gas amount. The summary takes slot bits 1-3 and
     * the modifier bits 4-6, checked with the same 0x5B == 18 test as AmountSummary.
     */
    public static final void NetFee(TransactionSummary $summary,
                                    Modifier $modifier,
                                    Composer $composer,
                                    int $changed,
                                    int $default) {

        int $dirty = $changed;

        Intrinsics.checkNotNullParameter($summary, "summary");

        Composer $composer2 = $composer.startRestartGroup(1984039591);

        if (($default & 0x1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 0xE) == 0) {
            $dirty = ($composer2.changed($summary) ? 4 : 2) | $changed;
        }

        int modifierDefault = $default & 0x2;
        Modifier feeModifier = $modifier;

        if (modifierDefault != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            $dirty |= $composer2.changed($modifier) ? 0x20 : 0x10;
        }

        // Skipping here skips the fee row and both gas rows together, because the gas rows are
        // emitted inside this body.
        if (($dirty & 0x5B) == 18 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {

            if (modifierDefault != 0) {
                feeModifier = Modifier.Companion;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1984039591, $changed, -1, "com.opera.cryptobrowser.signing.ui.NetFee (ApproveSignTransactionSheet.kt:195)");
            }

            Modifier modifier = PaddingKt.m(feeModifier, 0.0F, Dp.m(10), 0.0F, 0.0F, 13, null);

            $composer2.startReplaceableGroup(693286680);

            // Unlike AmountSummary, the row's measure policy and materializerOf receive 0 directly
            // and there is no skip test on the row content, so the label, Spacer and fee are
            // always emitted when the body runs.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.e(), Alignment.Companion.k(), $composer2, 0);

            $composer2.startReplaceableGroup(-1323940314);

            Density density = $composer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;

            Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(modifier);

            if (!($composer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }

            $composer2.startReusableNode();

            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }

            $composer2.disableReusing();

            Composer rowUpdater = Updater.a($composer2);
            Updater.c(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(rowUpdater, density, nodeCompanion.getSetDensity());
            Updater.c(rowUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
            Updater.c(rowUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());

            $composer2.enableReusing();
            // The caller's modifier, extended at the line above, is applied to the row node here;
            // the gas rows below do not receive it.
            materializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0x0);
            $composer2.startReplaceableGroup(2058660585);
            $composer2.startReplaceableGroup(-678309503);

            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

            String networkFee = StringResources_androidKt.stringResource(com.opera.cryptobrowser.R.string.transaction_summary_network_fee, $composer2, 0);

            // BoldText is called with $changed 0 and $default 0x2: it compares the label itself
            // and uses its default modifier.
            BoldText(networkFee, null, $composer2, 0x0, 0x2);

            SpacerKt.Spacer(RowScope.weight$default(rowScope, Modifier.Companion, 1.0F, false, 2, null), $composer2, 0x0);
            // The fee string is passed with $changed 0, so the callee compares it on every pass
            // instead of relying on this function's $dirty.
            TextKt.c($summary.getFeeAmount(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, 0x0, 0, 65534);

            // The row's groups and node close before the gas check, so the gas rows become
            // siblings of the fee row in the caller's column and not children of the row.
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();

            // Gas rows appear only for a non-null getGas(); getGas() is called again for the price
            // and for the amount, so each value comes from whatever the getter returns at that
            // moment.
            if ($summary.getGas() != null) {

                String gasPrice = StringResources_androidKt.stringResource(com.opera.cryptobrowser.R.string.transaction_summary_gas_price, $composer2, 0);
                String price = $summary.getGas().getPrice();
                // $default 0x4 defaults only NetFeeDetailTextPair's third argument, the modifier;
                // the label and price go in with $changed 0 so both are compared by the callee.
                NetFeeDetailTextPair(gasPrice, price, null, $composer2, 0x0, 0x4);

                String gasAmount = StringResources_androidKt.stringResource(com.opera.cryptobrowser.R.string.transaction_summary_gas_amount, $composer2, 0x0);
                String amount = $summary.getGas().getAmount();
                NetFeeDetailTextPair(gasAmount, amount, null, $composer2, 0x0, 0x4);
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();

        if (endRestartGroup != null) {
            // The captured modifier is the resolved one when the body ran; on a skipped pass it is
            // the raw argument, and $default makes the restart resolve it the same way.
            Modifier restartModifier = feeModifier;

            final class NetFeeUpdater extends Lambda implements Function2 {
                NetFeeUpdater() {
                    super(2);
                }

                public final void invoke(Composer composer, int force) {
                    // The rerun rebuilds both the fee row and, if the summary still has gas data,
                    // the two detail rows.
                    NetFee($summary, restartModifier, composer, $changed | 1, $default);
                }

                @Override
                public Object invoke(Object composer, Object force) {
                    invoke((Composer) composer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }

            endRestartGroup.updateScope(new NetFeeUpdater());
        }
    }

    /**
     * Emits one detail row: a leading Spacer, $label, a weighted Spacer, then $value. With three
     * arguments the mask has three slots: label in bits 1-3 (0xE), value in bits 4-6 (0x70) and
     * modifier in bits 7-9 (0x380). Bits 0-2 of $default select the defaults in the same order.
     */
    public static final void NetFeeDetailTextPair(String $label,
                                                  String $value,
                                                  Modifier $modifier,
                                                  Composer $composer,
                                                  int $changed,
                                                  int $default) {

        int $dirty = $changed;

        Intrinsics.checkNotNullParameter($label, "label");
        Intrinsics.checkNotNullParameter($value, "value");

        Composer $composer2 = $composer.startRestartGroup(455377005);

        if (($default & 0x1) != 0) {
            $dirty = $changed | 0x6;
        } else if (($changed & 0xE) == 0) {
            $dirty = ($composer2.changed($label) ? 4 : 2) | $changed;
        }

        // Bit 1 of $default defaults value and marks its slot 0x30, which reads as unchanged;
        // NetFee always passes both strings and sets only bit 2.
        if (($default & 0x2) != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            $dirty |= $composer2.changed($value) ? 0x20 : 0x10;
        }

        int modifierDefault = $default & 0x4;
        Modifier modifier = $modifier;

        if (modifierDefault != 0) {
            // 0x180 in the modifier slot masks to 0x80 under 0x2DB, the unchanged pattern for the
            // third slot.
            $dirty |= 0x180;
        } else if (($changed & 0x380) == 0) {
            $dirty |= $composer2.changed($modifier) ? 0x100 : 0x80;
        }

        // 0x2DB keeps bit 0 and the low and high bit of each slot; 146 is 0x2 | 0x10 | 0x80, all
        // three slots unchanged and no force bit. Example from NetFee: $changed 0, label and value
        // unchanged, modifier defaulted gives $dirty 0x2 | 0x10 | 0x180 = 0x192, and 0x192 & 0x2DB
        // = 0x92 = 146, so the row is skipped.
        if (($dirty & 0x2DB) == 146 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {

            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(455377005, $dirty, -1, "com.opera.cryptobrowser.signing.ui.NetFeeDetailTextPair (ApproveSignTransactionSheet.kt:216)");
            }

            // rowChanged moves the modifier slot from bits 7-9 to bits 1-3; as in AmountSummary,
            // policyChanged then gives 0 and nodeChanged and contentChanged always come out as 6,
            // so the row content never skips.
            int rowChanged = $dirty >> 6 & 0xE;

            $composer2.startReplaceableGroup(693286680);

            Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.e();
            Alignment.Vertical verticalAlignment = Alignment.Companion.k();
            int policyChanged = rowChanged >> 3;
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, $composer2, policyChanged & 0x70 | policyChanged & 0xE);

            $composer2.startReplaceableGroup(-1323940314);

            Density density = $composer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;

            Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(modifier);

            int nodeChanged = (rowChanged << 3 & 0x70) << 9 & 0x1C00 | 6;

            if (!($composer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }

            $composer2.startReusableNode();

            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }

            $composer2.disableReusing();

            Composer rowUpdater = Updater.a($composer2);
            Updater.c(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(rowUpdater, density, nodeCompanion.getSetDensity());
            Updater.c(rowUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
            Updater.c(rowUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());

            $composer2.enableReusing();

            materializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, nodeChanged >> 3 & 0x70);

            $composer2.startReplaceableGroup(2058660585);
            $composer2.startReplaceableGroup(-678309503);

            if ((nodeChanged >> 9 & 0xE & 0xB) == 2 && $composer2.getSkipping()) {
                $composer2.skipToGroupEnd();

            } else {

                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

                int contentChanged = rowChanged >> 6 & 0x70 | 0x6;

                if ((((contentChanged & 0xE) == 0 ? contentChanged | ($composer2.changed(rowScope) ? 0x4 : 0x2) : contentChanged) & 0x5B) == 18 && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();

                } else {

                    Modifier.Companion companion = Modifier.Companion;

                    // The leading Spacer is built from Dp.m(16) and sets the detail rows apart
                    // from the fee row above, which starts directly with its label.
                    SpacerKt.Spacer(SizeKt.y(companion, Dp.m(16)), $composer2, 0x6);

                    // $dirty & 0xE forwards the label's slot unchanged into the callee's first
                    // slot.
                    TextKt.c($label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, $dirty & 0xE, 0, 65534);
                    // The weighted Spacer takes the leftover width, so the value ends up at the
                    // far side from the label, as in the fee row.
                    SpacerKt.Spacer(RowScope.weight$default(rowScope, companion, 1.0f, false, 2, null), $composer2, 0x0);

                    // ($dirty >> 3) & 0xE moves value's slot from bits 4-6 into the callee's first
                    // slot, since value is the first argument there.
                    TextKt.c($value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, ($dirty >> 3) & 0xE, 0, 65534);
                }
            }

            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();

        if (endRestartGroup != null) {
            // The updater captures both strings and the modifier; a rerun forces the row to
            // rebuild with those same values.
            Modifier restartModifier = modifier;

            final class NetFeeDetailTextPairUpdater extends Lambda implements Function2 {
                NetFeeDetailTextPairUpdater() {
                    super(2);
                }

                public final void invoke(Composer composer, int force) {
                    NetFeeDetailTextPair($label, $value, restartModifier, composer, $changed | 1, $default);
                }

                @Override
                public Object invoke(Object composer, Object force) {
                    invoke((Composer) composer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }

            endRestartGroup.updateScope(new NetFeeDetailTextPairUpdater());
        }
    }

    /**
     * Lays out the amount block with ConstraintLayout: a bold title, the token icon loaded from
     * getTokenIconUrl(), the amount in a bordered box, the amount symbol and, when
     * getAmountAsCurrency() is non-null, the converted amount. The Measurer, scope and remeasure
     * state are remembered in three consecutive slots, and rememberConstraintLayoutMeasurePolicy
     * turns them into a measure policy plus a helpers-changed callback. The body lambda then
     * places the children by references whose constraint lambdas are remembered against the
     * references they are built from.
     */
    public static final void TransactionAmountHeader(TransactionSummary $summary, Modifier $modifier,
                                                     Composer $composer, int $changed, int $default) {

        int $dirty = $changed;

        Intrinsics.checkNotNullParameter($summary, "summary");

        Composer $composer2 = $composer.startRestartGroup(529358181);

        if (($default & 0x1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 0xE) == 0) {
            $dirty = ($composer2.changed($summary) ? 4 : 2) | $changed;
        }

        int modifierDefault = $default & 0x2;
        Modifier transactionModifier = $modifier;

        if (modifierDefault != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            $dirty |= $composer2.changed($modifier) ? 0x20 : 0x10;
        }

        // Same two-slot skip test as AmountSummary; a skipped call leaves the remembered measurer,
        // scope and state untouched.
        if (($dirty & 0x5B) == 18 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {

            if (modifierDefault != 0) {
                transactionModifier = Modifier.Companion;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(529358181, $changed, -1, "com.opera.cryptobrowser.signing.ui.TransactionAmountHeader (ApproveSignTransactionSheet.kt:73)");
            }

            Modifier headerModifier = SizeKt.C(SizeKt.n(transactionModifier, 0.0F, 1, null), null, false, 3, null);

            // This outer group stays open until after MultiMeasureLayout, so the remembered slots
            // and the layout always sit under one group.
            $composer2.startReplaceableGroup(-270267587);
            $composer2.startReplaceableGroup(-3687241);

            // rememberedValue returns Composer.Companion.getEmpty() only while this slot has never
            // been written, so the Measurer is created on first composition and the same instance
            // is reused afterwards.
            Object rememberedMeasurer = $composer2.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;

            if (rememberedMeasurer == composerCompanion.getEmpty()) {
                rememberedMeasurer = new Measurer();

                $composer2.updateRememberedValue(rememberedMeasurer);
            }

            $composer2.endReplaceableGroup();

            Measurer measurer = (Measurer) rememberedMeasurer;
            // The three remembered values live in sibling groups with the same key and are told
            // apart only by position, so their order must not change.
            $composer2.startReplaceableGroup(-3687241);
            Object rememberedScope = $composer2.rememberedValue();

            if (rememberedScope == composerCompanion.getEmpty()) {
                rememberedScope = new ConstraintLayoutScope();
                $composer2.updateRememberedValue(rememberedScope);
            }

            $composer2.endReplaceableGroup();

            ConstraintLayoutScope scope = (ConstraintLayoutScope) rememberedScope;
            $composer2.startReplaceableGroup(-3687241);
            Object remeasureRequesterState = $composer2.rememberedValue();

            if (remeasureRequesterState == composerCompanion.getEmpty()) {
                // A Boolean state that starts at false; it is handed to the measure policy as a
                // MutableState and is not read anywhere in this function.
                remeasureRequesterState = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                $composer2.updateRememberedValue(remeasureRequesterState);
            }

            $composer2.endReplaceableGroup();

            // Returns the measure policy for MultiMeasureLayout and a callback that the body
            // invokes when the scope's helpers change; 4544 equals 0x11c0, the value
            // TransactionRecipientContent computes for the same call.
            Pair<MeasurePolicy, Function0<Unit>> measurePolicyAndReceiver = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(257, scope, (MutableState) remeasureRequesterState, measurer, $composer2, 4544);

            MeasurePolicy measurePolicy = measurePolicyAndReceiver.component1();
            Function0 onHelpersChanged = measurePolicyAndReceiver.component2();

            // Sets the remembered measurer as the design-info provider on the layout's semantics
            // through the ConstraintLayout tooling helper; it captures the same measurer instance
            // used for measuring.
            final class TransactionAmountHeaderSemantics extends Lambda implements Function1 {
                public TransactionAmountHeaderSemantics() {
                    super(1);
                }

                public final void invoke(SemanticsPropertyReceiver $this$semantics) {
                    Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
                    ToolingUtilsKt.setDesignInfoProvider($this$semantics, measurer);
                }

                @Override
                public Object invoke(Object receiver) {
                    invoke((SemanticsPropertyReceiver) receiver);
                    return Unit.INSTANCE;
                }
            }

            // Body passed to MultiMeasureLayout. On each run it records the scope's helpers hash,
            // resets the scope, rebuilds the references and constraints, emits the children, and
            // invokes onHelpersChanged only if the hash differs afterwards.
            final class TransactionAmountHeaderBody extends Lambda implements Function2 {
                public final void invoke(Composer $composer, int $changed) {
                    // Java binds & before ^, so this reads (changed & 0xB) == 2.
                    if (($changed & 0xB ^ 2) == 0 && $composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                    } else {
                        // The hash is read before reset(); comparing it with the value after the
                        // children are built is how a change in helpers is detected.
                        int helpersHashCode = scope.getHelpersHashCode();
                        scope.reset();
                        ConstraintLayoutScope layoutScope = scope;
                        // 0 >> 3 & 0x70 | 8 is always 8; 8 & 0xE is non-zero, so the composer is
                        // not asked about layoutScope, and 8 & 0x5B is 8, not 18, so this inner
                        // block is never skipped.
                        int scopeChanged = 0 >> 3 & 0x70 | 8;
                        if ((((scopeChanged & 0xE) == 0 ? scopeChanged | ($composer.changed(layoutScope) ? 4 : 2) : scopeChanged) & 0x5B) == 18 && $composer.getSkipping()) {
                            $composer.skipToGroupEnd();
                        } else {
                            // createRefs hands out references in order; the five components bind
                            // title, icon, amount, symbol and currency, and the currency reference
                            // is created even when no currency text follows.
                            ConstraintLayoutScope.ConstrainedLayoutReferences refs = layoutScope.createRefs();
                            ConstrainedLayoutReference titleRef = refs.component1();
                            ConstrainedLayoutReference iconRef = refs.component2();
                            ConstrainedLayoutReference amountRef = refs.component3();
                            ConstrainedLayoutReference symbolRef = refs.component4();
                            ConstrainedLayoutReference currencyRef = refs.component5();
                            String title = StringResources_androidKt.stringResource(com.opera.cryptobrowser.R.string.transaction_summary_amount_title, $composer,
                                    0);
                            Modifier.Companion companion = Modifier.Companion;
                            // The title's constraints come from a singleton that takes no
                            // reference; BoldText gets $default 0 because a modifier is supplied
                            // here.
                            BoldText(title, layoutScope.constrainAs(companion, titleRef, AmountTitleConstraints.INSTANCE), $composer, 0, 0);
                            // The value returned here is typed AsyncImagePainter and serves as the
                            // image source for the icon.
                            AsyncImagePainter tokenIcon = j_2.a($summary.getTokenIconUrl(), null, null, null, 0, $composer, 0, 30);
                            // The amount symbol doubles as the icon's content description in the
                            // Image call.
                            String amountSymbol = $summary.getAmountSymbol();
                            // iconSize is reused for the amount box below, so changing it changes
                            // both the icon and the box.
                            float iconSize = 40;
                            Modifier iconModifier = ClipKt.clip(SizeKt.u(companion, Dp.m(iconSize)), RoundedCornerShapeKt.getCircleShape());
                            // Each constraint lambda is remembered in its own group and rebuilt
                            // only when composer.changed reports a different reference, or on
                            // first composition when the slot is empty; the icon's constraints
                            // depend on titleRef.
                            $composer.startReplaceableGroup(1157296644);
                            boolean titleChanged = $composer.changed(titleRef);
                            Object iconConstraints = $composer.rememberedValue();
                            if (titleChanged || iconConstraints == Composer.Companion.getEmpty()) {
                                iconConstraints = new AmountIconConstraints(titleRef);
                                $composer.updateRememberedValue(iconConstraints);
                            }
                            $composer.endReplaceableGroup();
                            ImageKt.Image(tokenIcon, amountSymbol, layoutScope.constrainAs(iconModifier, iconRef, (Function1) iconConstraints), null, ContentScale.Companion.c(), 0.0F, null,
                                    $composer, 24576, 104);
                            String amount = $summary.getAmount();
                            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
                            TextStyle amountStyle = TextStyle.c(materialTheme.getTypography($composer, 8).e(), 0L, TextUnitKt.d(28), null, null, null, null, null, 0L, null,
                                    null, null, 0L, null, null, null, null, 0L, null, 262141, null);
                            // The border colour is read from AppTheme.getColors(...).getBorder(),
                            // not from MaterialTheme.
                            Modifier borderModifier = BorderKt.border(companion, BorderStrokeKt.a(Dp.m(2), AppTheme.INSTANCE.getColors($composer, 8).getBorder()), RoundedCornerShapeKt.c(Dp.m(4)));
                            float horizontalPadding = 8;
                            // horizontalPadding fills two argument positions and iconSize is
                            // passed again, tying this box to the icon's value.
                            Modifier amountModifier = SizeKt.o(PaddingKt.m(borderModifier, Dp.m(horizontalPadding), 0.0F, Dp.m(horizontalPadding), 0.0F, 10, null),
                                    Dp.m(iconSize));
                            $composer.startReplaceableGroup(1157296644);
                            boolean iconChanged = $composer.changed(iconRef);
                            Object amountConstraints = $composer.rememberedValue();
                            if (iconChanged || amountConstraints == Composer.Companion.getEmpty()) {
                                // The amount's constraints are built from iconRef and are rebuilt
                                // when that reference changes.
                                amountConstraints = new AmountValueConstraints(iconRef);
                                $composer.updateRememberedValue(amountConstraints);
                            }
                            $composer.endReplaceableGroup();
                            TextKt.c(amount, layoutScope.constrainAs(amountModifier, amountRef, (Function1) amountConstraints), 0L, 0L, null, null, null, 0L, null, null, 0L,
                                    0, false, 0, null, amountStyle, $composer, 0, 0, 32764);
                            String symbol = $summary.getAmountSymbol();
                            // The symbol reads the same typography accessor that BoldText starts
                            // from, without the FontWeight value.
                            TextStyle symbolStyle = materialTheme.getTypography($composer, 8).g();
                            $composer.startReplaceableGroup(1157296644);
                            boolean amountChanged = $composer.changed(amountRef);
                            Object symbolConstraints = $composer.rememberedValue();
                            if (amountChanged || symbolConstraints == Composer.Companion.getEmpty()) {
                                // The symbol is constrained against amountRef.
                                symbolConstraints = new AmountSymbolConstraints(amountRef);
                                $composer.updateRememberedValue(symbolConstraints);
                            }
                            $composer.endReplaceableGroup();
                            TextKt.c(symbol, layoutScope.constrainAs(companion, symbolRef, (Function1) symbolConstraints), 0L, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, null, symbolStyle, $composer, 0, 0, 32764);
                            // The converted amount is optional; when getAmountAsCurrency() returns
                            // null no child is emitted for currencyRef. The getter is called
                            // twice, once for the test and once for the value.
                            if ($summary.getAmountAsCurrency() != null) {
                                String amountAsCurrency = $summary.getAmountAsCurrency();
                                TextStyle currencyStyle = materialTheme.getTypography($composer, 8).g();
                                $composer.startReplaceableGroup(511388516);
                                // The constraints depend on two references, so the remembered
                                // lambda is rebuilt when either changes; the non-short-circuit |
                                // makes both changed calls run on every pass, which keeps the
                                // composer's slot reads in step.
                                boolean refsChanged = $composer.changed(amountRef) | $composer.changed(symbolRef);
                                Object currencyConstraints = $composer.rememberedValue();
                                if (refsChanged || currencyConstraints == Composer.Companion.getEmpty()) {
                                    currencyConstraints = new AmountCurrencyConstraints(amountRef, symbolRef);
                                    $composer.updateRememberedValue(currencyConstraints);
                                }
                                $composer.endReplaceableGroup();
                                TextKt.c(amountAsCurrency, layoutScope.constrainAs(companion, currencyRef, (Function1) currencyConstraints), 0L, 0L, null, null, null, 0L,
                                        null, null, 0L, 0, false, 0, null, currencyStyle, $composer, 0, 0, 32764);
                            }
                        }
                        // Only a changed helpers hash triggers onHelpersChanged; with an unchanged
                        // hash the measure policy is not notified.
                        if (scope.getHelpersHashCode() != helpersHashCode) {
                            onHelpersChanged.invoke();
                        }
                    }
                }

                public TransactionAmountHeaderBody() {
                    super(2);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }

            // The semantics modifier wraps headerModifier, which already contains the caller's
            // modifier.
            Modifier layoutModifier = SemanticsModifierKt.semantics$default(headerModifier, false, new TransactionAmountHeaderSemantics(), 1, null);

            // The body is wrapped by composableLambda so it has its own composition scope inside
            // MultiMeasureLayout, which measures with the policy obtained above.
            LayoutKt.MultiMeasureLayout(layoutModifier, (Function2) ComposableLambdaKt.composableLambda($composer2, -819894182, true, new TransactionAmountHeaderBody()), measurePolicy, $composer2, 0x30, 0);

            $composer2.endReplaceableGroup();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();

        if (endRestartGroup != null) {
            Modifier restartModifier = transactionModifier;

            final class TransactionAmountHeaderUpdater extends Lambda implements Function2 {
                TransactionAmountHeaderUpdater() {
                    super(2);
                }

                public final void invoke(Composer composer, int force) {
                    // The rerun passes the same summary and repeats the remember steps, which find
                    // their values already stored.
                    TransactionAmountHeader($summary, restartModifier, composer, $changed | 1, $default);
                }

                @Override
                public Object invoke(Object composer, Object force) {
                    invoke((Composer) composer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }

            endRestartGroup.updateScope(new TransactionAmountHeaderUpdater());
        }
    }

    /**
     * Lays out the recipient block with ConstraintLayout: a bold title, an AddressAvatar for
     * $recipient inside a Box, the shortened address, and a warning text when the first
     * MaliciousInfo entry reports malicious. It follows the same remember, measure-policy and
     * helpers-hash steps as TransactionAmountHeader. It computes no $dirty and has no skip test,
     * so every call runs the body.
     */
    public static final void TransactionRecipientContent(String $recipient,
                                                         List<MaliciousInfo> $maliciousInfo,
                                                         Modifier $modifier,
                                                         Composer $composer,
                                                         int $changed,
                                                         int $default) {

        Modifier recipientModifier = $modifier;

        Intrinsics.checkNotNullParameter($recipient, "recipient");
        Intrinsics.checkNotNullParameter($maliciousInfo, "maliciousInfo");

        Composer $composer2 = $composer.startRestartGroup(-869412161);
        // Bit 2 of $default defaults the modifier, matching its third position;
        // TransactionSummaryContent always sets it.
        recipientModifier = ($default & 4) != 0 ? Modifier.Companion : recipientModifier;

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-869412161, $changed, -1, "com.opera.cryptobrowser.signing.ui.TransactionRecipientContent (ApproveSignTransactionSheet.kt:136)");
        }

        // layoutChanged is the modifier slot moved from bits 7-9 to bits 1-3, at most 14, so
        // layoutChanged >> 3 is at most 1.
        int layoutChanged = $changed >> 6 & 0xE;

        $composer2.startReplaceableGroup(-270267587);
        $composer2.startReplaceableGroup(-3687241);

        Object rememberedMeasurer = $composer2.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;

        if (rememberedMeasurer == composerCompanion.getEmpty()) {
            rememberedMeasurer = new Measurer();
            $composer2.updateRememberedValue(rememberedMeasurer);
        }

        $composer2.endReplaceableGroup();

        Measurer measurer = (Measurer) rememberedMeasurer;
        $composer2.startReplaceableGroup(-3687241);
        Object rememberedScope = $composer2.rememberedValue();

        if (rememberedScope == composerCompanion.getEmpty()) {
            rememberedScope = new ConstraintLayoutScope();
            $composer2.updateRememberedValue(rememberedScope);
        }

        $composer2.endReplaceableGroup();

        ConstraintLayoutScope scope = (ConstraintLayoutScope) rememberedScope;
        $composer2.startReplaceableGroup(-3687241);
        Object remeasureRequesterState = $composer2.rememberedValue();

        if (remeasureRequesterState == composerCompanion.getEmpty()) {
            remeasureRequesterState = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
            $composer2.updateRememberedValue(remeasureRequesterState);
        }

        $composer2.endReplaceableGroup();

        // 0xe & (layoutChanged >> 3) is 0 for every possible layoutChanged, so i is always 0x11c0,
        // the same 4544 the amount header passes.
        int i = 0x11c0 | (0xe & (layoutChanged >> 3));
        Pair<MeasurePolicy, Function0<Unit>> measurePolicyAndReceiver = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(257, scope, (MutableState) remeasureRequesterState, measurer, $composer2, i);

        MeasurePolicy measurePolicy = measurePolicyAndReceiver.component1();
        Function0 onHelpersChanged = measurePolicyAndReceiver.component2();

        final class TransactionRecipientSemantics extends Lambda implements Function1 {
            public TransactionRecipientSemantics() {
                super(1);
            }

            public final void invoke(SemanticsPropertyReceiver $this$semantics) {
                Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
                ToolingUtilsKt.setDesignInfoProvider($this$semantics, measurer);
            }

            @Override
            public Object invoke(Object receiver) {
                invoke((SemanticsPropertyReceiver) receiver);
                return Unit.INSTANCE;
            }
        }

        final class TransactionRecipientBody extends Lambda implements Function2 {
            public final void invoke(Composer $composer, int $changed1) {
                // The parameter is named $changed1, which keeps the outer $changed visible for the
                // AddressAvatar call below.
                if (($changed1 & 0xB ^ 2) == 0 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    int helpersHashCode = scope.getHelpersHashCode();
                    scope.reset();
                    ConstraintLayoutScope layoutScope = scope;
                    // layoutChanged >> 3 is at most 1 and & 0x70 clears it, so scopeChanged is 8
                    // and the inner skip test is never true, as in the amount header.
                    int scopeChanged = layoutChanged >> 3 & 0x70 | 8;
                    if ((((scopeChanged & 0xE) == 0 ? scopeChanged | ($composer.changed(layoutScope) ? 4 : 2) : scopeChanged) & 0x5B) == 18 && $composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                    } else {
                        ConstraintLayoutScope.ConstrainedLayoutReferences refs = layoutScope.createRefs();
                        ConstrainedLayoutReference titleRef = refs.component1();
                        ConstrainedLayoutReference avatarRef = refs.component2();
                        ConstrainedLayoutReference addressRef = refs.component3();
                        // Shortened address: first 10 and last 8 characters.
                        String shortAddress = StringsKt.take($recipient, 10) + "\u2026" + StringsKt.takeLast($recipient, 8);
                        // Worked example for the line above: a 42-character recipient becomes 10
                        // characters, the U+2026 ellipsis and the last 8, 19 characters in all.
                        Intrinsics.checkNotNullExpressionValue(shortAddress, "StringBuilder()\n        \u2026)\n            .toString()");
                        String title = StringResources_androidKt.stringResource(com.opera.cryptobrowser.R.string.transaction_summary_recipient_title, $composer,
                                0);
                        Modifier.Companion companion = Modifier.Companion;
                        // The title's constraints come from a singleton that takes no reference,
                        // like the amount header's title.
                        BoldText(title, layoutScope.constrainAs(companion, titleRef, RecipientTitleConstraints.INSTANCE), $composer, 0, 0);
                        // The avatar's size modifier uses the same call and value, 40, as the
                        // amount header's icon, without the circular clip.
                        Modifier avatarSize = SizeKt.u(companion, Dp.m(40));
                        $composer.startReplaceableGroup(1157296644);
                        boolean titleChanged = $composer.changed(titleRef);
                        Object avatarConstraints = $composer.rememberedValue();
                        if (titleChanged || avatarConstraints == Composer.Companion.getEmpty()) {
                            avatarConstraints = new RecipientAvatarConstraints(titleRef);
                            $composer.updateRememberedValue(avatarConstraints);
                        }
                        $composer.endReplaceableGroup();
                        Modifier avatarModifier = layoutScope.constrainAs(avatarSize, avatarRef, (Function1) avatarConstraints);
                        // The avatar sits inside a Box whose measure policy is remembered by
                        // BoxKt; the Box, not the avatar, carries the constrained modifier.
                        $composer.startReplaceableGroup(733328855);
                        MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.m(), false, $composer, 0);
                        $composer.startReplaceableGroup(-1323940314);
                        Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                        Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(avatarModifier);
                        if (!($composer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer.startReusableNode();
                        if ($composer.getInserting()) {
                            $composer.createNode(factory);
                        } else {
                            $composer.useNode();
                        }
                        $composer.disableReusing();
                        Composer boxUpdater = Updater.a($composer);
                        Updater.c(boxUpdater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
                        Updater.c(boxUpdater, density, nodeCompanion.getSetDensity());
                        Updater.c(boxUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
                        Updater.c(boxUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
                        $composer.enableReusing();
                        materializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b($composer)), $composer, 0);
                        $composer.startReplaceableGroup(2058660585);
                        $composer.startReplaceableGroup(-2137368960);
                        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                        // $changed & 0xE forwards this function's recipient slot; from
                        // TransactionSummaryContent that is 0x40 & 0xE = 0, so AddressAvatar
                        // compares the address itself. $default 2 leaves its second argument at
                        // the default.
                        AddressAvatarKt.AddressAvatar($recipient, null, $composer, $changed & 0xE, 2);
                        // These ends close the Box's two content groups, its node and its two
                        // outer groups, in reverse order of opening.
                        $composer.endReplaceableGroup();
                        $composer.endReplaceableGroup();
                        $composer.endNode();
                        $composer.endReplaceableGroup();
                        $composer.endReplaceableGroup();
                        TextStyle addressStyle = MaterialTheme.INSTANCE.getTypography($composer, 8).e();
                        Modifier addressModifier = SizeKt.E(companion, null, false, 3, null);
                        $composer.startReplaceableGroup(1157296644);
                        boolean avatarChanged = $composer.changed(avatarRef);
                        Object addressConstraints = $composer.rememberedValue();
                        if (avatarChanged || addressConstraints == Composer.Companion.getEmpty()) {
                            addressConstraints = new RecipientAddressConstraints(avatarRef);
                            $composer.updateRememberedValue(addressConstraints);
                        }
                        $composer.endReplaceableGroup();
                        // Only shortAddress is shown as text; the full $recipient goes only to
                        // AddressAvatar.
                        TextKt.c(shortAddress, layoutScope.constrainAs(addressModifier, addressRef, (Function1) addressConstraints), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 1, null, addressStyle, $composer, 0, 3072, 24572);
                        // The && stops get(0) from running on an empty list, and only the first
                        // entry decides; later entries have no effect on the warning.
                        if (!$maliciousInfo.isEmpty() && $maliciousInfo.get(0).getMalicious()) {
                            // The warning's reference is created on its own, only in this branch,
                            // after the three from createRefs.
                            ConstrainedLayoutReference warningRef = layoutScope.createRef();
                            String warning = StringResources_androidKt.stringResource(com.opera.cryptobrowser.R.string.malicious_address_title, $composer, 0);
                            long warningColor = Color.Companion.d();
                            Modifier warningModifier = PaddingKt.m(SizeKt.E(companion, null, false, 3, null), 0.0F, 0.0F, 0.0F, Dp.m(8), 7, null);
                            $composer.startReplaceableGroup(1157296644);
                            boolean addressChanged = $composer.changed(addressRef);
                            Object warningConstraints = $composer.rememberedValue();
                            if (addressChanged || warningConstraints == Composer.Companion.getEmpty()) {
                                // The warning is constrained against addressRef, and its
                                // remembered lambda is rebuilt when that reference changes.
                                warningConstraints = new MaliciousWarningConstraints(addressRef);
                                $composer.updateRememberedValue(warningConstraints);
                            }
                            $composer.endReplaceableGroup();
                            TextKt.c(warning, layoutScope.constrainAs(warningModifier, warningRef, (Function1) warningConstraints), warningColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                                    false, 0, null, null, $composer, 384, 0, 65528);
                        }
                    }
                    if (scope.getHelpersHashCode() != helpersHashCode) {
                        onHelpersChanged.invoke();
                    }
                }
            }

            public TransactionRecipientBody() {
                super(2);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }

        // The semantics modifier wraps the caller's modifier directly; unlike the amount header,
        // no size modifiers are added first.
        Modifier layoutModifier = SemanticsModifierKt.semantics$default(recipientModifier, false, new TransactionRecipientSemantics(), 1, null);

        LayoutKt.MultiMeasureLayout(layoutModifier, (Function2) ComposableLambdaKt.composableLambda($composer2, -819894182, true, new TransactionRecipientBody()), measurePolicy, $composer2, 0x30, 0);

        $composer2.endReplaceableGroup();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();

        if (endRestartGroup != null) {
            Modifier restartModifier = recipientModifier;

            final class TransactionRecipientUpdater extends Lambda implements Function2 {
                TransactionRecipientUpdater() {
                    super(2);
                }

                public final void invoke(Composer composer, int force) {
                    // A rerun passes the same captured list object, so the malicious check sees
                    // whatever that list holds at restart time.
                    TransactionRecipientContent($recipient, $maliciousInfo, restartModifier, composer, $changed | 1, $default);
                }

                @Override
                public Object invoke(Object composer, Object force) {
                    invoke((Composer) composer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }

            endRestartGroup.updateScope(new TransactionRecipientUpdater());
        }
    }

    /**
     * Stacks the transaction sections in one column: amount header, divider, recipient with
     * $request.getMaliciousInfo(), divider, net fee, and the total only when getTotalAmount() is
     * non-null. getTransactionSummary() is read once per run and shared by all sections. Like
     * TransactionRecipientContent, it keeps no $dirty and never skips itself.
     */
    public static final void TransactionSummaryContent(PermissionRequest2.SignTransactionRequest $request,
                                                       Modifier $modifier,
                                                       Composer $composer,
                                                       int $changed,
                                                       int $default) {

        Modifier columnModifier = $modifier;

        Intrinsics.checkNotNullParameter($request, "request");

        Composer $composer2 = $composer.startRestartGroup(200066020);
        columnModifier = ($default & 0x2) != 0 ? Modifier.Companion : columnModifier;

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(200066020, $changed, -1, "com.opera.cryptobrowser.signing.ui.TransactionSummaryContent (ApproveSignTransactionSheet.kt:59)");
        }

        // Read once and handed to every section, so all sections in one pass see the same summary
        // object.
        TransactionSummary transactionSummary = $request.getTransactionSummary();

        // columnChanged is the modifier slot moved to bits 1-3; for the call from
        // ApproveSignTransactionSheet ($changed 0x8) it is 0.
        int columnChanged = $changed >> 3 & 0xE;

        $composer2.startReplaceableGroup(-483455358);

        Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.f();
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.j();
        int policyChanged = columnChanged >> 3;
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, $composer2, policyChanged & 0x70 | policyChanged & 0xE);

        $composer2.startReplaceableGroup(-1323940314);

        Density density = $composer2.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;

        Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(columnModifier);

        // For the same reason as in AmountSummary, nodeChanged is always 6, so materializerOf
        // receives 0 and the test below never skips.
        int nodeChanged = (columnChanged << 3 & 0x70) << 9 & 0x1C00 | 6;

        if (!($composer2.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }

        $composer2.startReusableNode();

        if ($composer2.getInserting()) {
            $composer2.createNode(factory);
        } else {
            $composer2.useNode();
        }

        $composer2.disableReusing();

        Composer columnUpdater = Updater.a($composer2);
        Updater.c(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.c(columnUpdater, density, nodeCompanion.getSetDensity());
        Updater.c(columnUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.c(columnUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());

        $composer2.enableReusing();

        materializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, nodeChanged >> 3 & 0x70);

        $composer2.startReplaceableGroup(2058660585);
        $composer2.startReplaceableGroup(-1163856341);

        if ((nodeChanged >> 9 & 0xE & 0xB) == 2 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // columnChanged >> 6 is 0, so the tested value is 6, and 6 & 0x51 is 0, not 16; the
            // sections are always emitted.
            if (((columnChanged >> 6 & 0x70 | 0x6) & 0x51) == 16 && $composer2.getSkipping()) {
                $composer2.skipToGroupEnd();
            } else {
                // The sections are called in a fixed order; nodes are matched by position, so
                // reordering them changes which existing node each call reuses.
                TransactionAmountHeader(transactionSummary, null, $composer2, 0x0, 0x2);
                DividerKt.Divider(null, 0L, 0.0F, 0.0F, $composer2, 0, 15);
                // $changed 0x40 gives TransactionRecipientContent a layoutChanged of 0x40 >> 6 &
                // 0xE = 0 and a recipient slot of 0, and $default 0x4 defaults its modifier.
                TransactionRecipientContent(transactionSummary.getRecipient(), $request.getMaliciousInfo(), null, $composer2, 0x40, 0x4);
                DividerKt.Divider(null, 0L, 0.0F, 0.0F, $composer2, 0, 15);
                NetFee(transactionSummary, null, $composer2, 0x0, 0x2);
                String totalAmount = transactionSummary.getTotalAmount();
                // A null total drops the row entirely, with no placeholder, so the column then
                // ends with the fee section and its gas rows.
                if (totalAmount != null) {
                    AmountSummary(totalAmount, null, $composer2, 0x0, 0x2);
                }
            }
        }

        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        $composer2.endNode();
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();

        if (endRestartGroup != null) {
            Modifier restartModifier = columnModifier;

            final class TransactionSummaryUpdater extends Lambda implements Function2 {
                TransactionSummaryUpdater() {
                    super(2);
                }

                public final void invoke(Composer composer, int force) {
                    // The rerun rebuilds every section from the same request, reading
                    // getTransactionSummary() again.
                    TransactionSummaryContent($request, restartModifier, composer, $changed | 1, $default);
                }

                @Override
                public Object invoke(Object composer, Object force) {
                    invoke((Composer) composer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }

            endRestartGroup.updateScope(new TransactionSummaryUpdater());
        }
    }
}
