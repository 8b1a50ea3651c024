/*
 * Exposes the Web3 network sheet state from Web3NetworkSheetRepository to the UI and forwards each
 * user action (dismiss, confirm, cancel, retry) straight to the repository.
 */
package com.opera.cryptobrowser.web3Network.uiModels;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.h0_2;

import sheet.Web3NetworkSheetRepository;
import sheet.Web3NetworkSheetState;

import theme.SharedTheme;

public final class SheetViewModel extends ViewModel {
    private final SharedTheme sharedTheme;
    private final Web3NetworkSheetRepository web3NetworkSheetRepository;
    private final h0_2<Web3NetworkSheetState> state;

    public SheetViewModel(SharedTheme sharedTheme, Web3NetworkSheetRepository web3NetworkSheetRepository) {
        Intrinsics.checkNotNullParameter(sharedTheme, "sharedTheme");
        Intrinsics.checkNotNullParameter(web3NetworkSheetRepository, "web3NetworkSheetRepository");
        this.sharedTheme = sharedTheme;
        this.web3NetworkSheetRepository = web3NetworkSheetRepository;

        // The repository's flow is read once here, so getState returns that same flow, and state
        // changes must come through the repository.
        this.state = web3NetworkSheetRepository.getState();
    }

    public h0_2<Web3NetworkSheetState> getState() {
        return state;
    }

    public void dismiss() {
        web3NetworkSheetRepository.dismiss();
    }

    public void onConfirm() {
        web3NetworkSheetRepository.confirm();
    }

    public void onCancel() {
        web3NetworkSheetRepository.cancel();
    }

    public void onRetry() {
        web3NetworkSheetRepository.retry();
    }
}
