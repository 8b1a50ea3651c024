package com.opera.cryptobrowser;

import android.content.Context;

import androidx.lifecycle.z0_2;

public abstract class TabsActivityBase extends BaseActivity2 implements lk.b_2 {
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  TabsActivityBase() {
    registerInjector();
  }

  public final dagger.hilt.android.internal.managers.a_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((TabsActivityInjector) e()).injectTabsActivity(
          (TabsActivity) lk.d_2.a(this));
    }
  }

  // Injection runs as soon as a context is available to the activity.
  private void registerInjector() {
    C(new d.b_2() {
          @Override
          public void a(Context context) {
            injectActivity();
          }
        });
  }

  @Override
  public final Object e() {
    return componentManager().e();
  }

  @Override
  public z0_2.b_2 i() {
    return ik.a_2.a(this, super.i());
  }
}
