/*
 * Composable body that runs inside the app theme for one shown sheet. It hands the subclass's
 * createSheet a content lambda that scopes view models to the sheet's owner, and a dismiss
 * callback that removes this sheet's view. Every captured value comes from a single SheetHost.show
 * call, so each shown sheet gets its own instance.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class SheetContentFunction extends Lambda implements Function2 {
   final Function3 $content;
   final SheetHost.SheetOwner $owner;
   final Function1 $onHidden;
   final ComposeView $sheetView;
   final SheetHost this$0;

   SheetContentFunction(SheetHost host, SheetHost.SheetOwner owner, Function3 content, ComposeView sheetView, Function1 onHidden) {
      super(2);
      this.this$0 = host;
      this.$owner = owner;
      this.$content = content;
      this.$sheetView = sheetView;
      this.$onHidden = onHidden;
   }

   public final void invoke(Composer composer, int changed) {
      // The body runs unless the composer may skip and the flags report no change; for example,
      // changed = 2 gives 2 & 11 = 2, so when skipping is allowed the group ends at once.
      if((changed & 11) != 2 || !composer.getSkipping()) {
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-806760960, changed, -1, "com.opera.cryptobrowser.ui.sheet.SheetUI.show.<anonymous>.<anonymous>.<anonymous> (SheetUI.kt:71)");
         }

         // The content wrapper is kept under a fixed key across recompositions, while a new
         // dismiss callback is built each time this body runs.
         this.this$0.createSheet((Function3)ComposableLambdaKt.composableLambda(composer, -1730020521, true, new SheetWrapperFunction(this.$owner, this.$content)), new SheetDismissFunction(this.this$0, this.$sheetView, this.$onHidden), composer, 518);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Compose calls this boxed entry point; it unboxes the flags and returns Unit.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
