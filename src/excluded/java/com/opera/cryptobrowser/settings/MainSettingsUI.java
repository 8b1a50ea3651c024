/*
 * Builds the main settings screen as a Compose view inside a LazyUI, shown only while the shared
 * main-tab state is Settings. createVisibility feeds that state through StateObserver into a
 * Boolean mediator handed to the superclass. buildView installs a ComposeView whose root content
 * applies the app theme around SettingsContentLambda, which renders the settings screen. Clicks
 * come back through SettingClickHandler and handleSettingClicked to onSettingClicked, which opens
 * the matching settings activity or the feedback form.
 */
package com.opera.cryptobrowser.settings;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.k2_2;

import anko.AnkoContext;

import ankointernals.AnkoInternals;

import browser.FunctionObserver;
import app.browser.LiveDataWrapper;
import app.browser.MediatorObservable;
import app.browser.NonNullMutableObservable;
import app.browser.WebViewUserAgents;

import com.opera.cryptobrowser.BaseActivity2;
import com.opera.cryptobrowser.MainActivity;
import com.opera.cryptobrowser.theme.AppThemeKt;
import com.opera.cryptobrowser.ui.LazyUI;

import composeinternal.ComposableLambdas;
import composeruntime.Composer;
import composeruntime.ComposerKt;

import java.net.URLEncoder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlininternal.Intrinsics;
import kotlininternal.Lambda;

import app.ui.MainTab;

/* compiled from: MainSettingsUI.kt */
public final class MainSettingsUI extends LazyUI {
   /**
    * The main-tab state from the caller; visibility is derived from it in createVisibility before
    * this field is assigned.
    */
   private final NonNullMutableObservable<MainTab> mainUiState;

   public MainSettingsUI(MainActivity activity, NonNullMutableObservable<MainTab> mainUiState) {
      // createVisibility is static because it must run before super returns; it checks both
      // arguments, so a null fails before the superclass sees it.
      super(activity, createVisibility(activity, mainUiState));
      this.mainUiState = mainUiState;
   }

   // Visible while the main UI state is the settings tab.
   private static final MediatorObservable createVisibility(MainActivity activity, NonNullMutableObservable<MainTab> mainUiState) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(mainUiState, "mainUiState");
      // Starts false, so the UI stays hidden until the first state emission reaches StateObserver.
      MediatorObservable visibility = new MediatorObservable<>(Boolean.FALSE);

      // The array holds one source; its observer recomputes visibility from that wrapper's current
      // value on every emission.
      for (LiveDataWrapper liveData : new LiveDataWrapper[]{mainUiState}) {
         visibility.getMediatorLiveData().addSource(liveData.getLiveData(), new FunctionObserver(new StateObserver(liveData, visibility)));
      }

      return visibility;
   }

   /**
    * Creates a new WebView on each call only to read the platform's default user agent, which
    * buildUserAgent then combines with the activity.
    */
   private final String getUserAgent() {
      WebViewUserAgents userAgents = WebViewUserAgents.INSTANCE;
      BaseActivity2 activity = this.getActivity();
      String userAgentString = new WebView(this.getActivity()).getSettings().getUserAgentString();
      Intrinsics.checkNotNullExpressionValue(userAgentString, "WebView(activity).settings.userAgentString");
      return userAgents.buildUserAgent(activity, userAgentString);
   }

   private final void onSettingClicked(Setting setting) {
      // URLEncoder.encode declares a checked exception; the catch passes any failure out unchanged
      // through sneakyThrow instead of wrapping it.
      try {
         switch (setting) {
         case BROWSER:
            this.startActivity(BrowserSettingsActivity.class);
            break;
         case TESTER_MODE:
            this.startActivity(TesterModeSettingsActivity.class);
            break;
         case NOTIFICATIONS:
            this.startActivity(PushNotificationSettingsActivity.class);
            break;
         // Opens the support form in MainActivity with the user agent URL-encoded as a query
         // value; for example a space becomes "+" and "/" becomes "%2F".
         case FEEDBACK: {
            String url = "https://support.example/servicedesk/customer/portal/20/group/34/create/87?customfield_10072=" + URLEncoder.encode(this.getUserAgent(), "utf-8");
            Intent intent = MainActivity.Companion.createIntent$default(MainActivity.Companion, this.getActivity(), url, false, 4, null);
            ((MainActivity) this.getActivity()).startActivity(intent);
            break;
         }
         case ABOUT:
            this.startActivity(AboutSettingsActivity.class);
            break;
         // THEME falls through with no action.
         case THEME:
            break;
         // Reached only by an enum constant not listed above.
         default:
            throw new NoWhenBranchMatchedException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Starts the given activity class with an explicit intent; the hosting activity must be a
    * MainActivity or the cast fails.
    */
   private final void startActivity(Class<?> clazz) {
      Intent intent = new Intent(this.getActivity(), clazz);
      ((MainActivity) this.getActivity()).startActivity(intent);
   }

   @Override
   public View buildView(AnkoContext ui) {
      Intrinsics.checkNotNullParameter(ui, "ui");
      AnkoInternals ankoInternals = AnkoInternals.INSTANCE;
      // Creates the ComposeView through the Anko context wrapper so it joins the view tree being
      // built.
      View view = AnkoInternals.initiateView(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(ui), 0), ComposeView.class);
      ComposeView composeView = (ComposeView) view;
      composeView.setViewCompositionStrategy(k2_2.d_2.b);
      final class RootContent extends Lambda implements Function2 {
         public final void content(Composer composer, int changed) {
            // Skips when the changed bits masked by 0xb equal 2 and the composer allows skipping;
            // for changed = 3 the low force bit makes the mask 3, so the body runs.
            if ((changed & 0xb) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1413476728, changed, -1, "com.opera.cryptobrowser.settings.MainSettingsUI.createContent.<anonymous>.<anonymous>.<anonymous> (MainSettingsUI.kt:61)");
               }
               // Wraps the settings content in the app theme; SettingsContentLambda keeps this UI
               // for click handling.
               AppThemeKt.ApplyTheme((Function2) ComposableLambdas.composableLambda(composer, 1340120675, true, new SettingsContentLambda(MainSettingsUI.this)), composer, 6);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }
         }

         RootContent() {
            super(2);
         }

         @Override
         public Object invoke(Object o, Object o2) {
            this.content((Composer) o, ((Number) o2).intValue());
            return Unit.INSTANCE;
         }
      }
      // Installs the root content, then attaches the view to the Anko parent before returning it.
      composeView.setContent((Function2) ComposableLambdas.composableLambdaInstance(1413476728, true, new RootContent()));
      ankoInternals.addView(ui, view);
      return composeView;
   }

   /**
    * Static bridge that lets SettingClickHandler, a separate class, reach the private
    * onSettingClicked.
    */
   public static final void handleSettingClicked(MainSettingsUI mainSettingsUi, Setting setting) {
      mainSettingsUi.onSettingClicked(setting);
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
