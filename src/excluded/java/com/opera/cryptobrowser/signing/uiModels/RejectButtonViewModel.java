/*
 * Marks the current signing request as rejected by setting the shared SigningRepository state.
 */
package com.opera.cryptobrowser.signing.uiModels;

import androidx.lifecycle.ViewModel;

import bi.SigningRepository;
import bi.SigningState;

public final class RejectButtonViewModel extends ViewModel {
	private final SigningRepository signingRepository;

	public RejectButtonViewModel(SigningRepository signingRepository) {
		this.signingRepository = signingRepository;
	}

	/**
	 * Changes only the repository state; anything observing that state reacts to REJECTED.
	 */
	public final void reject() {
		this.signingRepository.setState(SigningState.REJECTED);
	}
}
