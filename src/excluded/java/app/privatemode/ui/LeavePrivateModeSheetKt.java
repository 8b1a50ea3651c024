/*
 * Renders the leave-private-mode sheet: a BottomSheetContent titled with the
 * dialogLeavePrivateModeLabel string, holding two clickable rows. The close-icon row passes true
 * to onLeavePrivateMode through a ConfirmLeaveAction, and the private-icon row passes false
 * through a CancelLeaveAction. Each action object is cached in the composer and rebuilt only when
 * the callback changes. The whole body is skipped when the composer reports nothing changed.
 */
package app.privatemode.ui;

import app.compose.buttons.BottomSheetContentKt;

import functions.ComposableFunction3;

import internal.ComposableLambdaKt;

import intrinsics.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.SignSheetScope;

import app.resources2.StringResources;

import runtime.Composer;
import runtime.ComposerKt;
import runtime.ScopeUpdateScope;

public final class LeavePrivateModeSheetKt {
    public static final void LeavePrivateModeSheet(Function1<? super Boolean, Unit> onLeavePrivateMode, Composer $composer, int $changed) {
        // Throws at once on a null callback, before any group is opened.
        Intrinsics.checkNotNullParameter(onLeavePrivateMode, "onLeavePrivateMode");
        Composer $composer2 = $composer.startRestartGroup(1925665679);
        int $dirty;
        // When the caller left these flag bits clear, the composer is asked whether the callback
        // changed. For example, $changed 0 with an unchanged callback gives $dirty 2, and a
        // changed callback gives 4.
        if (($changed & 14) == 0) {
            $dirty = ($composer2.changed(onLeavePrivateMode) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Skips only when the masked bits leave exactly 2 and the composer allows skipping. $dirty
        // 2 gives (2 & 11) ^ 2 = 0, so the body is skipped; $dirty 4 gives 0 ^ 2 = 2, so the body
        // runs again.
        if (((($dirty & 11) ^ 2) == 0) && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1925665679, $dirty, -1, "com.opera.cryptobrowser.bottomSheets.privateMode.ui.LeavePrivateModeSheet (LeavePrivateModeSheet.kt:13)");
            }
            BottomSheetContentKt.BottomSheetContent(null, StringResources.stringResource(com.opera.cryptobrowser.R.string.dialogLeavePrivateModeLabel, $composer2, 0), (ComposableFunction3) ComposableLambdaKt.composableLambda($composer2, 208033035, true, new ComposableFunction3<SignSheetScope, Composer, Integer, Unit>() {
                @Override
                public Unit invoke(SignSheetScope SignSheetScope2, Composer $composer3, Integer $changed2) {
                    Intrinsics.checkNotNullParameter(SignSheetScope2, "$this$BottomSheetContent");
                    // The inner content uses the same rule with its own mask: $changed2 16 gives
                    // (16 & 81) ^ 16 = 0, so it skips.
                    if (((($changed2 & 81) ^ 16) == 0) && $composer3.getSkipping()) {
                        $composer3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    boolean traceInProgress = ComposerKt.isTraceInProgress();
                    Function1<Boolean, Unit> onLeavePrivateModeConfirm = (Function1<Boolean, Unit>) onLeavePrivateMode;
                    if (traceInProgress) {
                        ComposerKt.traceEventStart(208033035, $changed2, -1, "com.opera.cryptobrowser.bottomSheets.privateMode.ui.LeavePrivateModeSheet.<anonymous> (LeavePrivateModeSheet.kt:16)");
                    }
                    // Reuses the stored ConfirmLeaveAction unless the callback changed or nothing
                    // has been stored yet. This keeps clickableRow from receiving a new function
                    // object on every recomposition.
                    $composer3.startReplaceableGroup(1157296644);
                    boolean invalid$iv = $composer3.changed(onLeavePrivateModeConfirm);
                    Object it$iv = $composer3.rememberedValue();
                    if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new ConfirmLeaveAction(onLeavePrivateModeConfirm);
                        $composer3.updateRememberedValue(it$iv);
                    }
                    $composer3.endReplaceableGroup();
                    BottomSheetContentKt.clickableRow(com.opera.cryptobrowser.R.drawable.ic_close, com.opera.cryptobrowser.R.string.leavePrivateModeAndClean, null, (Function0) it$iv, $composer3, 0, 4);
                    Function1<Boolean, Unit> onLeavePrivateModeCancel = (Function1<Boolean, Unit>) onLeavePrivateMode;
                    // A separate group with its own remembered slot holds the CancelLeaveAction,
                    // which is built and reused the same way.
                    $composer3.startReplaceableGroup(1157296644);
                    boolean invalid$iv2 = $composer3.changed(onLeavePrivateModeCancel);
                    Object it$iv2 = $composer3.rememberedValue();
                    if (invalid$iv2 || it$iv2 == Composer.Companion.getEmpty()) {
                        it$iv2 = new CancelLeaveAction(onLeavePrivateModeCancel);
                        $composer3.updateRememberedValue(it$iv2);
                    }
                    $composer3.endReplaceableGroup();
                    BottomSheetContentKt.clickableRow(com.opera.cryptobrowser.R.drawable.ic_private_icon, com.opera.cryptobrowser.R.string.leavePrivateMode, null, (Function0) it$iv2, $composer3, 0, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
            }), $composer2, 384, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // If the composer returns a restart scope, this function is registered to rerun on its own
        // with the same callback and the caller's flags with the low bit set.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer $composer3, Integer i) {
                    LeavePrivateModeSheet(onLeavePrivateMode, $composer3, $changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
