/*
 * Maps the string value carried by a crypto info event to its enum type.
 */
package com.opera.cryptobrowser.notifications.models

enum class CryptoInfoEventType(val value: String) {
    NONE(""),
    HACK_EVENT("hack_event"),
    TOP_STORIES("top_story");

    companion object {
        /**
         * An unknown or null value falls back to NONE; for example "airdrop" yields NONE.
         */
        fun fromValue(value: String?): CryptoInfoEventType {
            for (ev in values()) {
                if (ev.value == value) return ev
            }
            return NONE
        }
    }
}
