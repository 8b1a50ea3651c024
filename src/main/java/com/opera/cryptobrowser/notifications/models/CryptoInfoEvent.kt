/*
 * Holds the six string fields of a crypto info push and derives one Info view from them when the
 * event is constructed. The extra string is parsed once into a JSONObject and read by NewsInfo.
 * Depending on the topic category, that NewsInfo is kept as is or wrapped by a class that reuses
 * its JSON, title and pushTitle but decides its own type. create and fromMap build the event from
 * the string map of a push message.
 */
package com.opera.cryptobrowser.notifications.models

import org.json.JSONException
import org.json.JSONObject
import app.wallet2.Logger

/**
 * Payload of a crypto info push. [info] is parsed from the [extra] JSON
 * and wrapped according to the [topic].
 */
data class CryptoInfoEvent(
    val abLi: String,
    val ruleId: String,
    val uri: String,
    val clickUrl: String,
    val extra: String,
    val topic: String
) {

    /**
     * Common shape of every view: each subclass keeps the parsed extra JSON and exposes a type, a
     * title and a push title.
     */
    abstract class Info(val extraJson: JSONObject) {
        abstract val type: NotificationType
        abstract val title: String
        abstract val pushTitle: String
    }

    /**
     * Reads its fields straight from the JSON with opt getters, so missing keys give default
     * values instead of throwing.
     */
    class NewsInfo(extraJson: JSONObject) : Info(extraJson) {
        private val timeout: Int = extraJson.optInt("timeout")
        private val flags: Int = extraJson.optInt("flags")
        override val type: NotificationType
            get() = NotificationType.News

        override val pushTitle: String = extraJson.optString("push_title")
        override val title: String = extraJson.optString("title")

        private val id: String = extraJson.optString("id")
    }

    /**
     * Wraps another Info and reuses its JSON, taking the type from the JSON's "type" key while
     * delegating both titles.
     */
    class TypedInfo(private val extraInfo: Info) : Info(extraInfo.extraJson) {
        private val typeName = extraInfo.extraJson.optString("type")
        override val type: NotificationType
            get() = when (CryptoInfoEventType.fromValue(typeName)) {
                CryptoInfoEventType.TOP_STORIES -> NotificationType.TopStories
                CryptoInfoEventType.NONE -> NotificationType.News
                CryptoInfoEventType.HACK_EVENT -> NotificationType.HackEvent
            }

        override val title: String
            get() = extraInfo.title

        override val pushTitle: String
            get() = extraInfo.pushTitle
    }

    /**
     * Price alert view whose type depends on the direction of the price move stored in the JSON.
     */
    class PriceAlertInfo(private val extraInfo: Info) : Info(extraInfo.extraJson) {
        private val oldValue = extraInfo.extraJson.optDouble("old_value")
        private val newValue = extraInfo.extraJson.optDouble("new_value")
        private val symbol = extraInfo.extraJson.optString("symbol")

        override val type: NotificationType
            get() = when {
                // Only a strict rise counts as an increase: old 100 and new 120 gives
                // PriceIncreaseAlert, while 100 and 100 gives PriceDecreaseAlert. optDouble yields
                // NaN for a missing key, and NaN comparisons are false, so that case also lands on
                // decrease.
                newValue > oldValue -> NotificationType.PriceIncreaseAlert
                else -> NotificationType.PriceDecreaseAlert
            }

        override val title: String
            get() = extraInfo.title

        override val pushTitle: String
            get() = extraInfo.pushTitle
    }

    /**
     * Airdrop view with a fixed type; titles come from the wrapped Info.
     */
    class AirdropInfo(private val extraInfo: Info) : Info(extraInfo.extraJson) {

        override val type: NotificationType
            get() = NotificationType.Airdrop

        override val title: String
            get() = extraInfo.title

        override val pushTitle: String
            get() = extraInfo.pushTitle
    }

    /**
     * Built once during construction, so every read of info returns the same object.
     */
    val info: Info = run {
        var result: Info
        result = NewsInfo(
            try {
                JSONObject(extra)
            } catch (exception: JSONException) {
                if (Logger.isEnabled()) {
                    Logger.log(exception)
                }
                JSONObject()
            }
        )
        return@run when (NotificationCategory.fromValue(topic)) {
            // NONE keeps the plain NewsInfo; every other category wraps it.
            NotificationCategory.NONE -> result
            NotificationCategory.PRICE_ALERT -> PriceAlertInfo(result)
            NotificationCategory.AIRDROP -> AirdropInfo(result)
            NotificationCategory.NEWS -> TypedInfo(result)
        }
    }

    companion object {
        // Reads the event from the data of a push message; throws NoSuchElementException when a field is missing.
        fun fromMap(data: Map<String, String>): CryptoInfoEvent = create(data)

        fun create(data: Map<String, String>): CryptoInfoEvent {
            // Each key is read with getValue, so the event is built only when all six keys are
            // present.
            return CryptoInfoEvent(
                data.getValue("ab_li"),
                data.getValue("rule_id"),
                data.getValue("uri"),
                data.getValue("click_url"),
                data.getValue("extra"),
                data.getValue("topic")
            )
        }
    }
}
