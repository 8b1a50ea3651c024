/*
 * Exposes the network and symbol flows of a SwitchChainController and the selected chain from
 * Web3Utils, and lets callers reconnect or pick a new network. Picking a network stores it as the
 * selected-chain preference and then reconnects through the same controller.
 */
package com.opera.cryptobrowser.web3Network.requests.model;

import androidx.lifecycle.ViewModel;

import hm.r_2;

import kotlinx.coroutines.flow.g0_2;

import networks.Network;

import observables.ObservableValue;

import app.history.Preferences.Prefs;

import switchchain.SwitchChainController;

import web3.Web3Utils;

public final class SwitchChainViewModel extends ViewModel {
    private final g0_2<Network> networkFlow;
    private final g0_2<String> symbolFlow;
    private final SwitchChainController switchChainController;
    private final ObservableValue<Prefs.Web3.Chains.SelectedChain.Chain> selectedNetworkFlow;

    public SwitchChainViewModel(SwitchChainController switchChainController, Web3Utils web3Utils) {
        super();
        r_2.g(switchChainController, "switchChainController");
        r_2.g(web3Utils, "web3Utils");

        // The flows are read once here, so each getter returns these same instances for the whole
        // lifetime of the view model.
        this.switchChainController = switchChainController;
        this.networkFlow = switchChainController.getNetworkFlow();
        this.symbolFlow = switchChainController.getSymbolFlow();
        this.selectedNetworkFlow = web3Utils.getSelectedNetwork();
    }

    public final ObservableValue<Prefs.Web3.Chains.SelectedChain.Chain> getSelectedNetworkFlow() {
        return selectedNetworkFlow;
    }

    public final g0_2<String> getSymbolFlow() {
        return symbolFlow;
    }

    public final g0_2<Network> getNetworkFlow() {
        return networkFlow;
    }

    public final void reconnect() {
        switchChainController.reconnect();
    }

    public final void selectNetwork(Network network) {
        r_2.g(network, "network");
        // The Network is converted to the preference's Chain type and written to SelectedChain
        // before reconnect is called. As a result, the controller reconnects only after the stored
        // selection already holds the new chain.
        Prefs.Web3.Chains.SelectedChain.Chain chain = Web3Utils.Companion.toChain(network);
        Prefs.Web3.Chains.SelectedChain.INSTANCE.set(chain);
        reconnect();
    }
}
