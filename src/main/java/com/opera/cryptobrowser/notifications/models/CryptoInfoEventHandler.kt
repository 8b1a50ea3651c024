/*
 * Logs a push-received analytics event for each incoming crypto info event, then stores the event
 * through the repository unless a stored entry already matches its rule id.
 */
package com.opera.cryptobrowser.notifications.models

import analytics.Analytics
import analytics.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CryptoInfoEventHandler(
    private val repository: NotificationRepository,
    private val mainScope: CoroutineScope,
    private val analytics: Analytics
) {

    suspend fun handleCryptoInfoNewsEvent(cryptoInfoEvent: CryptoInfoEvent) {
        // Work runs in mainScope, so this returns once the job is launched, before logging or
        // storing finish.
        mainScope.launch {
            val newsType = cryptoInfoEvent.info.type
            analytics.logEvent(AnalyticsEvent.PushEvent.Received(newsType.name))
            val newsId = cryptoInfoEvent.ruleId
            // Only store the event if it is not known yet
            if (repository.getByUrl(newsId) == null) {
                repository.insertCryptoInfo(
                    cryptoInfoEvent,
                    newsType,
                    cryptoInfoEvent.clickUrl
                )
            }
        }
    }
}
