/*
 * Forwards the EULA dialog's accept, decline and link-opening calls to the injected EulaModel and
 * exposes the model's accepted state for the UI to observe.
 */
package com.opera.cryptobrowser.dialogs.eula.uiModels;

import androidx.lifecycle.ViewModel;

import eula.EulaModel;

import kotlinx.coroutines.flow.StateFlow;

public final class EulaViewModel extends ViewModel {
    private final EulaModel eulaModel;
    private final StateFlow<Boolean> acceptedState;

    public EulaViewModel(EulaModel eulaModel) {
        this.eulaModel = eulaModel;
        // Read once at construction, so the getter always returns this same flow instance.
        this.acceptedState = eulaModel.getAcceptedState();
    }

    public final void accept() {
        this.eulaModel.accept();
    }

    public final void decline() {
        this.eulaModel.decline();
    }

    public final StateFlow<Boolean> getAcceptedState() {
        return this.acceptedState;
    }

    public final void openUrl(String url) {
        this.eulaModel.openUrl(url);
    }
}
