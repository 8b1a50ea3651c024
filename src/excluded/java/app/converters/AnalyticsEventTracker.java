package app.converters;

import analytics.Analytics;
import analytics.ChainInfo2;
import analytics.CustomEvent;
import analytics.WalletReceiveTransactionEvent;

import com.opera.cryptobrowser.webapp.rpc.models.Chain;

import java.util.Map;

import tracking.EventTracker;

import internals.Intrinsics;

public final class AnalyticsEventTracker implements EventTracker {
    private final Analytics analytics;

    public AnalyticsEventTracker(Analytics analytics) {
        Intrinsics.h(analytics,"analytics");
        this.analytics = analytics;
    }
    public void trackTransaction(String symbol, String amount, Chain chain) {
        Intrinsics.h(symbol,"symbol");
        Intrinsics.h(amount,"amount");
        Intrinsics.h(chain,"chain");
        Analytics.AnalyticsDefaults.log(analytics, new WalletReceiveTransactionEvent(symbol, amount, new ChainInfo2(chain.getChainId(),chain.getCoinType())), false, 2, null);
    }
    @Override
    public void trackEvent(String name, Map<String, String> eventParams) {
        Intrinsics.h(name,"name");
        Intrinsics.h(eventParams,"eventParams");
        Analytics.AnalyticsDefaults.log(analytics, new CustomEvent(name, eventParams, null, 4, null), false, 2, null);
    }
}
