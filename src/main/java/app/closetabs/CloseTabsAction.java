/*
 * Zero-argument function that forwards each call to the wrapped action and returns Unit; the close
 * sheet remembers one instance per action and uses it as the row's click handler.
 */
package app.closetabs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseTabsAction extends Lambda<Unit> implements Function0<Unit> {
   final Function0<Unit> action;

   CloseTabsAction(Function0<Unit> action) {
      super(0);
      this.action = action;
   }

   public final void run() {
      this.action.invoke();
   }

   @Override
   public Unit invoke() {
      this.run();
      return Unit.INSTANCE;
   }
}
