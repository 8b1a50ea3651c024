/*
 * Content lambda passed to createSheet. Given the ActionCallback supplied by the sheet, it makes
 * the sheet's own owner the LocalViewModelStoreOwner and composes the caller's content inside that
 * scope through SheetInnerFunction. No other layer shown here sets this local, so view models
 * requested by the content resolve against the per-sheet store that disposal clears.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.compose.buttons.ActionCallback;

final class SheetWrapperFunction extends Lambda implements Function3 {
   final Function3 $content;
   final SheetHost.SheetOwner $owner;

   SheetWrapperFunction(SheetHost.SheetOwner owner, Function3 content) {
      super(3);
      this.$owner = owner;
      this.$content = content;
   }

   @Override
   public Object invoke(Object callback, Object composer, Object changed) {
      this.compose((ActionCallback)callback, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   /**
    * No skip check is made here; every call rebuilds the provider and passes the current callback
    * down.
    */
   public final void compose(ActionCallback callback, Composer composer, int changed) {
      if(ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1730020521, changed, -1, "com.opera.cryptobrowser.ui.sheet.SheetUI.show.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SheetUI.kt:73)");
      }

      // ViewModels created inside the sheet are scoped to the sheet's own store.
      CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{LocalViewModelStoreOwner.INSTANCE.provides(this.$owner)}, (Function2)ComposableLambdaKt.composableLambda(composer, 1727762071, true, new SheetInnerFunction(this.$content, callback)), composer, 56);
      // The inner lambda keeps a fixed key while being built anew on each call with the latest
      // callback.
      if(ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

   }
}
