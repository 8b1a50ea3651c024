/*
 * Wraps a one-argument Kotlin function that asks the SheetHost to remove one sheet view,
 * forwarding the dismiss reason it receives.
 */
package app.sheet;

import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.compose.buttons.DismissReason;

final class SheetDismissFunction extends Lambda implements Function1 {
   final Function1 $onHidden;
   final SheetHost this$0;
   final ComposeView $sheetView;

   SheetDismissFunction(SheetHost host, ComposeView sheetView, Function1 onHidden) {
      // Arity 1 matches the single reason argument of Function1.
      super(1);
      this.this$0 = host;
      this.$sheetView = sheetView;
      this.$onHidden = onHidden;
   }

   @Override
   public Object invoke(Object reason) {
      // A non-DismissReason argument fails this cast with ClassCastException.
      this.dismiss((DismissReason)reason);
      return Unit.INSTANCE;
   }

   public final void dismiss(DismissReason reason) {
      this.this$0.removeSheet(this.$sheetView, reason);
   }
}
