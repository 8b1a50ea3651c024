/*
 * Injects a HomeScreenSearchWidget through the broadcast receiver component at its first
 * onReceive. A volatile flag and a lock keep concurrent deliveries from injecting twice.
 */
package com.opera.cryptobrowser;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HomeScreenSearchWidgetBase extends AppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectLock = new Object();

  // Injects the widget once, on first delivery.
  protected void injectWidget(Context context) {
    if (!injected) {
      synchronized (injectLock) {
        if (!injected) {
          ((HomeScreenSearchWidgetInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectHomeScreenSearchWidget(
              (HomeScreenSearchWidget) UnsafeCasts.unsafeCast(this));
          // Set only after injection succeeds, so if it throws, the next delivery tries again.
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Must come before super.onReceive, because AppWidgetProvider dispatches to onUpdate and the
    // other callbacks from there, and those callbacks need the injected fields already set.
    injectWidget(context);
    super.onReceive(context, intent);
  }
}
