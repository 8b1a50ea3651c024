/*
 * Hilt wiring for MainActivity. The activity component manager is built on first use, and the
 * activity is injected once through MainActivityInjector when a context becomes available. View
 * models named in ActivityStateBase.Keys are built by Hilt's factory.
 */
package com.opera.cryptobrowser;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

public abstract class MainActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Not volatile; only injectActivity reads or writes it.
   */
  private boolean injected = false;

  MainActivityBase() {
    registerInjector();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * The component that generatedComponent returns must implement MainActivityInjector, as
   * AppComponentBase does.
   */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((MainActivityInjector) generatedComponent()).injectMainActivity(
          (MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  // Injection runs as soon as a context is available to the activity.
  private void registerInjector() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Built around the superclass factory, which still creates view models outside the key set.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
