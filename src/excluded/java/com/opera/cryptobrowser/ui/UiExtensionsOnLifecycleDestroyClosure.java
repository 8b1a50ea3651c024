package com.opera.cryptobrowser.ui;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.opera.cryptobrowser.BaseActivity2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UiExtensionsOnLifecycleDestroyClosure implements DefaultLifecycleObserver {
   ViewFactory<BaseActivity2> activity;
   Function0<Unit> onDestroyAction;

   @Override
   public void onDestroy(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onDestroy(owner);
      this.activity.getLifecycleOwner().getLifecycle().c(this);
      this.onDestroyAction.invoke();
   }
}
