/*
 * Applies the app theme to composable content. AppTheme passes content to AppThemeInternal with
 * the model marked as omitted. AppThemeInternal then gets an AppThemeViewModel from the current
 * ViewModelStoreOwner and reads its theme mode as Compose state. It turns Dark, Light or Auto into
 * a dark-theme flag and hands that flag and the content to CryptoTheme. Both functions test bits
 * of the changed mask to choose between running their body and calling A(), and each registers a
 * lambda through updateScope that calls itself again with changed | 1.
 */
package com.opera.cryptobrowser.theme;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import g1.Composer;
import g1.ComposerKt;
import g1.ScopeUpdateScope;
import g1.SnapshotStateKt;
import g1.State;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

import rm.Lambda;

import settings.Settings;

import app.theme.CryptoThemeKt;

public final class AppThemeKt {
   public static final void AppTheme(Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed) {
      Composer restartComposer = composer.p(975842652);
      int dirty;
      // When the 0xe bits of changed are zero, dirty gets 4 or 2 from O(content): with changed 0
      // and O true, dirty is 4, so the test below fails and the body runs.
      if((changed & 0xe) == 0) {
         dirty = (restartComposer.O(content) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // The body is bypassed only when dirty's 0xb bits are exactly 2 and s() is true; dirty 2 can
      // meet the first part, dirty 4 never does.
      if((dirty & 0xb) == 2 && restartComposer.s()) {
         restartComposer.A();
      } else {
         if(ComposerKt.O()) {
            ComposerKt.Z(975842652, dirty, -1, "com.opera.cryptobrowser.theme.AppTheme (AppTheme.kt:44)");
         }

         // Only content's 0xe bits are passed on, and defaults 2 sets the model bit so
         // AppThemeInternal finds the model itself.
         AppThemeInternal(content, null, restartComposer, dirty & 0xe, 2);
         if(ComposerKt.O()) {
            ComposerKt.Y();
         }
      }

      ScopeUpdateScope scope = restartComposer.w();
      if(scope != null) {
         final class RecomposeAppTheme extends Lambda implements Function2 {
            RecomposeAppTheme() {
               super(2);
            }

            public final void recompose(Composer nextComposer, int force) {
               AppTheme(content, nextComposer, changed | 1);
            }

            @Override
            public Object invoke(Object composerArg, Object forceArg) {
               recompose((Composer) composerArg, ((Number) forceArg).intValue());
               return Unit.INSTANCE;
            }
         }
         scope.updateScope(new RecomposeAppTheme());
      }
   }

   private static final void AppThemeInternal(Function2<? super Composer, ? super Integer, Unit> content, AppThemeViewModel model, Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.p(1811557801);
      int dirty;
      if((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if((changed & 0xe) == 0) {
         dirty = (restartComposer.O(content) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      int modelDefault = defaults & 2;
      // Bit 2 of defaults marks the model as omitted and adds 0x10, e.g. dirty 2 becomes 0x12 =
      // 18, the exact value the skip test needs after masking with 0x5b.
      int dirtyWithModel = modelDefault != 0 ? dirty | 0x10 : dirty;
      if(modelDefault == 2 && (dirtyWithModel & 0x5b) == 18 && restartComposer.s()) {
         restartComposer.A();
      } else {
         restartComposer.o();
         // On a rerun (bit 1 of changed) where E() is false, the lookup is skipped and the model
         // handed in by the rerun lambda is kept; otherwise an omitted model is looked up again.
         if((changed & 1) != 0 && !restartComposer.E()) {
            restartComposer.A();
            if(modelDefault != 0) {
               dirtyWithModel &= ~0x70;
            }
         } else if(modelDefault != 0) {
            // No model was passed: obtain it from the current ViewModelStoreOwner.
            restartComposer.e(1729797275);
            ViewModelStoreOwner owner = v4.LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer, 6);
            if(owner == null) {
               throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }

            u4.CreationExtras extras;
            // Owners with a default factory supply their own creation extras; any other owner gets
            // the empty extras.
            if(owner instanceof HasDefaultViewModelProviderFactory) {
               extras = ((HasDefaultViewModelProviderFactory) owner).j();
            } else {
               extras = u4.CreationExtras.Empty.INSTANCE;
            }

            ViewModel viewModel = v4.b_2.b(AppThemeViewModel.class, owner, null, null, extras, restartComposer, 36936, 0);
            restartComposer.K();
            model = (AppThemeViewModel) viewModel;
            dirtyWithModel &= ~0x70;
         }

         restartComposer.M();
         if(ComposerKt.O()) {
            ComposerKt.Z(1811557801, dirtyWithModel, -1, "com.opera.cryptobrowser.theme.AppThemeInternal (AppTheme.kt:30)");
         }

         StateFlow<Settings.Theme.Mode> themeState = model.getThemeState();
         boolean darkTheme = true;
         // The mode is the StateFlow's current value read through a State; a value other than the
         // three modes, null included, ends in NoWhenBranchMatchedException.
         Settings.Theme.Mode mode = AppThemeInternal$lambda$1$lambda$0(SnapshotStateKt.b(themeState, null, restartComposer, 8, 1));
         restartComposer.e(260234550);
         if(mode != Settings.Theme.Mode.Dark) {
            if(mode == Settings.Theme.Mode.Light) {
               darkTheme = false;
            } else {
               if(mode != Settings.Theme.Mode.Auto) {
                  throw new NoWhenBranchMatchedException();
               }

               // Auto takes the boolean from DarkThemeKt.a, Dark keeps the initial true and Light
               // clears it.
               darkTheme = q0.DarkThemeKt.a(restartComposer, 0);
            }
         }

         restartComposer.K();
         // Shifting left by 3 and masking with 0x70 moves content's 0xe bits up one slot, e.g. 4
         // becomes 0x20.
         CryptoThemeKt.CryptoTheme(darkTheme, content, restartComposer, dirtyWithModel << 3 & 0x70);
         if(ComposerKt.O()) {
            ComposerKt.Y();
         }
      }

      ScopeUpdateScope scope = restartComposer.w();
      if(scope != null) {
         // The resolved model is captured so that a rerun receives the model found in this call
         // rather than null.
         AppThemeViewModel resolvedModel = model;
         final class RecomposeAppThemeInternal extends Lambda implements Function2 {
            RecomposeAppThemeInternal() {
               super(2);
            }

            public final void recompose(Composer nextComposer, int force) {
               AppThemeInternal(content, resolvedModel, nextComposer, changed | 1, defaults);
            }

            @Override
            public Object invoke(Object composerArg, Object forceArg) {
               recompose((Composer) composerArg, ((Number) forceArg).intValue());
               return Unit.INSTANCE;
            }
         }
         scope.updateScope(new RecomposeAppThemeInternal());
      }
   }

   private static final Settings.Theme.Mode AppThemeInternal$lambda$1$lambda$0(State<? extends Settings.Theme.Mode> state) {
      return state.getValue();
   }
}
