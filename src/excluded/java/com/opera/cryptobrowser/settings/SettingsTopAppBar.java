/*
 * Draws the settings top bar: a themed title, a navigation icon button wired to onBack, zero
 * elevation and the theme background. The composable tracks which of its five arguments changed in
 * a bitmask and skips drawing when none did. It swaps defaulted modifier and onBack for
 * Modifier.Companion and EmptyAction, and hands slices of that mask to the nested title and icon
 * lambdas. After the group ends it registers a restart block that calls itself again with the same
 * arguments.
 */
package com.opera.cryptobrowser.settings;

import composeinternal.ComposableLambda;
import composeinternal.ComposableLambdas;

import composeruntime.Composer;
import composeruntime.ComposerKt;
import composeruntime.ScopeUpdateScope;

import composeui.Modifier;

import app.theme.Theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlininternal.Intrinsics;
import kotlininternal.Lambda;

import material.IconButtons;
import material.TextComposable;
import material.TopAppBars;

import text.TextStyle;

import unit.Dp;

import vectorgraphics.ImageVector;

/* compiled from: SettingsTopAppBar.kt */
public final class SettingsTopAppBar {
   /**
    * changed holds three bits per argument from the caller, starting at bit 1; defaults holds one
    * bit per argument, bit 0 for title up to bit 4 for onBack, set when the caller left that
    * argument out.
    */
   public static final void SettingsTopAppBar(String title, ImageVector iconImageVector, String iconContentDescription, Modifier modifier, Function0<Unit> onBack, Composer composer, int changed, int defaults) {
      int dirty = changed;
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(iconImageVector, "iconImageVector");
      Intrinsics.checkNotNullParameter(iconContentDescription, "iconContentDescription");
      // Opens a restartable group, closed by endRestartGroup on both the skip and draw paths.
      Composer restartComposer = composer.startRestartGroup(153205329);
      // Each argument gets a changed flag unless it is defaulted or already known.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 0xe) == 0) {
         // 4 records that title differs from the last composition and 2 that it is the same; an
         // unchanged title with changed = 0 gives dirty = 2.
         dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
      }

      if ((defaults & 2) != 0) {
         // Each later argument's slot sits three bits higher: icon 0x70, description 0x380,
         // modifier 0x1c00, onBack 0xe000.
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty |= restartComposer.changed(iconImageVector) ? 32 : 16;
      }

