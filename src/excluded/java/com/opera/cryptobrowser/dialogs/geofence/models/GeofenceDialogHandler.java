/*
 * Acts as a lifecycle observer that keeps the activity-scoped GeofenceUIViewModel's geofence state
 * in step with network connectivity and remote configuration. The lifecycle callback e registers
 * the connectivity receiver, starts its monitoring, and subscribes to both the connectivity flow
 * and remote config actions. onDestroy undoes the receiver registration and the monitoring. A
 * change from either source ends in updateGeofence, called with the context and a connected flag.
 */
package com.opera.cryptobrowser.dialogs.geofence.models;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import app.BaseActivity;

import com.opera.cryptobrowser.ConnectivityStateReceiver;
import com.opera.cryptobrowser.dialogs.geofence.uiModels.GeofenceUIViewModel;

import common.NetworkUtils;
import common.Observable;
import common.ObservableExtensions;
import common.RemoteConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

import util.ContextUtils;
import util.FlowUtils;

public final class GeofenceDialogHandler implements DefaultLifecycleObserver {
    private final Context context;
    private final ConnectivityStateReceiver connectivityStateReceiver;
    private final RemoteConfig remoteConfig;
    private final GeofenceUIViewModel viewModel;
    private final Observable.Listener<RemoteConfig.Action> remoteConfigListener;

    public GeofenceDialogHandler(Context context, ConnectivityStateReceiver connectivityStateReceiver, RemoteConfig remoteConfig) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(connectivityStateReceiver, "connectivityStateReceiver");
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        this.context = context;
        this.connectivityStateReceiver = connectivityStateReceiver;
        this.remoteConfig = remoteConfig;

        // The context must resolve to an activity, or the null check throws; the view model lives
        // in that activity's ViewModelStore and is shared with anything else that gets
        // GeofenceUIViewModel from it.
        BaseActivity storeOwner = ContextUtils.findActivity(context);
        Intrinsics.checkNotNull(storeOwner);

        viewModel = new ViewModelProvider(storeOwner).get(GeofenceUIViewModel.class);
        remoteConfigListener = new Observable.Listener<RemoteConfig.Action>() {
            @Override
            public void onChanged(RemoteConfig.Action action) {
                Intrinsics.checkNotNullParameter(action, "action");
                // Only Updated actions trigger a refresh, and connectivity is read fresh from
                // NetworkUtils because a config action carries no network state.
                if (action instanceof RemoteConfig.Action.Updated) {
                    viewModel.updateGeofence(context, NetworkUtils.Companion.isConnected(context));
                }
            }
        };
    }

    @Override
    public void e(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.e(owner);

        IntentFilter airplaneModeFilter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        // The receiver is registered here and unregistered in onDestroy, so e must run before
        // onDestroy for the unregister call to succeed.
        context.registerReceiver(connectivityStateReceiver, airplaneModeFilter);
        connectivityStateReceiver.startMonitoring(context);

        // Collection runs in the owner's lifecycle scope, so it stops when that scope is
        // cancelled; each emitted value reaches onConnectivityStateChange through
        // ConnectivityListener.
        FlowUtils.collectIn(connectivityStateReceiver.getConnectivityState(), LifecycleOwnerKt.getLifecycleScope(owner), new ConnectivityListener(this));
        ObservableExtensions.observe(remoteConfig.getActions(), owner, remoteConfigListener);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        context.unregisterReceiver(connectivityStateReceiver);
        connectivityStateReceiver.stopMonitoring(context);
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    private void onConnectivityStateChange(Boolean connected) {
        // A null state means connectivity is not known, so it is queried directly: null becomes
        // NetworkUtils.isConnected(context), while false is passed through as false.
        if (connected == null) {
            viewModel.updateGeofence(context, NetworkUtils.Companion.isConnected(context));
        } else {
            viewModel.updateGeofence(context, connected);
        }
    }

    // Suspend-function adapter invoked by the connectivity flow collector
    private static final Object handleConnectivityState(GeofenceDialogHandler handler, Boolean connected, Continuation<? super Unit> continuation) {
        // Runs synchronously and returns Unit at once, so the collector never suspends here.
        handler.onConnectivityStateChange(connected);
        return Unit.INSTANCE;
    }

    private final class ConnectivityListener extends AdaptedFunctionReference implements Function2<Boolean, Continuation<? super Unit>, Object> {
        ConnectivityListener(Object receiver) {
            // Arity 2 matches invoke's value and continuation; the receiver is the enclosing
            // handler, which invoke casts back.
            super(2, receiver, GeofenceDialogHandler.class, "onConnectivityStateChange", "onConnectivityStateChange(Ljava/lang/Boolean;)V", 4);
        }

        public Object invoke(Boolean connected, Continuation<? super Unit> continuation) {
            return GeofenceDialogHandler.handleConnectivityState((GeofenceDialogHandler) receiver, connected, continuation);
        }
    }
}
