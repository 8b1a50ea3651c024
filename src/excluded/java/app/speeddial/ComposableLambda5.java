/*
 * Wraps the sample grid from gridLambda4 in a CBSurface with default surface settings. It skips
 * when the flags and the composer allow, and it traces when a trace is active.
 */
package app.speeddial;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.buttons.CBSurfaceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableLambda5 extends Lambda implements Function2 {
   public static final ComposableLambda5 INSTANCE = new ComposableLambda5();

   ComposableLambda5() {
      super(2);
   }

   public final void invoke(Composer composer, int changed) {
      if ((changed & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2139660419, changed, -1, "com.opera.cryptobrowser.speeddial.ComposableSingletons\u0024SpeedDialGridKt.lambda-5.<anonymous> (SpeedDialGrid.kt:309)");
         }

         // Passes nulls, zeros and 0.0 for the surface options and gridLambda4 as content, so the
         // grid is drawn inside the surface.
         CBSurfaceKt.CBSurface(null, null, 0L, 0L, null, 0.0F, SpeedDialGridComposables.INSTANCE.getGridLambda4(), composer, 1572864, 63);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      }
   }

   /**
    * Bridge for untyped callers that unboxes the flags and returns Unit.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
