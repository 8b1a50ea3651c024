/*
 * Receiver base whose onReceive does nothing but inject the instance, once, through the download
 * trace receiver injector. The instance must be a DownloadTraceWorkerReceiver for the cast to
 * pass, and a subclass must call super.onReceive before using its fields.
 */
package com.opera.cryptobrowser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InjectableBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectLock = new Object();
  private final boolean injectable;

  public InjectableBroadcastReceiver() {
    this.injectable = false;
  }

  // Injects the receiver once, on first delivery.
  protected void injectReceiver(Context context) {
    if (!injected) {
      synchronized (injectLock) {
        if (!injected) {
          ((DownloadTraceReceiverInjector) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context))
              .injectReceiver((DownloadTraceWorkerReceiver) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
          // Set only after a successful injection, so a failure is retried on the next broadcast.
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    injectReceiver(context);
  }
}
