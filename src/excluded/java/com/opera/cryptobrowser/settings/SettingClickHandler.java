/*
 * Binds a MainSettingsUI to its click handling as a one-argument function object; invoke casts the
 * argument to Setting and forwards it through MainSettingsUI.handleSettingClicked, returning Unit.
 */
package com.opera.cryptobrowser.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlininternal.FunctionReferenceImpl;
import kotlininternal.Intrinsics;

final class SettingClickHandler extends FunctionReferenceImpl implements Function1 {
   SettingClickHandler(Object receiver) {
      super(1, receiver, MainSettingsUI.class, "onSettingClicked", "onSettingClicked(Lcom/opera/cryptobrowser/settings/Setting;)V", 0);
   }

   @Override
   public Object invoke(Object setting) {
      this.invokeSettingClicked((Setting) setting);
      return Unit.INSTANCE;
   }

   public final void invokeSettingClicked(Setting p0) {
      // A null setting fails here, reported under the name p0, before it reaches the UI.
      Intrinsics.checkNotNullParameter(p0, "p0");
      MainSettingsUI.handleSettingClicked((MainSettingsUI) this.receiver, p0);
   }
}
