/*
 * Holds the state of the sign sheet: the current request, its timestamp, a running coroutine Job
 * and a loading flag. reset returns all of these to their starting values.
 */
package com.opera.cryptobrowser.uiModels;

import androidx.lifecycle.ViewModel;

import com.opera.cryptobrowser.pageView.web3.Web3Controller;

import kotlinx.coroutines.Job;

import ni.StateHolder;
import ni.StateHolderUtils;

import bi.SigningRepository;

import tg.SignRequest;

public final class SignSheetViewModel extends ViewModel {
	/**
	 * timestamp, signRequest and job start as null and are nulled again by reset.
	 */
	private Long timestamp;
	private SignRequest signRequest;
	private Job job;
	private final Web3Controller web3Controller;
	private final SigningRepository signingRepository;
	private final StateHolder<Boolean> loadingState;

	public SignSheetViewModel(Web3Controller web3Controller, SigningRepository signingRepository) {
		this.web3Controller = web3Controller;
		this.signingRepository = signingRepository;
		// Loading starts as false.
		this.loadingState = new StateHolder<>(Boolean.FALSE, null, 2, null);
	}

	public final SignRequest getSignRequest() {
		return this.signRequest;
	}

	public final Long getTimestamp() {
		return this.timestamp;
	}

	public final StateHolder<Boolean> getLoadingState() {
		return this.loadingState;
	}

	/**
	 * Cancels any running job before dropping the reference, so that work stops instead of running
	 * detached. Loading then goes back to false; it is safe to call when job is null.
	 */
	public final void reset() {
		this.timestamp = null;
		this.signRequest = null;
		Job job = this.job;
		if (job != null) {
			Job.DefaultImpls.cancel$default(job, null, 1, null);
		}
		this.job = null;
		StateHolderUtils.setState$default(this.loadingState, Boolean.FALSE, false, 2, null);
	}
}
