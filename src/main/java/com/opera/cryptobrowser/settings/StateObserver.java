/*
 * Turns each main-tab state change into a Boolean on a mediator observable: true when the wrapped
 * live data's current value is MainTab.Settings, otherwise false.
 */
package com.opera.cryptobrowser.settings;

import app.browser.LiveDataWrapper;
import app.browser.MediatorObservable;
import app.browser.MutableObservable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.MainTab;

/* compiled from: MainSettingsUI.kt */
public final class StateObserver extends Lambda implements Function1 {
   final LiveDataWrapper liveData;
   final MediatorObservable observable;

   public StateObserver(LiveDataWrapper liveData, MediatorObservable observable) {
      super(1);
      this.liveData = liveData;
      this.observable = observable;
   }

   public final void onStateChanged(Object it) {
      // Reads the wrapper's current value, not the emitted argument; == compares enum identity, so
      // a null value yields false.
      Boolean isSettings = ((MainTab) this.liveData.getValue()) == MainTab.Settings;
      this.observable.set(isSettings);
   }

   @Override
   public Object invoke(Object it) {
      this.onStateChanged(it);
      return Unit.INSTANCE;
   }
}
