/*
 * Turns coin price notification broadcasts into calls on the injected
 * CoinPriceNotificationProvider, chosen by action string. A new-notification broadcast passes
 * along an optional nested intent, and a close passes whether the user closed the bar by hand.
 * Refresh and previous/next pass a starting index, which defaults to 0. Manual closes, refreshes
 * and visits are also logged to analytics as sticky bar events.
 */
package com.opera.cryptobrowser.notificationbar.coinPrice

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import analytics.Analytics
import analytics.AnalyticsEvent
import app.coinprice.CoinPriceNotificationProvider
import coinprice.InjectedBroadcastReceiver
import javax.inject.Inject

class CoinPriceNotificationReceiver : InjectedBroadcastReceiver() {
    companion object {}

    @Inject
    lateinit var notificationProvider: CoinPriceNotificationProvider
    @Inject
    lateinit var analytics: Analytics

    enum class ReceiverAction(val action: String) {
        NEW_NOTIFICATION("com.opera.cryptobrowser.coinPrice.ACTION_NEW_NOTIFICATION"),
        REFRESH_NOTIFICATION("com.opera.cryptobrowser.coinPrice.ACTION_REFRESH_NOTIFICATION"),
        VISIT_PREV_NEXT("com.opera.cryptobrowser.coinPrice.ACTION_VISIT_PREV_NEXT"),
        CLOSE_NOTIFICATION("com.opera.cryptobrowser.coinPrice.ACTION_CLOSE_NOTIFICATION")
    }

    private fun getOpenNewTabIntent(intent: Intent): Intent? {
        return when (Build.VERSION.SDK_INT >= 33) {
            true -> intent.getParcelableExtra(
                "extra_open_new_tab_intent",
                Intent::class.java
            )
            else -> intent.getParcelableExtra<Intent>("extra_open_new_tab_intent")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Null or empty actions are ignored; unknown actions fall through the when with no effect.
        if (TextUtils.isEmpty(intent.action))
            return

        when (intent.action) {
            ReceiverAction.NEW_NOTIFICATION.action -> {
                // Shadows the broadcast intent; the extra may be absent, so start can receive
                // null.
                val intent = getOpenNewTabIntent(intent)
                notificationProvider.start(intent)
            }

            ReceiverAction.CLOSE_NOTIFICATION.action -> {
                // A missing extra counts as an automatic close, which logs no analytics event.
                val closedManually = intent.getBooleanExtra("extra_close_manually", false)
                notificationProvider.close(closedManually)

                if (closedManually) {
                    analytics.logEvent(AnalyticsEvent.StickyBarEvent.Close("price"))
                }
            }

            ReceiverAction.REFRESH_NOTIFICATION.action -> {
                // Without the extra, the provider is asked to show from index 0.
                val showFromIndex = intent.getIntExtra("extra_show_from_index", 0)
                notificationProvider.refresh(showFromIndex)
                analytics.logEvent(AnalyticsEvent.StickyBarEvent.Engagement("price"))
            }

            ReceiverAction.VISIT_PREV_NEXT.action -> {
                // Same default index 0 as refresh.
                val showFromIndex = intent.getIntExtra("extra_show_from_index", 0)
                notificationProvider.onVisit(showFromIndex)
                analytics.logEvent(AnalyticsEvent.StickyBarEvent.Engagement("price"))
            }
        }
    }
}
