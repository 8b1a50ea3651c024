package com.opera.cryptobrowser.notifications.models

enum class NotificationCategory(val value: String) {
    NONE(""), PRICE_ALERT("price_alert"), NEWS("news"), AIRDROP("airdrop");

    companion object {
        /**
         * Null or unrecognised values fall back to NONE instead of failing.
         */
        fun fromValue(value: String?) =
                values().firstOrNull { it.value == value } ?: NONE

        // The category of a push message, from its "topic" field.
        fun fromTopic(topic: String?) = fromValue(topic)
    }
}
