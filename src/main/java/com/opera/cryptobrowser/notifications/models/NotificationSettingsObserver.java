/*
 * Gathers the enabled flows of five per-category settings notifiers and feeds them all into one
 * caller-supplied action. Each notifier is read from its Supplier through a private getter, which
 * resolves it with DelegatesKt.getValue and the matching entry of properties; collectSettings is
 * where those getters are called. collectSettings starts one collection per notifier in mainScope,
 * each filtered for consecutive repeats, so the action runs whenever any single setting changes
 * value.
 */
package com.opera.cryptobrowser.notifications.models;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

import app.delegate.DelegatesKt;
import app.delegate.Supplier;

import flows.FlowExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class NotificationSettingsObserver {
    private final Supplier<AirdropSettingsNotifier> lazyAirdropSettingsNotifier;
    private final Supplier<HackEventSettingsNotifier> lazyHackEventSettingsNotifier;
    private final Supplier<PriceAlertsSettingsNotifier> lazyPriceAlertsSettingsNotifier;
    private final Supplier<TopStoriesSettingsNotifier> lazyTopStoriesSettingsNotifier;
    private final Supplier<TransactionUpdatesSettingsNotifier> lazyTransactionUpdatesSettingsNotifier;
    private final CoroutineScope mainScope;
    /**
     * Property references in fixed slots: 0 transaction updates, 1 price alerts, 2 top stories, 3
     * hack event, 4 airdrop; each getter passes the slot for its own notifier, so reordering this
     * array means changing the getters to match.
     */
    static final KProperty<Object>[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(NotificationSettingsObserver.class, "transactionUpdatesSettingsNotifier", "getTransactionUpdatesSettingsNotifier()Lcom/opera/cryptobrowser/notifications/models/TransactionUpdatesSettingsNotifier;", 0)), Reflection.property1(new PropertyReference1Impl(NotificationSettingsObserver.class, "priceAlertsSettingsNotifier", "getPriceAlertsSettingsNotifier()Lcom/opera/cryptobrowser/notifications/models/PriceAlertsSettingsNotifier;", 0)), Reflection.property1(new PropertyReference1Impl(NotificationSettingsObserver.class, "topStoriesSettingsNotifier", "getTopStoriesSettingsNotifier()Lcom/opera/cryptobrowser/notifications/models/TopStoriesSettingsNotifier;", 0)), Reflection.property1(new PropertyReference1Impl(NotificationSettingsObserver.class, "hackEventSettingsNotifier", "getHackEventSettingsNotifier()Lcom/opera/cryptobrowser/notifications/models/HackEventSettingsNotifier;", 0)), Reflection.property1(new PropertyReference1Impl(NotificationSettingsObserver.class, "airdropSettingsNotifier", "getAirdropSettingsNotifier()Lcom/opera/cryptobrowser/notifications/models/AirdropSettingsNotifier;", 0))};
    public static final int NOTIFIER_COUNT = 8;

    /**
     * Takes each notifier as a Supplier plus the scope that collectSettings launches its
     * collections in; each of the six arguments is rejected with an exception if null.
     */
    public NotificationSettingsObserver(Supplier<TransactionUpdatesSettingsNotifier> lazyTransactionUpdatesSettingsNotifier, Supplier<PriceAlertsSettingsNotifier> lazyPriceAlertsSettingsNotifier, Supplier<TopStoriesSettingsNotifier> lazyTopStoriesSettingsNotifier, Supplier<HackEventSettingsNotifier> lazyHackEventSettingsNotifier, Supplier<AirdropSettingsNotifier> lazyAirdropSettingsNotifier, CoroutineScope mainScope) {
        Intrinsics.checkNotNullParameter(lazyTransactionUpdatesSettingsNotifier, "lazyTransactionUpdatesSettingsNotifier");
        Intrinsics.checkNotNullParameter(lazyPriceAlertsSettingsNotifier, "lazyPriceAlertsSettingsNotifier");
        Intrinsics.checkNotNullParameter(lazyTopStoriesSettingsNotifier, "lazyTopStoriesSettingsNotifier");
        Intrinsics.checkNotNullParameter(lazyHackEventSettingsNotifier, "lazyHackEventSettingsNotifier");
        Intrinsics.checkNotNullParameter(lazyAirdropSettingsNotifier, "lazyAirdropSettingsNotifier");
        Intrinsics.checkNotNullParameter(mainScope, "mainScope");
        this.mainScope = mainScope;
        this.lazyTransactionUpdatesSettingsNotifier = lazyTransactionUpdatesSettingsNotifier;
        this.lazyPriceAlertsSettingsNotifier = lazyPriceAlertsSettingsNotifier;
        this.lazyTopStoriesSettingsNotifier = lazyTopStoriesSettingsNotifier;
        this.lazyHackEventSettingsNotifier = lazyHackEventSettingsNotifier;
        this.lazyAirdropSettingsNotifier = lazyAirdropSettingsNotifier;
    }

    private final AirdropSettingsNotifier getAirdropSettingsNotifier() {
        // Slot 4 is the airdrop reference; the other four getters follow the same pattern with
        // their own slot.
        return (AirdropSettingsNotifier) DelegatesKt.getValue(this.lazyAirdropSettingsNotifier, this, properties[4]);
    }

    private final HackEventSettingsNotifier getHackEventSettingsNotifier() {
        return (HackEventSettingsNotifier) DelegatesKt.getValue(this.lazyHackEventSettingsNotifier, this, properties[3]);
    }

    private final PriceAlertsSettingsNotifier getPriceAlertsSettingsNotifier() {
        return (PriceAlertsSettingsNotifier) DelegatesKt.getValue(this.lazyPriceAlertsSettingsNotifier, this, properties[1]);
    }

    private final TopStoriesSettingsNotifier getTopStoriesSettingsNotifier() {
        return (TopStoriesSettingsNotifier) DelegatesKt.getValue(this.lazyTopStoriesSettingsNotifier, this, properties[2]);
    }

    private final TransactionUpdatesSettingsNotifier getTransactionUpdatesSettingsNotifier() {
        return (TransactionUpdatesSettingsNotifier) DelegatesKt.getValue(this.lazyTransactionUpdatesSettingsNotifier, this, properties[0]);
    }

    /**
     * The action receives only the new boolean, not which setting produced it, so it cannot tell
     * the categories apart, and if two settings both become true it runs once for each. Since each
     * notifier's flow replays its most recent value, a collection started after that value was
     * emitted still receives it.
     */
    public final void collectSettings(Function2<? super Boolean, ? super Continuation<? super Unit>, ? extends Object> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // distinctUntilChanged works per flow: true followed by true from transaction updates
        // calls the action once, while true from transaction updates and then true from price
        // alerts calls it twice.
        FlowExtensionsKt.collectIn(FlowKt.distinctUntilChanged(getTransactionUpdatesSettingsNotifier().getEnabled()), this.mainScope, action);
        FlowExtensionsKt.collectIn(FlowKt.distinctUntilChanged(getPriceAlertsSettingsNotifier().getEnabled()), this.mainScope, action);
        FlowExtensionsKt.collectIn(FlowKt.distinctUntilChanged(getTopStoriesSettingsNotifier().getEnabled()), this.mainScope, action);
        FlowExtensionsKt.collectIn(FlowKt.distinctUntilChanged(getHackEventSettingsNotifier().getEnabled()), this.mainScope, action);
        // Five collections in all, one for each notifier this class holds.
        FlowExtensionsKt.collectIn(FlowKt.distinctUntilChanged(getAirdropSettingsNotifier().getEnabled()), this.mainScope, action);
    }
}
