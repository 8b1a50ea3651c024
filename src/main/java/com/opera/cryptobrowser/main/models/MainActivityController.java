/*
 * Passes the main activity's lifecycle on to its feature controllers. It holds seven injected
 * observers and, when the owner is created, adds each one to the owner's lifecycle, so from then
 * on they receive lifecycle events directly. Nothing here removes them again.
 */
package com.opera.cryptobrowser.main.models;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.opera.cryptobrowser.authentication.BiometricAuthenticator;
import com.opera.cryptobrowser.bottomSheets.defaultBrowser.controllers.DefaultBrowserController;
import com.opera.cryptobrowser.bottomSheets.notificationRequest.controllers.NotificationRequestController;
import com.opera.cryptobrowser.dialogs.geofence.controllers.GeofenceDialogController;
import com.opera.cryptobrowser.pageView.web3.Web3Controller;
import com.opera.cryptobrowser.uiModels.PasteProtectorViewModel;
import com.opera.cryptobrowser.webapp.controllers.WalletController;

public final class MainActivityController implements DefaultLifecycleObserver {
    private final BiometricAuthenticator.Controller authController;
    private final DefaultBrowserController defaultBrowserController;
    private final GeofenceDialogController geofenceDialogController;
    private final NotificationRequestController notificationRequestController;
    private final PasteProtectorViewModel pasteProtectorViewModel;
    private final Web3Controller web3Controller;
    private final WalletController walletController;

    /**
     * Every dependency is supplied from outside. This class creates none of them and only keeps
     * references until onCreate.
     */
    public MainActivityController(DefaultBrowserController defaultBrowserController, GeofenceDialogController geofenceDialogController, WalletController walletController, BiometricAuthenticator.Controller authController, PasteProtectorViewModel pasteProtectorViewModel, Web3Controller web3Controller, NotificationRequestController notificationRequestController) {
        this.defaultBrowserController = defaultBrowserController;
        this.geofenceDialogController = geofenceDialogController;
        this.walletController = walletController;
        this.authController = authController;
        this.pasteProtectorViewModel = pasteProtectorViewModel;
        this.web3Controller = web3Controller;
        this.notificationRequestController = notificationRequestController;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);

        // An observer added during onCreate is brought up to the owner's current state, so each
        // one gets its own onCreate right after being added. GeofenceDialogController needs that
        // onCreate to register its receiver.
        Lifecycle lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this.defaultBrowserController);
        lifecycle.addObserver(this.geofenceDialogController);
        lifecycle.addObserver(this.walletController);
        lifecycle.addObserver(this.authController);
        lifecycle.addObserver(this.pasteProtectorViewModel);
        lifecycle.addObserver(this.web3Controller);
        lifecycle.addObserver(this.notificationRequestController);
    }
}
