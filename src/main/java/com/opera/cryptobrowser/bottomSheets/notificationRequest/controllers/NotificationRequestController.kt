/*
 * On each lifecycle start, decides whether to show the notification request bottom sheet. When it
 * shows the sheet, it stores the prompt time and count in preferences and logs an impression. The
 * decision combines a time gate (isPromptDue) with eligibility checks (shouldShowPrompt):
 * notifications are off, fewer than two prompts so far, and the setting is enabled. The stored
 * time and count feed both checks on the next start, so onStart is the only place this state
 * changes.
 */
package com.opera.cryptobrowser.bottomSheets.notificationRequest.controllers

import analytics.Analytics
import analytics.NotificationCardBackEvent
import analytics.NotificationCardBlankEvent
import analytics.NotificationCardImpEvent
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.compose.buttons.DismissReason
import notification.NotificationRequestUI
import app.history.Preferences
import app.sheet.BottomSheetCoordinator
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class NotificationRequestController(
    private val context: Context,
    private val coordinatedBottomSheetUI: BottomSheetCoordinator,
    private val analytics: Analytics,
) : DefaultLifecycleObserver {

    private fun shouldShowPrompt(): Boolean {
        return !areNotificationsEnabled() && !isPromptLimitReached() && Preferences.App.Settings.Booleans.NotificationRequestEnabled.getValue()
    }

    private fun areNotificationsEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled()
    private fun getLastPromptTime() = Preferences.App.Settings.Longs.NotificationLastPromptTime.getValue()
    private fun getPromptCount() = Preferences.App.Settings.Ints.NotificationPromptCount.getValue()
    private fun isFirstPrompt() = getPromptCount() == 0

    // The prompt is shown at most twice
    private fun isPromptLimitReached(): Boolean =
        getPromptCount() >= 2

    /**
     * The first prompt is due regardless of the stored time; after that, strictly more than seven
     * days must pass, so a prompt at day 0 allows another only after day 7.
     */
    private fun isPromptDue() =
        isFirstPrompt() || System.currentTimeMillis() - getLastPromptTime() > PROMPT_INTERVAL_MILLIS

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // Time and count are written right after show is called, not on dismissal, so a sheet that
        // is swiped away still counts toward the two-prompt limit.
        if (isPromptDue() && shouldShowPrompt()) {
            // The dismiss callback logs only gesture and back-press dismissals; any other reason
            // is ignored.
            coordinatedBottomSheetUI.show(NotificationRequestUI.create()) { direction ->
                when (direction) {
                    DismissReason.GESTURE -> analytics.logEvent(NotificationCardBlankEvent.INSTANCE)
                    DismissReason.BACK_PRESS -> analytics.logEvent(NotificationCardBackEvent.INSTANCE)
                    else -> {}
                }
            }

            Preferences.App.Settings.Longs.NotificationLastPromptTime.setValue(System.currentTimeMillis())
            // The count is read again before writing; after the second increment,
            // isPromptLimitReached blocks all further prompts.
            Preferences.App.Settings.Ints.NotificationPromptCount.setValue(getPromptCount() + 1)

            analytics.logEvent(NotificationCardImpEvent.INSTANCE)
        }
    }

    companion object {
        /**
         * Seven days in milliseconds: 7 × 86,400,000 = 604,800,000.
         */
        private val PROMPT_INTERVAL_MILLIS = 7.toDuration(DurationUnit.DAYS).inWholeMilliseconds
    }
}
