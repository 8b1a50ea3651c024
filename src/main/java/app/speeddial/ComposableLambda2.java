/*
 * A composable body for the speed dial grid that draws nothing. Outside the skip path it only
 * marks the start and end of a trace section while tracing runs.
 */
package app.speeddial;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableLambda2 extends Lambda implements Function2 {
   public static final ComposableLambda2 INSTANCE = new ComposableLambda2();

   ComposableLambda2() {
      super(2);
   }

   public final void invoke(Composer composer, int changed) {
      // Uses the same skip test as the other grid lambdas: flags masked by 11 equal to 2, and the
      // composer allows skipping.
      if ((changed & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-19410108, changed, -1, "com.opera.cryptobrowser.speeddial.ComposableSingletons\u0024SpeedDialGridKt.lambda-2.<anonymous> (SpeedDialGrid.kt:298)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      }
   }

   /**
    * Unboxes the Integer flags for the typed invoke.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
