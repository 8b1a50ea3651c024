/*
 * Decides whether a notification type may be shown by reading the preference that governs it;
 * several types share one preference.
 */
package com.opera.cryptobrowser.notifications.models;

import kotlin.NoWhenBranchMatchedException;

import app.history.Preferences.PreferenceItem;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationEnabledChecker {
    public static final boolean isNotificationEnabled(NotificationType notificationType) {
        Intrinsics.checkNotNullParameter(notificationType, "notificationType");
        switch (notificationType) {
            // Both price alert directions follow the single price alerts setting, and all three
            // transaction kinds follow transaction updates.
            case PriceIncreaseAlert:
            case PriceDecreaseAlert:
                return PreferenceItem.StringEnumPreferenceItem.PriceAlerts.INSTANCE.readValue();
            case TransactionReceive:
            case TransactionSend:
            case TransactionSwap:
                return PreferenceItem.StringEnumPreferenceItem.TransactionUpdates.INSTANCE.readValue();
            // News has no setting of its own and is always allowed.
            case News:
                return true;
            case TopStories:
                return PreferenceItem.StringEnumPreferenceItem.TopStories.INSTANCE.readValue();
            case HackEvent:
                return PreferenceItem.StringEnumPreferenceItem.HackEvent.INSTANCE.readValue();
            case Airdrop:
                return PreferenceItem.StringEnumPreferenceItem.Airdrop.INSTANCE.readValue();
            // Every current constant has a case, so this is reached only for a constant not listed
            // above.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
