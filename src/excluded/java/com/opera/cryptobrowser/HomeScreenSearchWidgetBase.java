package com.opera.cryptobrowser;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

public abstract class HomeScreenSearchWidgetBase extends AppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectLock = new Object();

  // Injects the widget once, on first delivery.
  protected void injectWidget(Context context) {
    if (!injected) {
      synchronized (injectLock) {
        if (!injected) {
          ((HomeScreenSearchWidgetInjector) dagger.hilt.android.internal.managers.e_2.a(context)).injectHomeScreenSearchWidget(
              (HomeScreenSearchWidget) lk.d_2.a(this));
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    injectWidget(context);
    super.onReceive(context, intent);
  }
}
