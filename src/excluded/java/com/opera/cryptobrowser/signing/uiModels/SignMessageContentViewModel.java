/*
 * Holds the error text for sign-message content and exposes the shared theme. Writes go through
 * setError, and readers observe the read-only error flow.
 */
package com.opera.cryptobrowser.signing.uiModels;

import androidx.lifecycle.ViewModel;

import jj.SharedTheme;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SignMessageContentViewModel extends ViewModel {
	private final SharedTheme sharedTheme;
	/**
	 * The only writable holder; error exposes the same value read-only.
	 */
	private final MutableStateFlow<String> errorState;
	private final StateFlow<String> error;

	public SignMessageContentViewModel(SharedTheme sharedTheme) {
		this.sharedTheme = sharedTheme;
		// Starts as an empty string, so collectors get a value at once, before any error is set.
		this.errorState = StateFlowKt.MutableStateFlow("");
		this.error = FlowKt.asStateFlow(this.errorState);
	}

	public final StateFlow<String> getError() {
		return this.error;
	}

	public final SharedTheme getSharedTheme() {
		return this.sharedTheme;
	}

	/**
	 * Setting the same string again does not make the StateFlow emit a new value.
	 */
	public final void setError(String error) {
		this.errorState.setValue(error);
	}
}
