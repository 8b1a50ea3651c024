/*
 * Composes a notification settings screen: a scrollable column with a title header, five labelled
 * checkbox rows and a confirm button at the bottom. The caller owns every value:
 * NotificationSettingsScreen hands each row its boolean and callback, and CheckableSetting
 * forwards them to LoadModel.checkbox. The only state kept here is the row modifier, which is
 * built once in the static block and shared by all rows. Both functions pack per-argument flags
 * into bitmasks to decide whether their body runs. Both register a callback on the scope returned
 * by composer.w(), which calls them again with the same arguments.
 */
package com.opera.cryptobrowser.onboarding;

import androidx.compose.ui.platform.n2_2;
import androidx.compose.ui.platform.x0_2;

import app.compose.buttons.ButtonComponents;
import buttons.LoadModel;

import c1.l2_2;

import g1.i2_2;
import g1.l1_2;
import g1.n1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l2.h0_2;
import l2.x_2;

import t0.j0_2;
import t0.q0_2;
import t0.r0_2;
import t0.s0_2;
import t0.u0_2;

import t2.i0_2;

import app.theme.Theme;

public final class NotificationSettingsKt {
   // Full-width row with 16dp horizontal padding and a height of 56dp.
   private static final s1.g_2 settingModifier;

   /**
    * Lays out one row made of the label text and a checkbox bound to checked; a toggle reaches
    * onCheckedChange only through LoadModel.checkbox, and nothing is stored here. Bit 8 of
    * defaults makes modifier fall back to s1.g_2.w.
    */
   private static final void CheckableSetting(String label, boolean checked, Function1<? super Boolean, Unit> onCheckedChange, s1.g_2 modifier, g1.i_2 composer, int changed, int defaults) {
      composer = composer.p(-711955343);
      // dirty packs one 3-bit slot per argument above bit 0: label at bits 1-3, checked 4-6,
      // onCheckedChange 7-9, modifier 10-12. A slot already filled in changed is kept, and an
      // empty one is filled by asking the composer.
      int dirty = changed;
      // A defaulted argument gets 6 in its slot, for example 6 << 9 = 3072 for modifier.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 14) == 0) {
         if (composer.O(label)) {
            // 4 when composer.O(label) returns true, 2 otherwise; the next step merges this with
            // changed.
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty = changed | dirty;
      }

      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 112) == 0) {
         if (composer.c(checked)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      if ((defaults & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 896) == 0) {
         if (composer.O(onCheckedChange)) {
            dirty |= 256;
         } else {
            dirty |= 128;
         }
      }

      int modifierDefault = defaults & 8;
      s1.g_2 resolvedModifier = modifier;
      int modifierFlag;
      if (modifierDefault != 0) {
         dirty |= 3072;
      } else if ((changed & 7168) == 0) {
         if (composer.O(modifier)) {
            modifierFlag = 2048;
         } else {
            modifierFlag = 1024;
         }

         dirty |= modifierFlag;
      }

      // The mask 5851 keeps bit 0 plus the bits worth 2 and 8 within each slot. Equality with 1170
      // needs bit 0 clear and 2 set, 8 clear in all four slots, so slots holding 2,6,2,2 pass and
      // 2,4,2,2 fail. composer.s() is only asked after this.
      if ((dirty & 5851) == 1170 && composer.s()) {
         composer.A();
      } else {
         // The default is resolved only on the running path; on the other path resolvedModifier
         // keeps the value passed in.
         if (modifierDefault != 0) {
            resolvedModifier = s1.g_2.w;
         }

         if (g1.k_2.O()) {
            g1.k_2.Z(-711955343, dirty, -1, "com.opera.cryptobrowser.onboarding.CheckableSetting (NotificationSettingsScreen.kt:104)");
         }

         // Row: the label takes the remaining width, the checkbox sits at the end.
         s1.b_2.c_2 verticalAlignment = s1.b_2.a.h();
         // Moves the modifier slot from bits 10-12 down to bits 1-3 and adds 384, which is 6 in
         // the slot at bits 7-9.
         int rowChanged = dirty >> 9 & 14 | 384;
         composer.e(693286680);
         t0.e_2.d_2 arrangement = t0.e_2.a.e();
         // Shifting down one slot turns that 384 into 48 and drops the modifier slot before the
         // flags go to q0_2.a.
         int policyChanged = rowChanged >> 3;
         h0_2 measurePolicy = q0_2.a(arrangement, verticalAlignment, composer, policyChanged & 112 | policyChanged & 14);
         composer.e(-1323940314);
         h3.d_2 density = composer.N(x0_2.e());
         h3.q_2 layoutDirection = composer.N(x0_2.j());
         n2_2 viewConfiguration = composer.N(x0_2.n());
         n2.f_2.a_2 node = n2.f_2.s;
         Function0<n2.f_2> factory = node.a();
         qm.n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> materializer = x_2.b(resolvedModifier);
         int layoutChanged = (rowChanged << 3 & 112) << 9 & 7168 | 6;
         if (!(composer.u() instanceof g1.e_2)) {
            g1.h_2.c();
         }

         composer.r();
         if (composer.m()) {
            composer.x(factory);
         } else {
            composer.F();
         }

         composer.t();
         g1.i_2 updater = i2_2.a(composer);
         // Pushes the measure policy and the three values read through composer.N onto the node
         // with the setters from node.d(), b(), c() and f().
         i2_2.c(updater, measurePolicy, node.d());
         i2_2.c(updater, density, node.b());
         i2_2.c(updater, layoutDirection, node.c());
         i2_2.c(updater, viewConfiguration, node.f());
         composer.h();
         materializer.N(n1_2.a(n1_2.b(composer)), composer, layoutChanged >> 3 & 112);
         composer.e(2058660585);
         composer.e(-678309503);
         if ((layoutChanged >> 9 & 14 & 11) == 2 && composer.s()) {
            composer.A();
         } else {
            s0_2 rowScope = s0_2.a;
            int scopeChanged = rowChanged >> 6 & 112 | 6;
            if ((scopeChanged & 14) == 0) {
               if (composer.O(rowScope)) {
                  scopeChanged |= 4;
               } else {
                  scopeChanged |= 2;
               }
            }

            if ((scopeChanged & 91) == 18 && composer.s()) {
               composer.A();
            } else {
               // Typography is read with flag 8, and its body style is passed to the label.
               i0_2 textStyle = Theme.INSTANCE.getTypography(composer, 8).getBodyStyle();
               // dirty & 14 passes the label's own slot. 32764 sets bits 2-14, marking the
               // thirteen placeholder arguments between the modifier and textStyle as defaulted.
               l2_2.c(label, r0_2.b(rowScope, s1.g_2.w, 1.0F, false, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, composer, dirty & 14, 0, 32764);
               // Shifting by 3 moves checked to bits 1-3 and onCheckedChange to bits 4-6, the
               // first two slots of LoadModel.checkbox. 60 sets bits 2-5 and so defaults its four
               // remaining arguments.
               int checkboxChanged = dirty >> 3;
               LoadModel.checkbox(checked, onCheckedChange, null, false, null, null, composer, checkboxChanged & 14 | checkboxChanged & 112, 60);
            }
         }

         // Closes the groups in reverse order of opening: the two inner e() groups, the node
         // started by r(), then the two outer e() groups. Dropping or reordering one leaves the
         // group structure unbalanced.
         composer.K();
         composer.K();
         composer.L();
         composer.K();
         composer.K();
         if (g1.k_2.O()) {
            g1.k_2.Y();
         }
      }

      // The callback passes changed | 1. Setting bit 0 makes the skip test fail, so the body runs
      // again with the same label, value, callback and defaults.
      l1_2 scope = composer.w();
      if (scope != null) {
         // Captures the resolved modifier, so a defaulted modifier comes back as s1.g_2.w while
         // bit 8 of defaults is still set.
         s1.g_2 recomposeModifier = resolvedModifier;
         // Recomposes this setting with the same arguments.
         final class CheckableSettingRecompose extends rm.r_2 implements Function2 {
            CheckableSettingRecompose() {
               super(2);
            }

            public final void recompose(g1.i_2 groupComposer, int force) {
               NotificationSettingsKt.CheckableSettingEntry(label, checked, onCheckedChange, recomposeModifier, groupComposer, changed | 1, defaults);
            }

            @Override
            public Object y0(Object first, Object second) {
               // Adapts the generic two-argument entry point: first is cast to the composer and
               // second is unboxed from a Number.
               recompose((g1.i_2) first, ((Number) second).intValue());
               return Unit.a;
            }
         }
         scope.a(new CheckableSettingRecompose());
      }

   }

   // Accessor used by the recompose callback of CheckableSetting.
   public static final void CheckableSettingEntry(final String label, final boolean checked, final Function1 onCheckedChange, final s1.g_2 modifier, final g1.i_2 composer, final int changed, final int defaults) {
      CheckableSetting(label, checked, onCheckedChange, modifier, composer, changed, defaults);
   }

   /**
    * Builds the whole screen from five boolean and callback pairs plus onConfirm; it keeps none of
    * these values and only passes them on. dirty covers the first ten arguments and dirty1 covers
    * onConfirm and modifier.
    */
   public static final void NotificationSettingsScreen(final boolean priceAlertChecked, Function1<? super Boolean, Unit> onPriceAlertCheckedChanged, final boolean topStoriesChecked, Function1<? super Boolean, Unit> onTopStoriesCheckedChanged, final boolean hackEventsChecked, Function1<? super Boolean, Unit> onHackEventsCheckedChanged, final boolean airdropChecked, Function1<? super Boolean, Unit> onAirdropCheckedChanged, final boolean priceTrackerChecked, Function1<? super Boolean, Unit> onPriceTrackerCheckedChanged, Function0<Unit> onConfirm, s1.g_2 modifier, g1.i_2 composer, int changed, int changed1, int defaults) {
      g1.i_2 activeComposer = composer.p(-1260939408);
      // Uses the same 3-bit slot scheme as CheckableSetting across ten arguments: argument i sits
      // at bits 3i+1 to 3i+3. For example, hackEventsChecked (i = 4) gets 24576 (6 << 12) when
      // defaulted, otherwise 16384 or 8192.
      int dirty = changed;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 14) == 0) {
         if (activeComposer.c(priceAlertChecked)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty = changed | dirty;
      }

      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 112) == 0) {
         dirty |= activeComposer.O(onPriceAlertCheckedChanged) ? 32 : 16;
      }

      if ((defaults & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 896) == 0) {
         dirty |= activeComposer.c(topStoriesChecked) ? 256 : 128;
      }

      if ((defaults & 8) != 0) {
         dirty |= 3072;
      } else if ((changed & 7168) == 0) {
         dirty |= activeComposer.O(onTopStoriesCheckedChanged) ? 2048 : 1024;
      }

      if ((defaults & 16) != 0) {
         dirty |= 24576;
      } else if ((changed & 57344) == 0) {
         dirty |= activeComposer.c(hackEventsChecked) ? 16384 : 8192;
      }

      int flag;
      if ((defaults & 32) != 0) {
         flag = 196608;
         dirty |= flag;
      } else if ((changed & 458752) == 0) {
         flag = activeComposer.O(onHackEventsCheckedChanged) ? 131072 : 65536;
         dirty |= flag;
      }

      if ((defaults & 64) != 0) {
         dirty |= 1572864;
      } else if ((changed & 3670016) == 0) {
         dirty |= activeComposer.c(airdropChecked) ? 1048576 : 524288;
      }

      if ((defaults & 128) != 0) {
         flag = 12582912;
         dirty |= flag;
      } else if ((changed & 29360128) == 0) {
         flag = activeComposer.O(onAirdropCheckedChanged) ? 8388608 : 4194304;
         dirty |= flag;
      }

      if ((defaults & 256) != 0) {
         dirty |= 100663296;
      } else if ((changed & 234881024) == 0) {
         dirty |= activeComposer.c(priceTrackerChecked) ? 67108864 : 33554432;
      }

      if ((defaults & 512) != 0) {
         flag = 805306368;
         dirty |= flag;
      } else if ((changed & 1879048192) == 0) {
         flag = activeComposer.O(onPriceTrackerCheckedChanged) ? 536870912 : 268435456;
         dirty |= flag;
      }

      // Ten slots plus bit 0 already fill 31 bits of dirty, so onConfirm and modifier start again
      // at bit 1 of dirty1.
      int dirty1;
      if ((defaults & 1024) != 0) {
         dirty1 = changed1 | 6;
      } else if ((changed1 & 14) == 0) {
         dirty1 = changed1 | (activeComposer.O(onConfirm) ? 4 : 2);
      } else {
         dirty1 = changed1;
      }

      int modifierDefault = defaults & 2048;
      if (modifierDefault != 0) {
         dirty1 |= 48;
      } else if ((changed1 & 112) == 0) {
         dirty1 |= activeComposer.O(modifier) ? 32 : 16;
      }

      s1.g_2 resolvedModifier;
      // 1533916891 and 306783378 repeat the 5851/1170 test over all ten slots of dirty, and 91 and
      // 18 over the two slots of dirty1. All three must hold before composer.s() is asked.
      if ((dirty & 1533916891) == 306783378 && (dirty1 & 91) == 18 && activeComposer.s()) {
         activeComposer.A();
         resolvedModifier = modifier;
      } else {
         if (modifierDefault != 0) {
            resolvedModifier = s1.g_2.w;
         } else {
            resolvedModifier = modifier;
         }

         if (g1.k_2.O()) {
            g1.k_2.Z(-1260939408, dirty, dirty1, "com.opera.cryptobrowser.onboarding.NotificationSettingsScreen (NotificationSettingsScreen.kt:35)");
         }

         // Vertically scrollable column holding the header, the settings and the confirm button.
         s1.g_2 scrollModifier = q0.x0_2.d(resolvedModifier, q0.x0_2.a(0, activeComposer, 0, 1), false, null, false, 14, null);
         activeComposer.e(-483455358);
         t0.e_2.l_2 arrangement = t0.e_2.a.f();
         s1.b_2.a_2 alignment = s1.b_2.a;
         h0_2 columnPolicy = t0.m_2.a(arrangement, alignment.j(), activeComposer, 0);
         activeComposer.e(-1323940314);
         h3.d_2 density = activeComposer.N(x0_2.e());
         h3.q_2 layoutDirection = activeComposer.N(x0_2.j());
         n2_2 viewConfiguration = activeComposer.N(x0_2.n());
         n2.f_2.a_2 node = n2.f_2.s;
         Function0<n2.f_2> columnFactory = node.a();
         qm.n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> columnMaterializer = x_2.b(scrollModifier);
         if (!(activeComposer.u() instanceof g1.e_2)) {
            g1.h_2.c();
         }

         activeComposer.r();
         if (activeComposer.m()) {
            activeComposer.x(columnFactory);
         } else {
            activeComposer.F();
         }

         activeComposer.t();
         g1.i_2 columnUpdater = i2_2.a(activeComposer);
         i2_2.c(columnUpdater, columnPolicy, node.d());
         i2_2.c(columnUpdater, density, node.b());
         i2_2.c(columnUpdater, layoutDirection, node.c());
         i2_2.c(columnUpdater, viewConfiguration, node.f());
         activeComposer.h();
         columnMaterializer.N(n1_2.a(n1_2.b(activeComposer)), activeComposer, 0);
         activeComposer.e(2058660585);
         activeComposer.e(-1163856341);
         t0.o_2 columnScope = t0.o_2.a;
         s1.g_2.a_2 modifierCompanion = s1.g_2.w;
         s1.g_2 headerSize = u0_2.o(modifierCompanion, h3.g_2.m(56));
         // One 16dp value is shared by the header padding and the confirm button padding.
         float horizontalPadding = 16;
         s1.g_2 headerModifier = j0_2.k(headerSize, h3.g_2.m(horizontalPadding), 0.0F, 2, null);

         // Header box with the screen title.
         activeComposer.e(733328855);
         h0_2 boxPolicy = t0.g_2.h(alignment.m(), false, activeComposer, 0);
         activeComposer.e(-1323940314);
         h3.d_2 boxDensity = activeComposer.N(x0_2.e());
         h3.q_2 boxLayoutDirection = activeComposer.N(x0_2.j());
         n2_2 boxViewConfiguration = activeComposer.N(x0_2.n());
         Function0<n2.f_2> boxFactory = node.a();
         qm.n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> boxMaterializer = x_2.b(headerModifier);
         if (!(activeComposer.u() instanceof g1.e_2)) {
            g1.h_2.c();
         }

         activeComposer.r();
         if (activeComposer.m()) {
            activeComposer.x(boxFactory);
         } else {
            activeComposer.F();
         }

         activeComposer.t();
         g1.i_2 boxUpdater = i2_2.a(activeComposer);
         i2_2.c(boxUpdater, boxPolicy, node.d());
         i2_2.c(boxUpdater, boxDensity, node.b());
         i2_2.c(boxUpdater, boxLayoutDirection, node.c());
         i2_2.c(boxUpdater, boxViewConfiguration, node.f());
         activeComposer.h();
         boxMaterializer.N(n1_2.a(n1_2.b(activeComposer)), activeComposer, 0);
         activeComposer.e(2058660585);
         activeComposer.e(-2137368960);
         t0.h_2 boxScope = t0.i_2.a;
         // label is reassigned below for each row's text.
         String label = q2.f_2.a(R.notificationsTitle, activeComposer, 0);
         i0_2 titleStyle = Theme.INSTANCE.getTypography(activeComposer, 8).getTitleStyle();
         l2_2.c(label, boxScope.a(modifierCompanion, alignment.g()), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, activeComposer, 0, 0, 32764);
         // Closes the header box's groups in reverse order of opening, before the rows are emitted
         // into the column.
         activeComposer.K();
         activeComposer.K();
         activeComposer.L();
         activeComposer.K();
         activeComposer.K();

         label = q2.f_2.a(R.priceAlertLabel, activeComposer, 0);
         s1.g_2 rowModifier = settingModifier;
         // Each shift puts a boolean slot at bits 4-6 and its callback slot at bits 7-9, which are
         // CheckableSetting's second and third slots. For example, hackEventsChecked at bits 13-15
         // shifted right by 9 lands on bits 4-6.
         int settingChanged = dirty << 3;
         // 3072 puts 6 in the modifier slot because settingModifier is a static field. The label
         // slot stays 0, so CheckableSetting asks the composer about the label itself.
         CheckableSetting(label, priceAlertChecked, onPriceAlertCheckedChanged, rowModifier, activeComposer, settingChanged & 112 | 3072 | settingChanged & 896, 0);
         label = q2.f_2.a(R.topStoriesLabel, activeComposer, 0);
         settingChanged = dirty >> 3;
         CheckableSetting(label, topStoriesChecked, onTopStoriesCheckedChanged, rowModifier, activeComposer, settingChanged & 112 | 3072 | settingChanged & 896, 0);
         label = q2.f_2.a(R.hackEventsLabel, activeComposer, 0);
         settingChanged = dirty >> 9;
         CheckableSetting(label, hackEventsChecked, onHackEventsCheckedChanged, rowModifier, activeComposer, settingChanged & 112 | 3072 | settingChanged & 896, 0);
         label = q2.f_2.a(R.airdropLabel, activeComposer, 0);
         settingChanged = dirty >> 15;
         CheckableSetting(label, airdropChecked, onAirdropCheckedChanged, rowModifier, activeComposer, settingChanged & 112 | 3072 | settingChanged & 896, 0);
         label = q2.f_2.a(R.priceTrackerLabel, activeComposer, 0);
         settingChanged = dirty >> 21;
         CheckableSetting(label, priceTrackerChecked, onPriceTrackerCheckedChanged, rowModifier, activeComposer, settingChanged & 112 | 3072 | settingChanged & 896, 0);

         // Spacer pushes the confirm button to the bottom.
         t0.x0_2.a(t0.n_2.c(columnScope, modifierCompanion, 1.0F, false, 2, null), activeComposer, 0);
         // dirty1 & 14 passes onConfirm's slot. 805306416 is 48 plus 805306368, meaning 6 in slot
         // 1 (the modifier) and in slot 9 (the content). 508 sets bits 2-8 to default the seven
         // arguments between them.
         ButtonComponents.CBButton(onConfirm, j0_2.i(u0_2.n(modifierCompanion, 0.0F, 1, null), h3.g_2.m(horizontalPadding)), false, null, null, null, null, null, null, NotificationSettingsComposables.INSTANCE.getConfirmButtonContent(), activeComposer, dirty1 & 14 | 805306416, 508);
         // Closes the column's groups in the same reverse order as the header box.
         activeComposer.K();
         activeComposer.K();
         activeComposer.L();
         activeComposer.K();
         activeComposer.K();
         if (g1.k_2.O()) {
            g1.k_2.Y();
         }
      }

      l1_2 scope = activeComposer.w();
      if (scope != null) {
         s1.g_2 recomposeModifier = resolvedModifier;
         // Recomposes the screen with the same arguments.
         final class NotificationSettingsRecompose extends rm.r_2 implements Function2 {
            NotificationSettingsRecompose() {
               super(2);
            }

            public final void recompose(g1.i_2 groupComposer, int force) {
               // Only changed gets bit 0 set; changed1 and defaults are passed back as they came
               // in.
               NotificationSettingsKt.NotificationSettingsScreen(priceAlertChecked, onPriceAlertCheckedChanged, topStoriesChecked, onTopStoriesCheckedChanged, hackEventsChecked, onHackEventsCheckedChanged, airdropChecked, onAirdropCheckedChanged, priceTrackerChecked, onPriceTrackerCheckedChanged, onConfirm, recomposeModifier, groupComposer, changed | 1, changed1, defaults);
            }

            @Override
            public Object y0(Object first, Object second) {
               recompose((g1.i_2) first, ((Number) second).intValue());
               return Unit.a;
            }
         }
         scope.a(new NotificationSettingsRecompose());
      }

   }

   static {
      // Built once at class load and passed to all five rows, so a change here resizes every row
      // together.
      settingModifier = u0_2.r(u0_2.n(j0_2.k(s1.g_2.w, h3.g_2.m(16), 0.0F, 2, null), 0.0F, 1, null), h3.g_2.m(56));
   }
}
