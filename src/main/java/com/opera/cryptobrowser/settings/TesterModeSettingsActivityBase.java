/*
 * Adds dependency injection to a settings activity: the constructor registers a listener so
 * injection runs once, when the activity's context becomes available. The component manager is
 * created lazily with double-checked locking and supplies the component that injects the activity.
 * ViewModels get a factory wrapping the default.
 */
package com.opera.cryptobrowser.settings;

import android.content.Context;

public abstract class TesterModeSettingsActivityBase extends SettingsActivityBase implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  TesterModeSettingsActivityBase(int titleResId,
      int layoutId) {
    super(titleResId, layoutId);
    // Registered in the constructor so the listener exists before the activity receives a context.
    setupInjection();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        // The second check inside the lock stops two threads from both creating a manager.
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  protected void inject() {
    // The flag keeps injection to once even if the listener fires again.
    if (!injected) {
      injected = true;
      ((TesterModeSettingsVisitor) generatedComponent()).visit(
          (TesterModeSettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private void setupInjection() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory rather than replacing it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }
}
