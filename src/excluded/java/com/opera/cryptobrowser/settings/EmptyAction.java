/*
 * Provides a shared no-op Function0 that SettingsTopAppBar substitutes for onBack when that
 * argument is defaulted; invoke runs the empty body and returns Unit.
 */
package com.opera.cryptobrowser.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlininternal.Lambda;

/* compiled from: SettingsTopAppBar.kt */
final class EmptyAction extends Lambda implements Function0 {
   /**
    * One shared instance is enough because the action holds no state.
    */
   public static final EmptyAction INSTANCE = new EmptyAction();

   EmptyAction() {
      super(0);
   }

   // Default back action: does nothing.
   public final void run() {
   }

   @Override
   public Object invoke() {
      this.run();
      return Unit.INSTANCE;
   }
}
