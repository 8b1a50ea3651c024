/*
 * Hilt wiring for MediaCaptureNotificationService: a lazily built service component manager and a
 * single injection at the start of onCreate, through MediaCaptureServiceInjector.
 */
package com.opera.cryptobrowser;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MediaCaptureServiceBase extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Unlike the activity bases, nothing is registered here; onCreate alone triggers injection.
   */
  MediaCaptureServiceBase() {
  }

  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void injectService() {
    if (!injected) {
      injected = true;
      ((MediaCaptureServiceInjector) generatedComponent()).injectMediaCaptureService(
          (MediaCaptureNotificationService) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate, so the injected fields are set by the time the rest of onCreate
    // runs.
    injectService();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    // The manager builds the component through the service builder entry point that
    // ApplicationComponentBase implements, which yields MediaCaptureServiceComponentBase.
    return componentManager().generatedComponent();
  }
}
