/*
 * Exposes the signing state and theme colours to the sign sheet. The state flow comes from
 * SigningRepository, so it reflects changes made elsewhere, such as a reject.
 */
package com.opera.cryptobrowser.signing.uiModels;

import androidx.lifecycle.ViewModel;

import bi.SigningRepository;
import bi.SigningState;

import jj.SharedTheme;

import kotlinx.coroutines.flow.StateFlow;

import x1.c0_2;

public final class SignSheetViewModel extends ViewModel {
	private final SigningRepository signingRepository;
	private final SharedTheme sharedTheme;
	private final StateFlow<SigningState> state;

	public SignSheetViewModel(SigningRepository signingRepository, SharedTheme sharedTheme) {
		this.signingRepository = signingRepository;
		this.sharedTheme = sharedTheme;
		// Captured once at construction and never replaced; it is the repository's own flow, not a
		// copy.
		this.state = signingRepository.getState();
	}

	/**
	 * Reads the colour by index from SharedTheme and returns the long from c0_2.b.
	 */
	public final long getColor(int i) {
		return c0_2.b(this.sharedTheme.getColor(i));
	}

	public final StateFlow<SigningState> getState() {
		return this.state;
	}
}
