/*
 * Adapts an ActionCallback to a zero-argument Function0: invoking it calls perform on the callback
 * and returns Unit.a; SheetContentLambda passes one as the sheet's second argument.
 */
package app.ui.sheets;

import app.compose.buttons.ActionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rm.r_2;

final class DismissAction extends r_2 implements Function0 {
   final ActionCallback callback;

   DismissAction(ActionCallback callback) {
      super(0);
      this.callback = callback;
   }

   public final void dismiss() {
      this.callback.perform();
   }

   public Object invoke() {
      this.dismiss();
      return Unit.a;
   }
}
