/*
 * Innermost layer of a sheet's composition: inside the view-model scope set up by
 * SheetWrapperFunction, it calls the caller's content with the ActionCallback that the sheet
 * handed down. It skips only when its flags report no change and the composer allows skipping;
 * otherwise it runs content.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.compose.buttons.ActionCallback;

final class SheetInnerFunction extends Lambda implements Function2 {
   final ActionCallback $it;
   final Function3 $content;

   SheetInnerFunction(Function3 content, ActionCallback callback) {
      super(2);
      this.$content = content;
      this.$it = callback;
   }

   public final void invoke(Composer composer, int changed) {
      if((changed & 11) != 2 || !composer.getSkipping()) {
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1727762071, changed, -1, "com.opera.cryptobrowser.ui.sheet.SheetUI.show.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SheetUI.kt:74)");
         }

         // Content receives the same callback object that the sheet passed to
         // SheetWrapperFunction, as its first argument.
         this.$content.invoke(this.$it, composer, Integer.valueOf(8));
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
