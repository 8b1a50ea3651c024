/*
 * Exposes an RPC service named "analytics" that forwards events to a Reporter. logEvent is marked
 * @RpcExposed so the RPC layer can call it, and it turns two parallel lists of keys and values
 * into one map before reporting.
 */
package com.opera.cryptobrowser.analytics.models;

import androidx.annotation.Keep;

import com.opera.cryptbrowser.rpc.ReflectiveRpcService;
import com.opera.cryptbrowser.rpc.RpcExposed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import reporting.Reporter;

@Keep
public final class AnalyticsRpcModule extends ReflectiveRpcService {
    public static final int $stable = 8;
    private final String name;
    private final Reporter reporter;

    public AnalyticsRpcModule(Reporter reporter) {
        this.reporter = reporter;
        this.name = "analytics";
    }

    @Override
    public String getName() {
        return this.name;
    }

    @RpcExposed
    public final void logEvent(String name, List<String> keys, List<String> values) {
        // zip pairs keys and values by index and stops at the shorter list, so extra keys or
        // values are dropped. In toMap a repeated key keeps its last value, so keys [a, a] with
        // values [1, 2] report {a=2}.
        this.reporter.report(name, MapsKt.toMap(CollectionsKt.zip(keys, values)));
    }
}
