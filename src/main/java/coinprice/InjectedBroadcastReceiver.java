/*
 * Injects the receiver's fields from the Hilt component the first time a broadcast arrives. A
 * volatile flag with double-checked locking makes sure concurrent first deliveries inject only
 * once.
 */
package coinprice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.coinprice.CoinPriceNotificationInjector;

import com.opera.cryptobrowser.notificationbar.coinPrice.CoinPriceNotificationReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of {@link CoinPriceNotificationReceiver}: injects its fields from the app's component on first delivery. */
public abstract class InjectedBroadcastReceiver extends BroadcastReceiver {
  /**
   * Volatile, so the unlocked check sees a true written under the lock by another thread, together
   * with the fields injected before that write.
   */
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        // Checked again under the lock: a thread that waited there while another thread injected
        // skips a second injection.
        if (!injected) {
          ((CoinPriceNotificationInjector) BroadcastReceiverComponentManager.generatedComponent(context))
              .injectCoinPriceNotificationReceiver(UnsafeCasts.<CoinPriceNotificationReceiver>unsafeCast(this));
          // Set only after the injection call returns, so if it throws, the next delivery tries
          // again.
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A subclass that overrides onReceive gets its injected fields only if it calls this first.
    inject(context);
  }
}
