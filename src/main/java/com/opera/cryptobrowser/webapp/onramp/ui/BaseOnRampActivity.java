/*
 * Hilt base class that injects OnRampActivity. The constructor registers a listener that runs the
 * injection once a context is available. The activity component comes from a component manager
 * that is created on first use. View models get Hilt's default factory, which wraps the superclass
 * factory.
 */
package com.opera.cryptobrowser.webapp.onramp.ui;

import android.content.Context;
import com.opera.cryptobrowser.BaseActivity;

import androidx.lifecycle.ViewModelProvider;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** The Hilt base of {@link OnRampActivity}: injects it from the activity component once a context is available. */
public abstract class BaseOnRampActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * This field is volatile so the double-checked locking in componentManager() never hands another
   * thread a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * This flag makes injectActivity run its body at most once, even if the listener or a subclass
   * calls it again.
   */
  private boolean injected = false;

  /**
   * The constructor is package-private, so only classes in this package, such as OnRampActivity,
   * can extend this class. That is what keeps the cast in injectActivity valid.
   */
  BaseOnRampActivity() {
    registerInjector();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The second null check runs under the lock, so two threads racing here still create only
      // one manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * This is called once, under the lock. A subclass can override it to supply another manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((OnRampActivityInjector) generatedComponent()).injectOnRampActivity(
          (OnRampActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  // Injection runs as soon as a context is available to the activity.
  private void registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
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
    // Hilt's factory is tried for view models, with the superclass factory as the fallback, so
    // viewModel() calls in this activity's screens can get injected view models.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
