/*
 * Builds an onboarding screen from a title block (setupIcon, setupTitle, setupDescription), a
 * 24-unit gap and a list of notification types. notificationItems turns five fixed string ids into
 * rows, each made of a tinted bullet, a 16-unit gap and the text. Both composables read a modifier
 * plus changed and defaults bit masks, and substitute s1.g_2.w when bit 0 of defaults is set. Each
 * then registers a restarter that calls it again with the captured modifier. NotificationsList is
 * the public entry and forwards straight to notificationItems.
 */
package com.opera.cryptobrowser.onboarding;

import androidx.compose.ui.platform.n2_2;
import androidx.compose.ui.platform.x0_2;

import c1.l2_2;
import c1.t0_2;

import g1.i2_2;
import g1.l1_2;
import g1.n1_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l2.h0_2;
import l2.x_2;

import t0.j0_2;
import t0.q0_2;
import t0.s0_2;
import t0.u0_2;

import app.theme.Theme;

public final class NotificationSetupScreenKt {
   /**
    * For modifier, only bits 1-3 of changed (mask 14) and bit 0 of defaults are read, and both
    * masks are handed unchanged to the restarter.
    */
   public static final void NotificationSetupScreen(s1.g_2 modifier, g1.i_2 parentComposer, int changed, int defaults) {
      g1.i_2 composer = parentComposer.p(1784351287);
      int modifierDefault = defaults & 1;
      int dirty;
      if(modifierDefault != 0) {
         dirty = changed | 6;
      } else if((changed & 14) == 0) {
         dirty = (composer.O(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // Worked case: changed 0 and defaults 1 give dirty 6, and 6 & 11 is 2, so the body is
      // skipped if composer.s() is also true. A dirty of 4 gives 0, so the body always runs.
      if((dirty & 11) == 2 && composer.s()) {
         composer.A();
      } else {
         // The default is applied only in the running branch, so a skipped call keeps the modifier
         // as passed, and that is the value the restarter captures.
         if(modifierDefault != 0) {
            modifier = s1.g_2.w;
         }

         if(g1.k_2.O()) {
            g1.k_2.Z(1784351287, dirty, -1, "com.opera.cryptobrowser.onboarding.NotificationSetupScreen (NotificationSetupScreen.kt:25)");
         }

         int modifierFlags = dirty & 14;
         composer.e(-483455358);
         t0.e_2.l_2 verticalArrangement = t0.e_2.a.f();
         s1.b_2.b_3 horizontalAlignment = s1.b_2.a.j();
         // modifierFlags is at most 14, so shiftedFlags is 0 or 1, and the flag argument below (&
         // 112 | & 14) works out to 0 for every input.
         int shiftedFlags = modifierFlags >> 3;
         h0_2 measurePolicy = t0.m_2.a(verticalArrangement, horizontalAlignment, composer, shiftedFlags & 112 | shiftedFlags & 14);
         composer.e(-1323940314);
         h3.d_2 density = composer.N(x0_2.e());
         h3.q_2 layoutDirection = composer.N(x0_2.j());
         n2_2 viewConfiguration = composer.N(x0_2.n());
         n2.f_2.a_2 nodeFactory = n2.f_2.s;
         Function0<n2.f_2> constructor = nodeFactory.a();
         qm.n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> content = x_2.b(modifier);
         // For every modifierFlags up to 14, the shifted bits are a multiple of 8192 and fall
         // outside mask 7168, so contentFlags is always 6. That makes contentFlags >> 3 & 112
         // equal 0, and contentFlags >> 9 & 14 & 11 is never 2.
         int contentFlags = (modifierFlags << 3 & 112) << 9 & 7168 | 6;
         if(!(composer.u() instanceof g1.e_2)) {
            g1.h_2.c();
         }

         // composer.m() chooses between handing constructor to composer.x and calling
         // composer.F(). The block between composer.t() and composer.h() then applies the four
         // values read above, each paired with its own nodeFactory accessor.
         composer.r();
         if(composer.m()) {
            composer.x(constructor);
         } else {
            composer.F();
         }

         composer.t();
         g1.i_2 updater = i2_2.a(composer);
         i2_2.c(updater, measurePolicy, nodeFactory.d());
         i2_2.c(updater, density, nodeFactory.b());
         i2_2.c(updater, layoutDirection, nodeFactory.c());
         i2_2.c(updater, viewConfiguration, nodeFactory.f());
         composer.h();
         content.N(n1_2.a(n1_2.b(composer)), composer, contentFlags >> 3 & 112);
         composer.e(2058660585);
         composer.e(-1163856341);
         if((contentFlags >> 9 & 14 & 11) == 2 && composer.s()) {
            composer.A();
         } else {
            t0.o_2 columnScope = t0.o_2.a;
            // modifierFlags >> 6 is 0 here, so the test becomes 6 & 81 = 0, and the title, the gap
            // and the list are emitted on every run of this branch.
            if(((modifierFlags >> 6 & 112 | 6) & 81) == 16 && composer.s()) {
               composer.A();
            } else {
               int setupIcon = Drawables.setupIcon;
               int setupTitle = Strings.setupTitle;
               int setupDescription = Strings.setupDescription;
               s1.g_2.a_2 modifierCompanion = s1.g_2.w;
               // Call order here is emission order: the title block, then the gap built from
               // h3.g_2.m(24), then the list.
               SetupScreen.setupTitleView(setupIcon, setupTitle, setupDescription, u0_2.n(modifierCompanion, 0.0F, 1, null), composer, 3072, 0);
               t0.x0_2.a(u0_2.o(modifierCompanion, h3.g_2.m(24)), composer, 6);
               // Passing null with defaults 1 makes notificationItems replace the modifier with
               // s1.g_2.w, and its dirty becomes 6.
               notificationItems(null, composer, 0, 1);
            }
         }

         // These five calls mirror, in reverse, the five openings from composer.e(-483455358)
         // through composer.e(-1163856341), with composer.L() answering composer.r(). Keep both
         // sequences in step when editing either one.
         composer.K();
         composer.K();
         composer.L();
         composer.K();
         composer.K();
         if(g1.k_2.O()) {
            g1.k_2.Y();
         }
      }

      // Re-runs this composable with the same arguments when its scope is invalidated
      l1_2 scope = composer.w();
      if(scope != null) {
         final s1.g_2 restartModifier = modifier;
         final class NotificationSetupScreenRestarter extends rm.r_2 implements Function2 {
            NotificationSetupScreenRestarter() {
               super(2);
            }

            @Override
            public Object y0(Object composerArg, Object flagsArg) {
               this.recompose((g1.i_2)composerArg, ((Number)flagsArg).intValue());
               return Unit.a;
            }

            public final void recompose(g1.i_2 restartComposer, int ignoredFlags) {
               // Each restart passes changed with bit 0 set and the original defaults. It uses
               // restartModifier, the value left after any defaulting in the running branch,
               // instead of the flags argument it receives.
               NotificationSetupScreenKt.NotificationSetupScreen(restartModifier, restartComposer, changed | 1, defaults);
            }
         }

         scope.a(new NotificationSetupScreenRestarter());
      }

   }

   /**
    * Argument handling matches NotificationSetupScreen, except that the modifier is kept in
    * listModifier so the restarter captures the defaulted value. The trace label and the restart
    * both use the name NotificationsList.
    */
   private static final void notificationItems(s1.g_2 modifier, g1.i_2 parentComposer, int changed, int defaults) {
      int dirty = changed;
      g1.i_2 composer = parentComposer.p(-337338513);
      int modifierDefault = defaults & 1;
      s1.g_2 listModifier;
      if(modifierDefault != 0) {
         dirty = changed | 6;
         listModifier = modifier;
      } else if((changed & 14) == 0) {
         listModifier = modifier;
         dirty = (composer.O(modifier) ? 4 : 2) | changed;
      } else {
         listModifier = modifier;
      }

      if((dirty & 11) == 2 && composer.s()) {
         composer.A();
      } else {
         if(modifierDefault != 0) {
            listModifier = s1.g_2.w;
         }

         if(g1.k_2.O()) {
            g1.k_2.Z(-337338513, dirty, -1, "com.opera.cryptobrowser.onboarding.NotificationsList (NotificationSetupScreen.kt:39)");
         }

         // These are five string ids in fixed order, and each becomes one row below. Adding an id
         // adds a row with no other change.
         List entries = kotlin.collections.u_2.n(new Integer[]{Strings.firstNotificationType, Strings.secondNotificationType, Strings.thirdNotificationType, Strings.fourthNotificationType, Strings.fifthNotificationType});
         int modifierFlags = dirty & 14;
         composer.e(-483455358);
         t0.e_2.l_2 verticalArrangement = t0.e_2.a.f();
         s1.b_2.b_3 horizontalAlignment = s1.b_2.a.j();
         int shiftedFlags = modifierFlags >> 3;
         h0_2 measurePolicy = t0.m_2.a(verticalArrangement, horizontalAlignment, composer, shiftedFlags & 112 | shiftedFlags & 14);
         composer.e(-1323940314);
         h3.d_2 density = composer.N(x0_2.e());
         h3.q_2 layoutDirection = composer.N(x0_2.j());
         n2_2 viewConfiguration = composer.N(x0_2.n());
         n2.f_2.a_2 nodeFactory = n2.f_2.s;
         Function0<n2.f_2> constructor = nodeFactory.a();
         qm.n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> content = x_2.b(listModifier);
         int contentFlags = (modifierFlags << 3 & 112) << 9 & 7168 | 6;
         if(!(composer.u() instanceof g1.e_2)) {
            g1.h_2.c();
         }

         composer.r();
         if(composer.m()) {
            composer.x(constructor);
         } else {
            composer.F();
         }

         composer.t();
         g1.i_2 updater = i2_2.a(composer);
         i2_2.c(updater, measurePolicy, nodeFactory.d());
         i2_2.c(updater, density, nodeFactory.b());
         i2_2.c(updater, layoutDirection, nodeFactory.c());
         i2_2.c(updater, viewConfiguration, nodeFactory.f());
         composer.h();
         content.N(n1_2.a(n1_2.b(composer)), composer, contentFlags >> 3 & 112);
         composer.e(2058660585);
         composer.e(-1163856341);
         if((contentFlags >> 9 & 14 & 11) == 2 && composer.s()) {
            composer.A();
         } else {
            t0.o_2 columnScope = t0.o_2.a;
            if(((modifierFlags >> 6 & 112 | 6) & 81) == 16 && composer.s()) {
               composer.A();
            } else {
               // size is read once before the loop. Each iteration emits a complete row with its
               // own opening and closing calls, so the rows are siblings rather than nested.
               int size = entries.size();
               for(int index = 0; index < size; index++) {
                  int textId = ((Number)entries.get(index)).intValue();
                  s1.b_2.c_2 verticalAlignment = s1.b_2.a.h();
                  s1.g_2.a_2 modifierCompanion = s1.g_2.w;
                  // Only the fourth of the four distances is given (8), and mask 7 is passed with
                  // it.
                  s1.g_2 rowModifier = j0_2.m(modifierCompanion, 0.0F, 0.0F, 0.0F, h3.g_2.m(8), 7, null);
                  composer.e(693286680);
                  // The row policy uses a fixed flag of 48, unlike the column flags, which are
                  // derived from dirty.
                  h0_2 rowMeasurePolicy = q0_2.a(t0.e_2.a.e(), verticalAlignment, composer, 48);
                  composer.e(-1323940314);
                  h3.d_2 rowDensity = composer.N(x0_2.e());
                  h3.q_2 rowLayoutDirection = composer.N(x0_2.j());
                  n2_2 rowViewConfiguration = composer.N(x0_2.n());
                  n2.f_2.a_2 rowNodeFactory = n2.f_2.s;
                  Function0<n2.f_2> rowConstructor = rowNodeFactory.a();
                  qm.n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> rowContent = x_2.b(rowModifier);
                  if(!(composer.u() instanceof g1.e_2)) {
                     g1.h_2.c();
                  }

                  composer.r();
                  if(composer.m()) {
                     composer.x(rowConstructor);
                  } else {
                     composer.F();
                  }

                  composer.t();
                  g1.i_2 rowUpdater = i2_2.a(composer);
                  i2_2.c(rowUpdater, rowMeasurePolicy, rowNodeFactory.d());
                  i2_2.c(rowUpdater, rowDensity, rowNodeFactory.b());
                  i2_2.c(rowUpdater, rowLayoutDirection, rowNodeFactory.c());
                  i2_2.c(rowUpdater, rowViewConfiguration, rowNodeFactory.f());
                  composer.h();
                  // Row content always gets flag 0, because rowModifier is built locally rather
                  // than taken from dirty.
                  rowContent.N(n1_2.a(n1_2.b(composer)), composer, 0);
                  composer.e(2058660585);
                  composer.e(-678309503);
                  s0_2 rowScope = s0_2.a;
                  a2.d_2 bulletPainter = q2.c_2.d(Drawables.listBullet, composer, 0);
                  Theme theme = Theme.INSTANCE;
                  // The bullet tint here and the item text style below both come from
                  // Theme.INSTANCE, read with flag 8 through the current composer.
                  t0_2.a(bulletPainter, null, null, theme.getColors(composer, 8).getIconTint(), composer, 56, 4);
                  t0.x0_2.a(u0_2.y(modifierCompanion, h3.g_2.m(16)), composer, 6);
                  l2_2.c(q2.f_2.a(textId, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, theme.getTypography(composer, 8).getItemText(), composer, 0, 0, 32766);
                  // These close this row's five openings in reverse, so the next iteration starts
                  // from the same depth as this one.
                  composer.K();
                  composer.K();
                  composer.L();
                  composer.K();
                  composer.K();
               }
            }
         }

         composer.K();
         composer.K();
         composer.L();
         composer.K();
         composer.K();
         if(g1.k_2.O()) {
            g1.k_2.Y();
         }
      }

      // Re-runs this composable with the same arguments when its scope is invalidated
      l1_2 scope = composer.w();
      if(scope != null) {
         final s1.g_2 restartModifier = listModifier;
         final class NotificationsListRestarter extends rm.r_2 implements Function2 {
            NotificationsListRestarter() {
               super(2);
            }

            @Override
            public Object y0(Object composerArg, Object flagsArg) {
               this.recompose((g1.i_2)composerArg, ((Number)flagsArg).intValue());
               return Unit.a;
            }

            public final void recompose(g1.i_2 restartComposer, int ignoredFlags) {
               // Restarts go through the public wrapper, which forwards straight back to
               // notificationItems with the same four arguments.
               NotificationSetupScreenKt.NotificationsList(restartModifier, restartComposer, changed | 1, defaults);
            }
         }

         scope.a(new NotificationsListRestarter());
      }

   }

   /**
    * Public entry point: the list body and its restart registration both live in
    * notificationItems.
    */
   public static final void NotificationsList(s1.g_2 modifier, g1.i_2 composer, int changed, int defaults) {
      notificationItems(modifier, composer, changed, defaults);
   }
}