      if ((defaults & 4) != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x380) == 0) {
         dirty |= restartComposer.changed(iconContentDescription) ? 256 : 128;
      }

      int modifierDefault = defaults & 8;
      Modifier currentModifier;
      if (modifierDefault != 0) {
         dirty |= 0xc00;
         // The passed modifier is kept for now; a defaulted one is swapped for Modifier.Companion
         // only when the body runs.
         currentModifier = modifier;
      } else if ((changed & 0x1c00) == 0) {
         currentModifier = modifier;
         dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
      } else {
         currentModifier = modifier;
      }

      int onBackDefault = defaults & 0x10;
      Function0 currentOnBack;
      if (onBackDefault != 0) {
         dirty |= 0x6000;
         currentOnBack = onBack;
      } else if ((0xe000 & changed) == 0) {
         currentOnBack = onBack;
         dirty |= restartComposer.changed(onBack) ? 16384 : 8192;
      } else {
         currentOnBack = onBack;
      }

      // The mask tests bit 0 and the low and high bit of each slot; 9362 is 2+16+128+1024+8192,
      // every argument marked same and no force bit. If the title changed, its slot holds 4, the
      // result is 9360 and the bar redraws.
      if ((0xb6db & dirty) == 9362 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         // Defaults are replaced only here, so on a skip currentModifier and currentOnBack keep
         // the passed values, and the restart block gets those with the unchanged defaults mask.
         if (modifierDefault != 0) {
            currentModifier = Modifier.Companion;
         }

         if (onBackDefault != 0) {
            currentOnBack = EmptyAction.INSTANCE;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(153205329, dirty, -1, "com.opera.cryptobrowser.settings.SettingsTopAppBar (SettingsTopAppBar.kt:17)");
         }

         long backgroundColor = Theme.INSTANCE.getColors(restartComposer, 8).getBackground();
         // Zero elevation, so the bar casts no shadow over the content.
         float elevation = Dp.create(0);
         // Local classes capture only effectively final locals, and dirty is reassigned above, so
         // it is copied here.
         int capturedDirty = dirty;
         final class TitleContent extends Lambda implements Function2 {
            public final void content(Composer innerComposer, int innerChanged) {
               if ((innerChanged & 0xb) == 2 && innerComposer.getSkipping()) {
                  innerComposer.skipToGroupEnd();
               } else {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(-658933995, innerChanged, -1, "com.opera.cryptobrowser.settings.SettingsTopAppBar.<anonymous> (SettingsTopAppBar.kt:25)");
                  }

                  Theme theme = Theme.INSTANCE;
                  TextStyle style = theme.getTypography(innerComposer, 8).getTitle();
                  long textColor = theme.getColors(innerComposer, 8).getForeground();
                  // Passes only the title's slot, capturedDirty & 0xe, as Text's first-argument
                  // changed bits.
                  TextComposable.Text(title, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, innerComposer, capturedDirty & 0xe, 0, 32762);
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               }
            }

            TitleContent() {
               super(2);
            }

            @Override
            public Object invoke(Object innerComposer, Object innerChanged) {
               this.content((Composer) innerComposer, ((Number) innerChanged).intValue());
               return Unit.INSTANCE;
            }
         }
         ComposableLambda titleLambda = ComposableLambdas.composableLambda(restartComposer, -658933995, true, new TitleContent());
         // Copied for the same capture rule, since currentOnBack may be reassigned above.
         Function0 onBackAction = currentOnBack;
         final class NavigationIcon extends Lambda implements Function2 {
            public final void content(Composer innerComposer, int innerChanged) {
               if ((innerChanged & 0xb) == 2 && innerComposer.getSkipping()) {
                  innerComposer.skipToGroupEnd();
               } else {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(787646871, innerChanged, -1, "com.opera.cryptobrowser.settings.SettingsTopAppBar.<anonymous> (SettingsTopAppBar.kt:35)");
                  }

                  // Shifting by 12 moves the onBack slot (bits 13–15) to bits 1–3, IconButton's
                  // first argument; 0x6000 puts 6 in the fifth slot, the icon lambda.
                  IconButtons.IconButton(onBackAction, null, false, null,
                        (Function2) ComposableLambdas.composableLambda(innerComposer, 562264115, true, new SettingsTopAppBarTitle(iconImageVector, iconContentDescription, capturedDirty)), innerComposer,
                        capturedDirty >> 12 & 0xe | 0x6000, 14);
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               }
            }

            NavigationIcon() {
               super(2);
            }

            @Override
            public Object invoke(Object innerComposer, Object innerChanged) {
               this.content((Composer) innerComposer, ((Number) innerChanged).intValue());
               return Unit.INSTANCE;
            }
         }
         // dirty >> 6 & 0x70 moves the modifier slot (bits 10–12) to bits 4–6, TopAppBar's second
         // argument; 0x180186 sets 6 in the first, third and seventh slots: title lambda,
         // navigation lambda and elevation.
         TopAppBars.TopAppBar((Function2) titleLambda, currentModifier, (Function2) ComposableLambdas.composableLambda(restartComposer, 787646871, true, new NavigationIcon()), null, backgroundColor, 0L, elevation, restartComposer, dirty >> 6 & 0x70 | 0x180186, 40);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // A null scope leaves nothing to register, so no restart block is attached.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         Modifier finalModifier = currentModifier;
         Function0 finalOnBack = currentOnBack;
         final class RestartBlock extends Lambda implements Function2 {
            RestartBlock() {
               super(2);
            }

            public final void content(Composer innerComposer, int innerChanged) {
               // Calls again with the same arguments and defaults; OR-ing 1 into changed sets bit
               // 0, which the skip test can never match, so a restarted call always redraws.
               SettingsTopAppBar.SettingsTopAppBar(title, iconImageVector, iconContentDescription, finalModifier, finalOnBack, innerComposer, changed | 1, defaults);
            }

            @Override
            public Object invoke(Object innerComposer, Object innerChanged) {
               this.content((Composer) innerComposer, ((Number) innerChanged).intValue());
               return Unit.INSTANCE;
            }
         }
         scope.updateScope(new RestartBlock());
      }
   }
}
