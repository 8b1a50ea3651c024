package com.opera.cryptobrowser;

import app.coinprice.CoinPriceNotificationInjector;

import app.torvoza.a_2;

public abstract class ApplicationComponentBase implements AppInjector, DownloadTraceReceiverInjector, HomeScreenSearchWidgetInjector, CoinPriceNotificationInjector, a_2.a_3, dagger.hilt.android.internal.managers.b_2.b_3, dagger.hilt.android.internal.managers.h_2.a_2, lk.a_2 {
}
