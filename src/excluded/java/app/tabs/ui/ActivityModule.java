/*
 * Singleton that builds objects tied to one activity: it casts an Activity to ComponentActivity,
 * wraps that activity in a CoordinatedActivityScope, takes a CoroutineScope for it from
 * androidx.lifecycle.x_2.a, creates a UiCoordinator, and pairs a scope with a coordinator in a
 * UiCoordinatorScoped. The methods that take a ComponentActivity expect the value returned by
 * asComponentActivity.
 */
package app.tabs.ui;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import com.opera.cryptobrowser.ui.coordinator.CoordinatedActivityScope;
import com.opera.cryptobrowser.ui.coordinator.UiCoordinator;

import kotlinx.coroutines.CoroutineScope;

import rm.q_2;

public final class ActivityModule {
   public static final ActivityModule instance = new ActivityModule();

   private ActivityModule() {
   }

   public final ComponentActivity asComponentActivity(Activity activity) {
      q_2.h(activity, "activity");
      // An Activity that is not a ComponentActivity makes this cast throw ClassCastException.
      return (ComponentActivity)activity;
   }

   public final CoordinatedActivityScope provideCoordinatedScope(ComponentActivity activity) {
      q_2.h(activity, "activity");
      return new CoordinatedActivityScope(activity);
   }

   public final CoroutineScope provideLifecycleScope(ComponentActivity activity) {
      q_2.h(activity, "activity");
      return androidx.lifecycle.x_2.a(activity);
   }

   public final UiCoordinator provideCoordinator() {
      // Each call builds a new coordinator; nothing is cached here.
      return new UiCoordinator();
   }

   public final UiCoordinator.UiCoordinatorScoped provideCoordinatorEntry(CoordinatedActivityScope scope, UiCoordinator coordinator) {
      q_2.h(scope, "scope");
      q_2.h(coordinator, "coordinator");
      return new UiCoordinator.UiCoordinatorScoped(scope, coordinator);
   }
}
