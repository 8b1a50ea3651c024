package app.coinprice;

import com.opera.cryptobrowser.notificationbar.coinPrice.CoinPriceNotificationReceiver;

/** Injects the coin price receiver's fields; the singleton component implements it. */
public interface CoinPriceNotificationInjector {
  void injectCoinPriceNotificationReceiver(CoinPriceNotificationReceiver receiver);
}
