/*
 * Supplies the themed body of the main settings screen. When not skipped, it renders
 * MainSettingScreen with a click handler bound to the captured MainSettingsUI and a back handler
 * bound to that UI's activity.
 */
package com.opera.cryptobrowser.settings;

import composelayout.LayoutModifiers;

import composeruntime.Composer;
import composeruntime.ComposerKt;

import composeui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlininternal.Lambda;

final class SettingsContentLambda extends Lambda implements Function2 {
   /**
    * The UI whose click handling and activity the rendered screen uses.
    */
   final MainSettingsUI mainSettingsUi;

   @Override
   public Object invoke(Object composer, Object changed) {
      this.content((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   public final void content(Composer composer, int changed) {
      // Same skip rule as the root content: changed bits masked by 0xb equal to 2 with a skipping
      // composer end the group without drawing.
      if ((changed & 0xb) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1340120675, changed, -1, "com.opera.cryptobrowser.settings.MainSettingsUI.createContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainSettingsUI.kt:62)");
         }

         // New handler objects are built on each run of the body; the back handler needs the
         // activity to be a MainActivity when invoked.
         MainSettingsScreenKt.MainSettingScreen(new SettingClickHandler(this.mainSettingsUi), new BackPressedHandler(this.mainSettingsUi.getActivity()), LayoutModifiers.applyLayout(Modifier.Companion), null, composer, 0, 8);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
   }

   SettingsContentLambda(MainSettingsUI mainSettingsUi) {
      super(2);
      this.mainSettingsUi = mainSettingsUi;
   }
}
