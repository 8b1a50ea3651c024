/*
 * Shows the notification-request bottom sheet at most twice. The first request shows it, and a
 * second showing happens only after 7 days have passed since the last one. Each showing stores the
 * time and raises the count in AppPreferences, then records NotificationRequestShownEvent. Both
 * the count and the timestamp persist in preferences, so the limit holds across instances and
 * restarts.
 */
package com.opera.cryptobrowser.uiModels;

import androidx.lifecycle.ViewModel;

import fm.DefaultConstructorMarker;

import gi.BottomSheetAction;
import gi.BottomSheetRepository;

import oi.Analytics;
import oi.NotificationRequestShownEvent;

import qm.Duration;
import qm.DurationKt;
import qm.DurationUnit;

import rh.AppPreferences;

public final class NotificationRequestViewModel extends ViewModel {
	public static final Companion Companion = new Companion(null);
	public static final int $stable = 8;
	/**
	 * The 7-day interval, converted once into milliseconds.
	 */
	private static final long intervalMillis = Duration.u(DurationKt.toDuration(7, DurationUnit.DAYS));
	private final gi.BottomSheetRepository bottomSheetRepository;
	private final Analytics analytics;

	public NotificationRequestViewModel(BottomSheetRepository bottomSheetRepository, Analytics analytics) {
		this.bottomSheetRepository = bottomSheetRepository;
		this.analytics = analytics;
	}

	private final long getLastShownTime() {
		return AppPreferences.Settings.Longs.LastShownTime.INSTANCE.get();
	}

	private final int getShownCount() {
		return AppPreferences.Settings.Ints.ShownCount.INSTANCE.get();
	}

	private final boolean hasBeenShown() {
		return getShownCount() > 0;
	}

	private final boolean shownAtLeastTwice() {
		return getShownCount() >= 2;
	}

	/**
	 * Strict "greater than": exactly 7 days after the last showing is not yet due.
	 */
	private final boolean isReminderDue() {
		return getShownCount() > 0 && System.currentTimeMillis() - getLastShownTime() > intervalMillis;
	}

	/**
	 * Example: count 0 shows; count 1 with the last showing 8 days ago shows; count 1 at 3 days
	 * waits; count 2 never shows again.
	 */
	private final boolean shouldShow() {
		return (!shownAtLeastTwice()) && (!hasBeenShown() || isReminderDue());
	}

	public final void maybeShowPrompt() {
		if (shouldShow()) {
			this.bottomSheetRepository.show(BottomSheetAction.ShowNotificationRequest.INSTANCE);

			// Time and count are written after the sheet is requested, so the next check sees this
			// showing. For example, a count of 1 becomes 2 and blocks any further showing.
			AppPreferences.Settings.Longs.LastShownTime.INSTANCE.set(System.currentTimeMillis());
			AppPreferences.Settings.Ints.ShownCount.INSTANCE.set(AppPreferences.Settings.Ints.ShownCount.INSTANCE.get().intValue() + 1);

			Analytics.track$default(this.analytics, NotificationRequestShownEvent.INSTANCE, false, 2, null);
		}
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
