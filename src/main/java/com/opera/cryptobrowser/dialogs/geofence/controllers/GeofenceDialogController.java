/*
 * Watches connectivity for the owner's lifetime and asks the activity-scoped geofence UI model to
 * show its dialog when access is restricted. In onCreate the NetworkStateReceiver is registered
 * for airplane-mode broadcasts and through its own register call, and its online flow is collected
 * while the owner is started. Each emitted state goes to onConnectivityStateChange. onDestroy
 * undoes both registrations. Every context call goes through one lazily resolved application
 * context.
 */
package com.opera.cryptobrowser.dialogs.geofence.controllers;

import android.content.Context;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import browser.GeofenceChecker;

import com.opera.cryptobrowser.NetworkStateReceiver;
import com.opera.cryptobrowser.dialogs.geofence.uiModels.GeofenceUIViewModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.Lazy;
import kotlin.LazyKt;

import util.ActivityResolver;
import util.FlowCollector;

public final class GeofenceDialogController implements DefaultLifecycleObserver {
    private final NetworkStateReceiver connectivityReceiver;
    private final Lazy lazyContext;
    private final GeofenceUIViewModel uiModel;

    public GeofenceDialogController(Context context, NetworkStateReceiver connectivityStateReceiver) {
        this.connectivityReceiver = connectivityStateReceiver;
        // requireNonNull fails at construction if the context does not resolve to an
        // AppCompatActivity, so the view model below always has an activity scope.
        AppCompatActivity appCompatActivity = ActivityResolver.findActivity(context);
        Objects.requireNonNull(appCompatActivity);
        // Scoping to the activity means other components that request GeofenceUIViewModel from the
        // same activity get this same instance.
        this.uiModel = new ViewModelProvider(appCompatActivity).get(GeofenceUIViewModel.class);
        // The application context is resolved on first use and then reused, so registerReceiver
        // and unregisterReceiver are called on the same Context, which unregistering needs to
        // match the earlier registration.
        this.lazyContext = LazyKt.lazy(() -> {
            return lazyContext$lambda$0(context);
        });
    }

    private final void onConnectivityStateChange(Boolean connectivityState) {
        // A non-null value from the online flow is used directly as the online flag.
        if (connectivityState != null) {
            boolean isOnline = connectivityState.booleanValue();
            GeofenceUIViewModel geofenceUIViewModel = this.uiModel;
            Context context = getContext();
            geofenceUIViewModel.displayDialogIfRestricted(context, isOnline);
            return;
        }
        // No state reported yet: ask the checker directly
        GeofenceUIViewModel geofenceUIViewModel2 = this.uiModel;
        Context context2 = getContext();
        GeofenceChecker geofenceChecker = GeofenceChecker.INSTANCE;
        Context context3 = getContext();
        geofenceUIViewModel2.displayDialogIfRestricted(context2, geofenceChecker.isOnline(context3));
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // The receiver gets airplane-mode broadcasts directly, in addition to whatever its own
        // register call sets up.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.AIRPLANE_MODE");
        getContext().registerReceiver(this.connectivityReceiver, intentFilter);
        NetworkStateReceiver networkStateReceiver = this.connectivityReceiver;
        Context context = getContext();
        networkStateReceiver.register(context);
        // collectWhenStarted ties collection to the owner's lifecycle scope, so collection stops
        // when that scope is cancelled.
        FlowCollector.collectWhenStarted(this.connectivityReceiver.getOnlineFlow(), LifecycleOwnerKt.getLifecycleScope(owner), (state, continuation) -> {
            return onStart$lambda$2(this, (Boolean) state, continuation);
        });
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(LifecycleOwner owner) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so this relies on onCreate having run first.
        getContext().unregisterReceiver(this.connectivityReceiver);
        NetworkStateReceiver networkStateReceiver = this.connectivityReceiver;
        Context context = getContext();
        networkStateReceiver.unregister(context);
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    private static final Context lazyContext$lambda$0(Context context) {
        return context.getApplicationContext();
    }

    /**
     * The Boolean, including null, is passed on unchanged. Unit is returned because the collector
     * expects a suspend-style callback.
     */
    private static final Object onStart$lambda$2(GeofenceDialogController geofenceDialogController, Boolean noConnectivity, Continuation completion) {
        geofenceDialogController.onConnectivityStateChange(noConnectivity);
        return Unit.INSTANCE;
    }

    private final Context getContext() {
        return (Context) this.lazyContext.getValue();
    }
}
