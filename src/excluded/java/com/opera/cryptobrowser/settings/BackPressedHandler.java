/*
 * Wraps MainActivity.onBackPressed as a no-argument function object bound to one receiver; invoke
 * calls it and returns Unit.
 */
package com.opera.cryptobrowser.settings;

import com.opera.cryptobrowser.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlininternal.FunctionReferenceImpl;

final class BackPressedHandler extends FunctionReferenceImpl implements Function0 {
   BackPressedHandler(Object receiver) {
      super(0, receiver, MainActivity.class, "onBackPressed", "onBackPressed()V", 0);
   }

   @Override
   public Object invoke() {
      this.invokeBackPressed();
      return Unit.INSTANCE;
   }

   /**
    * Casts the stored receiver on each call, so a receiver that is not a MainActivity fails here
    * with ClassCastException, not at construction.
    */
   public final void invokeBackPressed() {
      ((MainActivity) this.receiver).onBackPressed();
   }
}
