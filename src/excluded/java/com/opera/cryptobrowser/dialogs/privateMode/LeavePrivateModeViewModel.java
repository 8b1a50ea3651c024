/*
 * Closes the leave-private-mode bottom sheet through BottomSheetRepository when dismiss is called.
 */
package com.opera.cryptobrowser.dialogs.privateMode;

import androidx.lifecycle.ViewModel;

import gi.BottomSheetRepository;

public final class LeavePrivateModeViewModel extends ViewModel {
	private final BottomSheetRepository bottomSheetRepository;

	public LeavePrivateModeViewModel(BottomSheetRepository bottomSheetRepository) {
		this.bottomSheetRepository = bottomSheetRepository;
	}

	/**
	 * Only closes the sheet; leaving private mode itself is not triggered here.
	 */
	public final void dismiss() {
		this.bottomSheetRepository.close();
	}
}
