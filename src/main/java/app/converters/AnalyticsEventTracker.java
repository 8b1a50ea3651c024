/*
 * Adapts tracking calls to Analytics.logEvent. A received wallet transaction becomes a
 * WalletReceiveTransactionEvent whose ChainInfo2 carries the chain's id and coin type. A named
 * event becomes a CustomEvent. Both paths check their arguments for null first and pass false as
 * logEvent's second argument.
 */
package app.converters;

import analytics.Analytics;
import analytics.ChainInfo2;
import analytics.CustomEvent;
import analytics.WalletReceiveTransactionEvent;

import com.opera.cryptobrowser.webapp.rpc.models.Chain;

import java.util.Map;

import tracking.EventTracker;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEventTracker implements EventTracker {
    private final Analytics analytics;

    public AnalyticsEventTracker(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics,"analytics");
        this.analytics = analytics;
    }
    public void trackTransaction(String symbol, String amount, Chain chain) {
        Intrinsics.checkNotNullParameter(symbol,"symbol");
        Intrinsics.checkNotNullParameter(amount,"amount");
        Intrinsics.checkNotNullParameter(chain,"chain");
        // amount is forwarded as the given string without parsing; only chainId and coinType are
        // taken from chain.
        analytics.logEvent(new WalletReceiveTransactionEvent(symbol, amount, new ChainInfo2(chain.getChainId(),chain.getCoinType())), false);
    }
    @Override
    public void trackEvent(String name, Map<String, String> eventParams) {
        Intrinsics.checkNotNullParameter(name,"name");
        Intrinsics.checkNotNullParameter(eventParams,"eventParams");
        // The third CustomEvent argument is always an empty map, so eventParams is the only caller
        // data attached.
        analytics.logEvent(new CustomEvent(name, eventParams, java.util.Collections.emptyMap()), false);
    }
}
