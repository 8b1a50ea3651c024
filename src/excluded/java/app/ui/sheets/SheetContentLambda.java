/*
 * Three-argument function object, shared through INSTANCE, that renders DefaultBrowserSheet for an
 * ActionCallback. N casts the first two arguments and converts the third from Number to int.
 * content then wraps the callback in a DismissAction before handing it to the sheet.
 */
package app.ui.sheets;

import app.compose.buttons.ActionCallback;
import app.defaultbrowser.ui.DefaultBrowserSheet;

import g1.i_2;
import g1.k_2;

import kotlin.Unit;

import qm.n_2;

import rm.q_2;
import rm.r_2;

final class SheetContentLambda extends r_2 implements n_2 {
   public static final SheetContentLambda INSTANCE = new SheetContentLambda();

   SheetContentLambda() {
      super(3);
   }

   public Object N(Object p1, Object p2, Object p3) {
      this.content((ActionCallback)p1, (i_2)p2, ((Number)p3).intValue());
      return Unit.a;
   }

   public final void content(ActionCallback it, i_2 composer, int changed) {
      q_2.h(it, "it");
      // k_2.Z and the closing k_2.Y both run only when k_2.O() is true.
      if (k_2.O()) {
         k_2.Z(-1834884733, changed, -1, "com.opera.cryptobrowser.bottomSheets.defaultBrowser.controllers.ComposableSingletons$DefaultBrowserControllerKt.lambda-1.<anonymous> (DefaultBrowserController.kt:60)");
      }

      DefaultBrowserSheet.DefaultBrowserSheet(null, new DismissAction(it), composer, 0, 1);
      if (k_2.O()) {
         k_2.Y();
      }

   }
}
