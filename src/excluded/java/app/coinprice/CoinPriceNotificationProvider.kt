package app.coinprice

import com.opera.cryptobrowser.notificationbar.coinPrice.CoinInfo
import com.opera.cryptobrowser.notificationbar.coinPrice.CoinPriceNotificationBarService
import kotlinx.coroutines.CoroutineScope

class CoinPriceNotificationProvider {
    inner class CoinListUpdater : (List<CoinInfo>) -> Unit {
        override fun invoke(coins: List<CoinInfo>) {
            onCoinListLoaded(coins)
        }

        fun onCoinListLoaded(coins: List<CoinInfo>) {
            setCoins(coins)
            showNotificationFor(coins, 0, RefreshReason.NEW)
        }
    }

    // Run on destroy: optionally switches the preference off, then stops the notification.
    inner class OnDestroyCoroutine(
        private val updateConfiguration: Boolean
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (updateConfiguration) {
                notificationbarPreferences.updatePriceTrackerNotificationPreference(false)
            }
            sendServiceAction(CoinPriceNotificationBarService.ServiceAction.STOP_NOTIFICATION.action)
            setLoadState(LoadState.NONE)
        }
    }
}
