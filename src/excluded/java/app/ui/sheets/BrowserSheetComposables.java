/*
 * Singleton holding the default browser sheet content: c_2.c builds the value from
 * SheetContentLambda.INSTANCE with key -1834884733, the same key that SheetContentLambda passes to
 * k_2.Z. The getter returns that static field.
 */
package app.ui.sheets;

import app.compose.buttons.ActionCallback;

import g1.i_2;

import kotlin.Unit;

import n1.c_2;

import qm.n_2;

public final class BrowserSheetComposables {
   public static final BrowserSheetComposables INSTANCE = new BrowserSheetComposables();
   public static n_2<ActionCallback, i_2, Integer, Unit> defaultBrowserSheetContent = (n_2<ActionCallback, i_2, Integer, Unit>)(n_2)c_2.c(-1834884733, false, SheetContentLambda.INSTANCE);

   public final n_2<ActionCallback, i_2, Integer, Unit> getDefaultBrowserSheetContent() {
      return defaultBrowserSheetContent;
   }
}
