/*
 * Lifecycle observer that, on destroy, removes itself from the lifecycle of the held activity's
 * owner and then runs the stored action. Both package-private fields must be set before destroy
 * arrives.
 */
package com.opera.cryptobrowser.ui;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.opera.cryptobrowser.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UiExtensionsOnLifecycleDestroyClosure implements DefaultLifecycleObserver {
   ViewFactory<BaseActivity> activity;
   Function0<Unit> onDestroyAction;

   @Override
   public void onDestroy(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onDestroy(owner);
      this.activity.getLifecycleOwner().getLifecycle().removeObserver(this);
      this.onDestroyAction.invoke();
   }
}
