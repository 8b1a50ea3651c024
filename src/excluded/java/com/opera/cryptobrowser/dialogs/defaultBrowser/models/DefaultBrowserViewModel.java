/*
 * Lets the default-browser sheet close itself and record clicks on its set-default action.
 */
package com.opera.cryptobrowser.dialogs.defaultBrowser.models;

import androidx.lifecycle.ViewModel;

import gi.BottomSheetRepository;

import oi.Analytics;
import oi.SetDefaultBrowserEvent;

public final class DefaultBrowserViewModel extends ViewModel {
	private final BottomSheetRepository bottomSheetRepository;
	private final Analytics analytics;

	public DefaultBrowserViewModel(BottomSheetRepository bottomSheetRepository, Analytics analytics) {
		this.bottomSheetRepository = bottomSheetRepository;
		this.analytics = analytics;
	}

	/**
	 * Only closes the sheet; it records no analytics event.
	 */
	public final void dismiss() {
		this.bottomSheetRepository.close();
	}

	/**
	 * Only records SetDefaultBrowserEvent; it doesn't close the sheet, so closing takes a separate
	 * dismiss call.
	 */
	public final void trackSetDefaultClick() {
		Analytics.track$default(this.analytics, SetDefaultBrowserEvent.INSTANCE, false, 2, null);
	}
}
