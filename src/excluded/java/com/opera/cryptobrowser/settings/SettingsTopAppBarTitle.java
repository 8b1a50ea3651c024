/*
 * Draws the navigation icon inside the top bar's icon button, tinted with the theme foreground
 * color. It uses the icon vector, its content description and the parent's changed mask, all
 * captured at creation.
 */
package com.opera.cryptobrowser.settings;

import composeruntime.Composer;
import composeruntime.ComposerKt;

import app.theme.Theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlininternal.Lambda;

import material.IconComposables;

import vectorgraphics.ImageVector;

final class SettingsTopAppBarTitle extends Lambda implements Function2 {
   final ImageVector icon;
   final String iconContentDescription;
   /**
    * The parent's dirty mask at creation; its icon and description slots are shifted down for
    * Icon.
    */
   final int capturedDirty;

   @Override
   public Object invoke(Object composer, Object changed) {
      this.content((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   public final void content(Composer composer, int changed) {
      // Same skip rule as the other lambdas: masked bits equal to 2 with a skipping composer end
      // the group.
      if ((changed & 0xb) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(562264115, changed, -1, "com.opera.cryptobrowser.settings.SettingsTopAppBar.<anonymous>.<anonymous> (SettingsTopAppBar.kt:38)");
         }

         long tint = Theme.INSTANCE.getColors(composer, 8).getForeground();
         ImageVector iconVector = this.icon;
         String description = this.iconContentDescription;
         int dirty = this.capturedDirty;
         // dirty >> 3 moves the icon slot (bits 4–6) and description slot (bits 7–9) to bits 1–3
         // and 4–6, Icon's first two arguments; an unchanged icon, 16 in the parent mask, becomes
         // 2.
         IconComposables.Icon(iconVector, description, null, tint, composer, dirty >> 3 & 0xe | dirty >> 3 & 0x70, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
   }

   SettingsTopAppBarTitle(ImageVector icon, String iconContentDescription, int capturedDirty) {
      super(2);
      this.icon = icon;
      this.iconContentDescription = iconContentDescription;
      this.capturedDirty = capturedDirty;
   }
}
