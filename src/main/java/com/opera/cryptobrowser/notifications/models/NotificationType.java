/*
 * Kinds of notification; NotificationEnabledChecker maps each one to the setting that allows it.
 */
package com.opera.cryptobrowser.notifications.models;

public enum NotificationType {
    PriceIncreaseAlert,
    PriceDecreaseAlert,
    TransactionReceive,
    TransactionSend,
    TransactionSwap,
    News,
    TopStories,
    HackEvent,
    Airdrop
}
