/*
 * Publishes the price alerts preference as a shared flow of booleans: on construction it observes
 * the preference and forwards every non-null value into mutableEnabled, while callers see only the
 * read-only enabled flow.
 */
package com.opera.cryptobrowser.notifications.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import app.history.Preferences.PreferenceItem;
import kotlinx.coroutines.channels.BufferOverflow;

public final class PriceAlertsSettingsNotifier {
    /**
     * With replay 1 and DROP_OLDEST, tryEmit always succeeds; the newest value overwrites the
     * stored one and is replayed to each new collector.
     */
    private final MutableSharedFlow<Boolean> mutableEnabled = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);

    private final SharedFlow<Boolean> enabled = FlowKt.asSharedFlow(mutableEnabled);

    public PriceAlertsSettingsNotifier() {
        PreferenceItem.StringEnumPreferenceItem.PriceAlerts.INSTANCE.getFlow().observe(new Function1<Boolean, Unit>() {
            public final void onChanged(Boolean bool) {
                // Null values are dropped before tryEmit.
                if (bool == null) {
                    return;
                }
                PriceAlertsSettingsNotifier.getMutableEnabled(PriceAlertsSettingsNotifier.this).tryEmit(bool);
            }

            @Override
            public Unit invoke(Boolean bool) {
                onChanged(bool);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Lets the observer in the constructor reach mutableEnabled.
     */
    public static final MutableSharedFlow getMutableEnabled(PriceAlertsSettingsNotifier priceAlertsSettingsNotifier) {
        return priceAlertsSettingsNotifier.mutableEnabled;
    }

    public final SharedFlow<Boolean> getEnabled() {
        return enabled;
    }
}
