package com.opera.cryptobrowser;

import android.app.Service;

public abstract class MediaCaptureServiceBase extends Service implements lk.b_2 {
  private volatile dagger.hilt.android.internal.managers.h_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  MediaCaptureServiceBase() {
  }

  public final dagger.hilt.android.internal.managers.h_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.h_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.h_2(this);
  }

  protected void injectService() {
    if (!injected) {
      injected = true;
      ((MediaCaptureServiceInjector) e()).injectMediaCaptureService(
          (MediaCaptureNotificationService) lk.d_2.a(this));
    }
  }

  @Override
  public void onCreate() {
    injectService();
    super.onCreate();
  }

  @Override
  public final Object e() {
    return componentManager().e();
  }
}
