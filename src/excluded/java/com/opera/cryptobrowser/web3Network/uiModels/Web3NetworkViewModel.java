/*
 * Lets a caller observe the chain array and the selected chain, and pick a new one. A pick is
 * written to the SelectedChain preference, and then the bottom sheet is hidden.
 */
package com.opera.cryptobrowser.web3Network.uiModels;

import androidx.lifecycle.ViewModel;

import bottomsheet.BottomSheetRepository;

import hm.r_2;

import observables.ObservableSource;
import observables.ObservableValue;

import app.history.Preferences.Prefs;

import web3.Web3Utils;

public final class Web3NetworkViewModel extends ViewModel {
    private final BottomSheetRepository bottomSheetRepository;
    private final Web3Utils web3NetworkUtils;

    public Web3NetworkViewModel(Web3Utils web3NetworkUtils, BottomSheetRepository bottomSheetRepository) {
        super();
        r_2.g(web3NetworkUtils, "web3NetworkUtils");
        r_2.g(bottomSheetRepository, "bottomSheetRepository");
        this.web3NetworkUtils = web3NetworkUtils;
        this.bottomSheetRepository = bottomSheetRepository;
    }

    /**
     * Both getters ask web3NetworkUtils on every call instead of caching what it returns.
     */
    public final ObservableSource<Prefs.Web3.Chains.SelectedChain.Chain[]> getNetworks() {
        return web3NetworkUtils.getNetworks();
    }

    public final ObservableValue<Prefs.Web3.Chains.SelectedChain.Chain> getSelectedNetwork() {
        return web3NetworkUtils.getSelectedNetwork();
    }

    /**
     * Unlike SwitchChainViewModel.selectNetwork, this method only stores the chain and closes the
     * sheet; it requests no reconnect.
     */
    public final void selectNetwork(Prefs.Web3.Chains.SelectedChain.Chain network) {
        r_2.g(network, "network");
        Prefs.Web3.Chains.SelectedChain.INSTANCE.set(network);
        bottomSheetRepository.hide();
    }
}
