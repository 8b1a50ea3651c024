package com.opera.cryptobrowser.settings;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for a settings activity: it passes both ints to the superclass, then creates the
 * component lazily and injects once.
 */
public abstract class HiltPushNotificationActivitySupport extends com.opera.cryptobrowser.settings.SettingsActivityBase implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  HiltPushNotificationActivitySupport(int resId, int frameLayout) {
    super(resId, frameLayout);
    // Registered after super so injection runs when a context becomes available, before onCreate
    // uses injected fields.
    registerInjectionCallback();
  }

  /**
   * Double-checked locking on a private lock; volatile makes the single manager visible to all
   * threads.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects the activity once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // Set first, so a failed injection is not attempted twice.
      injected = true;
      ((PushNotificationSettingsInjector) generatedComponent()).injectPushNotificationSettings(UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerInjectionCallback() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates to the default factory wrapped so Hilt view models resolve.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
