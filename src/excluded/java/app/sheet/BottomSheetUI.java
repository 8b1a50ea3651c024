/*
 * Draws sheets for SheetHost as a bottom sheet. createSheet passes the given content and hide
 * callback to BottomSheet, with padding built from Modifier.Companion. Change flags are tracked
 * per parameter, content in $dirty & 14 and onHidden in $dirty & 112. The body is skipped only
 * when both are unchanged and the composer allows skipping.
 */
package app.sheet;

import androidx.activity.ComponentActivity;

import app.compose.buttons.ActionCallback;
import app.compose.buttons.BottomSheetKt;
import app.compose.buttons.DismissReason;

import functions.ComposableFunction3;

import intrinsics.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.PaddingKt;

import runtime.Composer;
import runtime.ComposerKt;
import runtime.ScopeUpdateScope;

import ui.Modifier;

public final class BottomSheetUI extends SheetHost {

    public BottomSheetUI(ComponentActivity activity) {
        super(activity);
        // Java requires the super call first, so this null check runs after the activity has
        // already reached SheetHost.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    protected void createSheet(ComposableFunction3<? super ActionCallback, ? super Composer, ? super Integer, Unit> content,
                               Function1<? super DismissReason, Unit> onHidden,
                               Composer $composer,
                               int $changed) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(onHidden, "onHidden");
        Composer $composer2 = $composer.startRestartGroup(802801591);
        int $dirty;
        if (($changed & 14) == 0) {
            $dirty = ($composer2.changed(content) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(onHidden) ? 32 : 16;
        }
        // Example: with both parameters unchanged, $dirty is 2 | 16 = 18, and (18 & 91) ^ 18 = 0,
        // so the body is skipped.
        if (((($dirty & 91) ^ 18) == 0) && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802801591, $dirty, -1, "com.opera.cryptobrowser.ui.sheet.BottomSheetUI.CreateSheet (BottomSheetUI.kt:28)");
            }
            // The flags are repacked for BottomSheet: content's bits stay where they are and
            // onHidden's move up three places. For example, $dirty 18 becomes 2 | 128 = 130.
            BottomSheetKt.BottomSheet(content, PaddingKt.toPaddingValues(PaddingKt.fromModifier(Modifier.Companion)), onHidden, $composer2, ($dirty & 14) | (($dirty << 3) & 896), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        // When the composer returns a restart scope, a rerun of createSheet on this same instance
        // is registered with the same content and onHidden.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer $composer, Integer i) {
                    BottomSheetUI.this.createSheet(content, onHidden, $composer, $changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
