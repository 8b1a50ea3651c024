/*
 * Renders the close-all-tabs bottom sheet: a sheet titled with the overflowCloseAllTabs string
 * whose content is one close row, and tapping that row runs the caller's action through a
 * remembered CloseTabsAction. CloseTabsSheet uses the changed bits and the composer to decide
 * whether to draw or skip. It builds the sheet through BottomSheetContent with a Content lambda.
 * After endRestartGroup it registers a Restart lambda so the composer can call CloseTabsSheet
 * again with the same action.
 */
package app.closetabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.compose.buttons.BottomSheetContentKt;

import com.opera.cryptobrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseTabsSheetKt {
   public static final void CloseTabsSheet(Function0<Unit> action, Composer parentComposer, int changed) {
      Intrinsics.checkNotNullParameter((Object)action, "action");
      Composer composer = parentComposer.startRestartGroup(-638111988);
      int dirty;
      // Bits in mask 14 carry what the caller already knows about action; when they are zero the
      // composer is asked, giving 4 if action changed since the last run or 2 if it did not.
      if ((14 & changed) == 0) {
         int actionBits;
         if (composer.changed(action)) {
            actionBits = 4;
         } else {
            actionBits = 2;
         }

         dirty = actionBits | changed;
      } else {
         dirty = changed;
      }

      // Skipping needs the masked state to be exactly 2 and the composer to allow it; e.g. changed
      // 0 with an unchanged action gives dirty 2, and 2 & 11 = 2, so the body is skipped, while a
      // changed action gives 4 and the sheet is drawn.
      if ((dirty & 11) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-638111988, dirty, -1, "com.opera.cryptobrowser.bottomSheets.closeTabs.CloseTabsSheet (CloseTabsSheet.kt:13)");
         }

         final class Content extends Lambda implements Function3 {
            Content() {
               super(3);
            }

            public final void invoke(t0.n_2 $this$BottomSheetContent, Composer $composer, int $changed) {
               Intrinsics.checkNotNullParameter($this$BottomSheetContent, "$this$BottomSheetContent");
               // Same skip test for the lambda's own parameters: the body runs unless the bits
               // under mask 81 equal 16 and the composer is skipping.
               if (($changed & 81) != 16 || !$composer.getSkipping()) {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(1676707600, $changed, -1, "com.opera.cryptobrowser.bottomSheets.closeTabs.CloseTabsSheet.<anonymous> (CloseTabsSheet.kt:17)");
                  }

                  Function0<Unit> onClose = action;
                  // The click handler is cached in a replaceable group keyed on action, so
                  // recomposing with the same action reuses one CloseTabsAction instead of
                  // allocating a new one each time.
                  $composer.startReplaceableGroup(1157296644);
                  boolean actionChanged = $composer.changed(onClose);
                  Object remembered = $composer.rememberedValue();
                  Object onClick;
                  if (!actionChanged) {
                     onClick = remembered;
                     // Reuse needs both an unchanged action and a stored value; the empty marker
                     // means nothing has been remembered yet, as on first composition.
                     if (remembered != Composer.Companion.getEmpty()) {
                        $composer.endReplaceableGroup();
                        BottomSheetContentKt.clickableRow(R.drawable.ic_close, R.string.dialogClose, null, (Function0)onClick, $composer, 0, 4);
                        if (ComposerKt.isTraceInProgress()) {
                           ComposerKt.traceEventEnd();
                        }

                        return;
                     }
                  }

                  // Reached on first use or when action changed: the new wrapper replaces the
                  // remembered one, and the group is closed before the row is drawn, just as in
                  // the early-return path.
                  onClick = new CloseTabsAction(onClose);
                  $composer.updateRememberedValue(onClick);
                  $composer.endReplaceableGroup();
                  BottomSheetContentKt.clickableRow(R.drawable.ic_close, R.string.dialogClose, null, (Function0)onClick, $composer, 0, 4);
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }

               } else {
                  $composer.skipToGroupEnd();
               }
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
               this.invoke((t0.n_2)p1, (Composer)p2, ((Number)p3).intValue());
               return Unit.INSTANCE;
            }
         }

         BottomSheetContentKt.BottomSheetContent(null, StringResources_androidKt.stringResource(R.string.overflowCloseAllTabs, composer, 0), (Function3)ComposableLambdaKt.composableLambda(composer, 1676707600, true, new Content()), composer, 384, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // endRestartGroup yields null when there is nothing to restart; otherwise Restart captures
      // action and changed and calls back in with the original changed bits plus bit 1.
      ScopeUpdateScope endScope = composer.endRestartGroup();
      if (endScope != null) {
         final class Restart extends Lambda implements Function2 {
            Restart() {
               super(2);
            }

            public final void invoke(Composer $composer, int $changed) {
               CloseTabsSheetKt.CloseTabsSheet(action, $composer, changed | 1);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
               this.invoke((Composer)p1, ((Number)p2).intValue());
               return Unit.INSTANCE;
            }
         }

         endScope.updateScope((Function2)(new Restart()));
      }

   }
}
