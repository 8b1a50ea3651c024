/*
 * Closes the current bottom sheet through BottomSheetRepository when dismiss is called, and holds
 * no other state.
 */
package com.opera.cryptobrowser.dialogs.closeTabs;

import androidx.lifecycle.ViewModel;

import gi.BottomSheetRepository;

/**
 * Forwards the dismiss request straight to the repository; it tracks no sheet state of its own.
 */
public final class CloseTabsViewModel extends ViewModel {
	private final BottomSheetRepository bottomSheetRepository;

	public CloseTabsViewModel(BottomSheetRepository bottomSheetRepository) {
		this.bottomSheetRepository = bottomSheetRepository;
	}

	public final void dismiss() {
		bottomSheetRepository.close();
	}
}
