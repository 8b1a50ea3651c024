/*
 * Concrete sheet host whose createSheet shows each sheet through TopSheetKt.TopSheet, passing on
 * the wrapped content and the dismiss callback. It follows the Compose restart protocol: it opens
 * a restart group, works out which arguments changed, skips when none did, and registers a lambda
 * that reruns it with the same arguments.
 */
package app.sheet;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.compose.buttons.ActionCallback;
import app.compose.buttons.DismissReason;
import app.compose.buttons.TopSheetKt;

public final class TopSheet extends SheetHost {
   public TopSheet(ComponentActivity activity) {
      super(activity);
   }

   @Override
   protected void createSheet(Function3<? super ActionCallback, ? super Composer, ? super Integer, Unit> content, Function1<? super DismissReason, Unit> onHidden, Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(1569336571);
      int dirty;
      // Content's flags sit in the bits masked by 14; when the caller left them at 0, the composer
      // compares content itself, giving 4 if it changed and 2 if not.
      if((changed & 14) == 0) {
         if(restartComposer.changed(content)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      } else {
         dirty = changed;
      }

      int flags = dirty;
      // onHidden uses the next slot, masked by 112, with 32 for changed and 16 for unchanged.
      if((changed & 112) == 0) {
         if(restartComposer.changed(onHidden)) {
            flags = 32;
         } else {
            flags = 16;
         }

         flags = dirty | flags;
      }

      // Worked case: both arguments unchanged gives 2 | 16 = 18 and 18 & 91 = 18, so the call is
      // skipped when allowed; a changed content gives 4 | 16 = 20 and 20 & 91 = 16, so the body
      // runs.
      if((flags & 91) != 18 || !restartComposer.getSkipping()) {
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1569336571, flags, -1, "com.opera.cryptobrowser.ui.sheet.TopSheetUI.CreateSheet (TopSheetUI.kt:25)");
         }

         // Content's flags pass through unchanged, while onHidden's move up three bits to its
         // third-parameter slot; for flags 20 this passes 4 | 128 = 132.
         TopSheetKt.TopSheet(content, null, onHidden, restartComposer, flags & 14 | 896 & flags << 3, 2);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if(scope != null) {
         // Re-runs this composable when its scope is recomposed.
         final class RestartCreateSheet extends Lambda implements Function2 {
            final Function3 $content;
            final int $changed;
            final Function1 $onHidden;

            RestartCreateSheet(Function3 content, Function1 onHidden, int changed) {
               super(2);
               this.$content = content;
               this.$onHidden = onHidden;
               this.$changed = changed;
            }

            public final void invoke(Composer composer, int changed) {
               // The restart reuses the original changed value, not the computed flags, so it
               // repeats the change comparisons.
               TopSheet.this.createSheet(this.$content, this.$onHidden, composer, 1 | this.$changed);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               this.invoke((Composer)composer, ((Number)changed).intValue());
               return Unit.INSTANCE;
            }
         }
         scope.updateScope((Function2)(new RestartCreateSheet(content, onHidden, changed)));
      }

   }
}
