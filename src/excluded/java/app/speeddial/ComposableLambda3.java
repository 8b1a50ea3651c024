/*
 * Draws the plus tile of the speed dial grid for a given modifier and hands PlusSpeedDialItem a
 * shared no-op action. The untyped invoke unboxes the flags and calls the typed one. The typed
 * invoke records whether the modifier changed, skips when nothing changed, and otherwise draws the
 * tile inside optional trace markers.
 */
package app.speeddial;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ComposableLambda3 extends Lambda implements Function3 {
   public static final ComposableLambda3 INSTANCE = new ComposableLambda3();

   ComposableLambda3() {
      super(3);
   }

   @Override
   public Object invoke(Object modifier, Object composer, Object changed) {
      invoke((Modifier) modifier, (Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Modifier modifier, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(modifier, "modifier");
      int dirty = changed;
      // Record whether the modifier argument changed since the last composition
      if ((changed & 14) == 0) {
         if (composer.changed(modifier)) {
            dirty = changed | 4;
         } else {
            dirty = changed | 2;
         }
      }

      // Skips only when the masked flags read 18, the unchanged pattern with the modifier marked
      // 2, and the composer allows skipping.
      if ((dirty & 91) == 18 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-797095808, dirty, -1, "com.opera.cryptobrowser.speeddial.ComposableSingletons\u0024SpeedDialGridKt.lambda-3.<anonymous> (SpeedDialGrid.kt:357)");
         }

         // Shifts the modifier flags into the callee's second slot and ORs in 6 for the first:
         // dirty 2 gives 2<<3 = 16, masked 16, then 22.
         SpeedDialGridKt.PlusSpeedDialItem(NoOpLambda.INSTANCE, modifier, composer, dirty << 3 & 112 | 6, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      }
   }
}
