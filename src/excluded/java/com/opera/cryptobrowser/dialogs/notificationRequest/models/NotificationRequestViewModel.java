/*
 * Backs the notification-request sheet. It closes the sheet through BottomSheetRepository and
 * records a separate analytics event for each of its two buttons.
 */
package com.opera.cryptobrowser.dialogs.notificationRequest.models;

import androidx.lifecycle.ViewModel;

import gi.BottomSheetRepository;

import oi.Analytics;
import oi.NotificationPrimaryClickEvent;
import oi.NotificationSecondaryClickEvent;

public final class NotificationRequestViewModel extends ViewModel {
	private final BottomSheetRepository bottomSheetRepository;
	private final Analytics analytics;

	public NotificationRequestViewModel(BottomSheetRepository bottomSheetRepository, Analytics analytics) {
		this.bottomSheetRepository = bottomSheetRepository;
		this.analytics = analytics;
	}

	/**
	 * Closing is separate from tracking, so a click records nothing unless its track method is
	 * also called.
	 */
	public final void dismiss() {
		this.bottomSheetRepository.close();
	}

	/**
	 * Records NotificationPrimaryClickEvent only; the sheet stays open.
	 */
	public final void trackPrimaryClick() {
		Analytics.track$default(this.analytics, NotificationPrimaryClickEvent.INSTANCE, false, 2, null);
	}

	/**
	 * Records NotificationSecondaryClickEvent only; the sheet stays open.
	 */
	public final void trackSecondaryClick() {
		Analytics.track$default(this.analytics, NotificationSecondaryClickEvent.INSTANCE, false, 2, null);
	}
}
