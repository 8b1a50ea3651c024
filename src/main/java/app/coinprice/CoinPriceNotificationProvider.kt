/*
 * Keeps an ongoing notification that shows three coins at a time from a cached price list, and
 * rebuilds it whenever the list, the page or the load state changes. start checks a feature flag
 * and a preference, then shows the cached list or fetches one through CoinInfoFetcher. refresh
 * fetches the list again, and onVisit pages through the cache. Every finished Notification goes to
 * CoinPriceNotificationBarService through sendToService instead of being posted directly. Below
 * Android 12, or when isMiui is set, a single custom view with row logos is used; otherwise a
 * compact view and a full view sit under the decorated style. The fields coins, loadState,
 * lastUpdateText and refreshFromIndex carry state between these calls, and the button
 * PendingIntents send page indexes to CoinPriceNotificationReceiver.
 */
package app.coinprice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.browser.SystemPropertyReader
import app.dispatchers.AppDispatchers
import app.remoteconfig.FeatureFlagsConfig
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.notificationbar.coinPrice.CoinInfo
import com.opera.cryptobrowser.notificationbar.coinPrice.CoinPriceNotificationBarService
import com.opera.cryptobrowser.notificationbar.coinPrice.CoinPriceNotificationReceiver
import com.opera.cryptobrowser.notificationbar.coinPrice.CoinPriceNotificationReceiver.ReceiverAction
import com.bumptech.glide.Glide as GlideWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import preferences.NotificationBarPreferences
import com.bumptech.glide.request.RequestOptions.circleCropTransform as k_2
import theme.AppTheme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class CoinPriceNotificationProvider(
        internal val context: Context,
        internal val featureFlagsProvider: FeatureFlagsConfig,
        internal val notificationbarPreferences: NotificationBarPreferences,
        internal val coinInfoFetcher: CoinInfoFetcher,
        private val mainScope: CoroutineScope,
        private val dispatchers: AppDispatchers,
        private val themeModel: AppTheme
) {
    companion object {
        private const val CHANNEL_ID = "PRICE_TRACKER"
        /**
         * A page covers indices fromIndex until min(fromIndex + 3, coins.size). The prev button
         * targets fromIndex - 3 and the next button targets that end index.
         */
        private const val ITEMS_PER_PAGE = 3
        /**
         * Bottom margins in dp between rows; the last row of a page gets 0.
         */
        private const val ITEM_MARGIN_DP = 6
        private const val COMPACT_ITEM_MARGIN_DP = 3
        /**
         * Logo edge in dp, converted with dpToPx before the Glide request. For example, 12 dp at
         * density 1.5 gives an 18 px square.
         */
        private const val LOGO_SIZE_DP = 12

        private const val TAG = "CoinPriceNotificationProvider"
    }

    /**
     * Chooses the timestamp handling. NEW and REFRESH stamp the current time. VISIT reuses
     * lastUpdateText in the full layout and leaves the timestamp unset in the single-view layout.
     */
    enum class RefreshReason {
        NEW,
        REFRESH,
        VISIT,
    }

    /**
     * Set by refresh and reset to NONE by OnDestroyCoroutine. REFRESHING blocks overlapping
     * refreshes and switches the refresh icon. REFRESHING and FAILED replace the timestamp with
     * status text.
     */
    enum class LoadState {
        NONE,
        REFRESHING,
        SUCCESS,
        FAILED
    }

    /**
     * Replaced by a successful refresh and by CoinListUpdater (even with an empty list). It is
     * read by onVisit, refreshNotification and buildRefreshView. onDestroy keeps it, so a later
     * start shows it without fetching.
     */
    internal var coins: List<CoinInfo> = listOf()
    /**
     * The time text last written by updateTimestamp. VISIT in the full layout reuses it, so paging
     * does not change the shown update time.
     */
    private var lastUpdateText: String = ""
    internal var loadState: LoadState = LoadState.NONE
    /**
     * Page start stored by refreshNotification below Android 12, because buildRefreshView takes no
     * index.
     */
    private var refreshFromIndex: Int = 0

    /**
     * Only createChannel uses this service.
     */
    val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Read once at construction. When true, the single-view layout is used on every Android
     * version.
     */
    private val isMiui: Boolean = SystemPropertyReader.hasSystemProperty("ro.miui.ui.version.code")
    /**
     * Set by start. When it is null, rows get no click action. Each row's PendingIntent puts a url
     * extra on this same Intent object.
     */
    internal var clickIntent: Intent? = null

    /**
     * The getters without a suffix follow isDarkMode and serve the single-view layout, which is
     * colored from currentPalette. The "2" and "Alt" variants follow isSystemDark and serve the
     * compact and full layouts, which use systemPalette.
     */
    private val nextButtonIcon: Int
        get() = if (themeModel.isDarkMode()) {
            R.drawable.ic_sticky_price_next_icon_dark
        } else {
            R.drawable.ic_sticky_price_next_icon_light
        }

    private val nextButtonIcon2: Int
        get() = if (themeModel.isSystemDark()) {
            R.drawable.ic_sticky_price_next_icon_dark
        } else {
            R.drawable.ic_sticky_price_next_icon_light
        }

    // 构建币价信息详情 intent，跳转 h5
    private fun buildPriceDetailPendingIntent(intent: Intent, id: Int): PendingIntent {
        // The detail page URL is built from the coin id with %d.
        intent.putExtra("url", String.format("https://m.coinprices.example/currencies/%d?utm_source=crypto-browser-android&utm_medium=sticky-bar-price", id))
        // The coin id is used as the request code. PendingIntent matching ignores extras, so with
        // one shared code FLAG_UPDATE_CURRENT would make every row open the URL of the last row
        // built.
        return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    // 构建币价信息操作 intent
    private fun buildActionPendingIntent(action: ReceiverAction, requestCode: Int = 1, fromIndex: Int = 0): PendingIntent {
        // The target page start rides under extra_show_from_index for the refresh and page
        // actions. Close carries extra_close_manually = true, and any other action carries no
        // extra.
        val intent = Intent(context, CoinPriceNotificationReceiver::class.java).setAction(action.action)
        when (action) {
            ReceiverAction.REFRESH_NOTIFICATION,
            ReceiverAction.VISIT_PREV_NEXT -> intent.putExtra("extra_show_from_index", fromIndex)
            ReceiverAction.CLOSE_NOTIFICATION -> intent.putExtra("extra_close_manually", true)
            else -> {
            }
        }

        // A broadcast PendingIntent is identified by its action and request code. Prev and next
        // share VISIT_PREV_NEXT, so callers pass codes 1 and 2; with one code, building next would
        // overwrite prev's index through FLAG_UPDATE_CURRENT.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Below Android 12 this draws the dedicated refresh view. From 12 on, it rebuilds the normal
     * notification from the cached coins with REFRESH, and the full layout then shows the loading
     * or failure text through updateTimestamp. With no cached coins on 12+, showNotification
     * returns and nothing changes.
     */
    internal fun refreshNotification(fromIndex: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            refreshFromIndex = fromIndex
            showRefreshView()
        } else {
            showNotification(coins, fromIndex, RefreshReason.REFRESH)
        }
    }

    private fun showRefreshView() {
        when (loadState) {
            // Only the loading and failure states get this view. A successful refresh is drawn by
            // showNotification itself, so NONE and SUCCESS do nothing here.
            LoadState.REFRESHING, LoadState.FAILED -> {
                val notification = builder2().setCustomContentView(buildRefreshView()).build()
                sendToService(CoinPriceNotificationBarService.ServiceAction.START_NOTIFICATION.action, notification)
            }
            LoadState.NONE, LoadState.SUCCESS -> {
            }
        }
    }

    // 创建通知构建器
    private fun builder2(): NotificationCompat.Builder =
        NotificationCompat.Builder(context, CHANNEL_ID).apply {
            // These settings are shared by every notification built here. Ongoing with no
            // auto-cancel means it cannot be swiped or tapped away, and only-alert-once stops each
            // rebuild from alerting again.
            setSmallIcon(R.drawable.ic_crypto_price)
            setOnlyAlertOnce(true)
            setAutoCancel(false)
            // Priority only matters before Android 8; from then on the channel's IMPORTANCE_LOW
            // applies.
            setPriority(Notification.PRIORITY_HIGH)
            // VISIBILITY_SECRET hides the notification on the lock screen.
            setVisibility(Notification.VISIBILITY_SECRET)
            setOngoing(true)
        }

    /**
     * Row for the single-view layout, and the only row builder that loads a logo. The trend icon
     * and the percent color follow priceIncreased(), not the sign of the number.
     */
    private fun buildCoinRow(coin: CoinInfo): RemoteViews {
        val row = RemoteViews(context.packageName, R.layout.sticky_price_row)
        row.setBackgroundRes(R.id.row, trendIconBase)
        row.setTextViewText(R.id.symbol, coin.symbol)
        row.setTextColor(R.id.symbol, themeModel.currentPalette().colors().textPrimary())
        // For example, a price of 1234.5 shows as "$1234.50" and a change of -1.5 as "-1.50%". The
        // default locale can swap the decimal separator.
        row.setTextViewText(R.id.price, String.format(Locale.getDefault(), "$%.2f", coin.price()))
        row.setTextColor(R.id.price, themeModel.currentPalette().colors().textPrimary())
        row.setImageViewResource(R.id.trend_icon, trendIcon(coin.priceIncreased()))
        row.setTextViewText(R.id.percent, String.format(Locale.getDefault(), "%.2f%%", coin.changePercent()))
        row.setTextColor(R.id.percent, if (coin.priceIncreased()) themeModel.currentPalette().colors().positive() else themeModel.currentPalette().colors().negative())
        // This blocks the current thread for up to 5 seconds per logo, see loadLogo.
        loadLogo(row, coin.logo, context.dpToPx(LOGO_SIZE_DP))
        clickIntent?.let {
            row.setOnClickPendingIntent(R.id.row, buildPriceDetailPendingIntent(it, coin.id))
        }
        return row
    }

    /**
     * Same row as buildCoinRow, but colored from systemPalette and without a logo. The full layout
     * uses it.
     */
    private fun buildCoinRowAlt(coin: CoinInfo): RemoteViews {
        val row = RemoteViews(context.packageName, R.layout.sticky_price_row)
        row.setBackgroundRes(R.id.row, trendIconBaseAlt)
        row.setTextViewText(R.id.symbol, coin.symbol)
        row.setTextColor(R.id.symbol, themeModel.systemPalette().colors().textPrimary())
        row.setTextViewText(R.id.price, String.format(Locale.getDefault(), "$%.2f", coin.price()))
        row.setTextColor(R.id.price, themeModel.systemPalette().colors().textPrimary())
        row.setImageViewResource(R.id.trend_icon, trendIcon(coin.priceIncreased()))
        row.setTextViewText(R.id.percent, String.format(Locale.getDefault(), "%.2f%%", coin.changePercent()))
        row.setTextColor(R.id.percent, if (coin.priceIncreased()) themeModel.systemPalette().colors().positive() else themeModel.systemPalette().colors().negative())
        clickIntent?.let {
            row.setOnClickPendingIntent(R.id.row, buildPriceDetailPendingIntent(it, coin.id))
        }
        return row
    }

    /**
     * Short row with symbol, trend icon and percent only, and no price.
     */
    private fun buildCompactRow(coin: CoinInfo): RemoteViews {
        val row = RemoteViews(context.packageName, R.layout.compact_sticky_price_row)
        row.setBackgroundRes(R.id.compact_row, trendIconBaseAlt)
        row.setTextViewText(R.id.symbol, coin.symbol)
        row.setTextColor(R.id.symbol, themeModel.systemPalette().colors().textPrimary())
        row.setImageViewResource(R.id.trend_icon, trendIcon(coin.priceIncreased()))
        row.setTextViewText(R.id.percent, String.format(Locale.getDefault(), "%.2f%%", coin.changePercent()))
        row.setTextColor(R.id.percent, if (coin.priceIncreased()) themeModel.systemPalette().colors().positive() else themeModel.systemPalette().colors().negative())
        clickIntent?.let {
            row.setOnClickPendingIntent(R.id.compact_row, buildPriceDetailPendingIntent(it, coin.id))
        }
        return row
    }

    // 构建紧凑布局视图
    private fun buildCompactLayout(coins: List<CoinInfo>, fromIndex: Int, toIndex: Int): RemoteViews {
        // The caller must pass 0 <= fromIndex < toIndex <= coins.size, or subList throws;
        // showNotification checks this before calling.
        val layout = RemoteViews(context.packageName, R.layout.sticky_price_details)
        layout.removeAllViews(R.id.list)
        val coinGroups = coins.subList(fromIndex, toIndex)

        coinGroups.forEach { coin ->
            val row = buildCompactRow(coin)
            // The last coin of the page gets no bottom margin, so the list ends flush.
            val bottomPadding = if (coin == coinGroups.last()) 0f else COMPACT_ITEM_MARGIN_DP.toFloat()
            row.setViewLayoutMargin(R.id.row, 4, bottomPadding, TypedValue.COMPLEX_UNIT_DIP)
            layout.addView(R.id.list, row)
        }
        return layout
    }

    // 构建旧版通知布局视图（Android 12 以下或 MIUI）
    private fun buildExpandedLayout(coins: List<CoinInfo>, fromIndex: Int, toIndex: Int, reason: RefreshReason): RemoteViews {
        // Single view used below Android 12 or when isMiui is set. Its colors and icons follow
        // currentPalette and isDarkMode.
        val collapsed = RemoteViews(context.packageName, R.layout.sticky_price_collapsed)
        collapsed.tintBackground(R.id.background, themeModel.currentPalette().colors().background())

        // VISIT leaves the timestamp as the layout defines it. Unlike updateTimestamp, this branch
        // does not store lastUpdateText.
        if (reason == RefreshReason.NEW || reason == RefreshReason.REFRESH) {
            val currentTime = SimpleDateFormat("HH:mm a, MMM dd", Locale.getDefault()).format(Date())
            collapsed.setTextViewText(R.id.timestamp, context.getString(R.string.crypto_prices_updated, currentTime))
            collapsed.setTextColor(R.id.timestamp, themeModel.currentPalette().colors().textSecondary())
        }
        collapsed.setTextColor(R.id.title, themeModel.currentPalette().colors().textSecondary())
        collapsed.setImageViewResource(R.id.refresh_button, refreshIcon)
        collapsed.setBackgroundRes(R.id.refresh_button, upIconBase)
        collapsed.setImageViewResource(R.id.prev_button, prevButtonIcon)
        // Worked case with 5 coins and fromIndex 3: toIndex is 5, so rows 3 and 4 show and prev
        // keeps its background. Next turns transparent because 5 >= size.
        collapsed.setBackgroundRes(R.id.prev_button, if (fromIndex <= 0) android.R.color.transparent else upIconBase)
        collapsed.setImageViewResource(R.id.next_button, nextButtonIcon)
        collapsed.setBackgroundRes(R.id.next_button, if (toIndex >= coins.size) android.R.color.transparent else upIconBase)
        collapsed.setImageViewResource(R.id.close_icon, closeIcon)
        collapsed.setImageViewResource(R.id.close_button, downIconBase)
        collapsed.setBackgroundRes(R.id.close_button, upIconBase)
        collapsed.setOnClickPendingIntent(R.id.refresh_button, buildActionPendingIntent(ReceiverAction.REFRESH_NOTIFICATION, 1, fromIndex))
        // The prev and next targets are not clamped. From fromIndex 0, prev sends -3, and from the
        // last page next sends coins.size; showNotification rejects both, so those taps change
        // nothing.
        collapsed.setOnClickPendingIntent(R.id.prev_button, buildActionPendingIntent(ReceiverAction.VISIT_PREV_NEXT, 1, fromIndex - ITEMS_PER_PAGE))
        collapsed.setOnClickPendingIntent(R.id.next_button, buildActionPendingIntent(ReceiverAction.VISIT_PREV_NEXT, 2, toIndex))
        collapsed.setOnClickPendingIntent(R.id.close_button, buildActionPendingIntent(ReceiverAction.CLOSE_NOTIFICATION, 1, 0))

        collapsed.removeAllViews(R.id.list)
        // Old rows are removed first, so rebuilding does not pile up rows. Each added row may
        // block on its logo load.
        coins.subList(fromIndex, toIndex).forEach { collapsed.addView(R.id.list, buildCoinRow(it)) }
        return collapsed
    }

    // 构建完整布局视图
    private fun buildFullLayout(coins: List<CoinInfo>, fromIndex: Int, toIndex: Int, reason: RefreshReason): RemoteViews {
        // Expanded view under the decorated style on Android 12 and later. It shows price rows
        // without logos and sets the status text through updateTimestamp.
        val expanded = RemoteViews(context.packageName, R.layout.sticky_price_expanded)
        expanded.removeAllViews(R.id.list)
        val coinGroups = coins.subList(fromIndex, toIndex)

        coinGroups.forEach { coin ->
            val row = buildCoinRowAlt(coin)
            val bottomPadding = if (coin == coinGroups.last()) 0f else ITEM_MARGIN_DP.toFloat()
            row.setViewLayoutMargin(R.id.row, 4, bottomPadding, TypedValue.COMPLEX_UNIT_DIP)
            expanded.addView(R.id.list, row)
        }

        updateTimestamp(expanded, reason)

        expanded.setImageViewResource(R.id.prev_button, prevButtonIcon2)
        // The first page's prev and the last page's next get prevDisabledIconAlt as background;
        // otherwise prevDisabledIcon is used.
        expanded.setBackgroundRes(R.id.prev_button, if (fromIndex <= 0) prevDisabledIconAlt else prevDisabledIcon)
        expanded.setImageViewResource(R.id.close_icon, closeIconAlt)
        expanded.tintBackground(R.id.close_icon, themeModel.systemPalette().colors().accent())
        expanded.setImageViewResource(R.id.next_button, nextButtonIcon2)
        expanded.setBackgroundRes(R.id.next_button, if (toIndex >= coins.size) prevDisabledIconAlt else prevDisabledIcon)
        expanded.setImageViewResource(R.id.refresh_button, refreshIconAlt)
        expanded.setBackgroundRes(R.id.refresh_button, upIconBaseAlt)
        expanded.setImageViewResource(R.id.close_button, downIconBaseAlt)
        expanded.setBackgroundRes(R.id.close_button, upIconBaseAlt)
        expanded.setOnClickPendingIntent(R.id.refresh_button, buildActionPendingIntent(ReceiverAction.REFRESH_NOTIFICATION, 1, fromIndex))
        expanded.setOnClickPendingIntent(R.id.prev_button, buildActionPendingIntent(ReceiverAction.VISIT_PREV_NEXT, 1, fromIndex - ITEMS_PER_PAGE))
        expanded.setOnClickPendingIntent(R.id.next_button, buildActionPendingIntent(ReceiverAction.VISIT_PREV_NEXT, 2, toIndex))
        expanded.setOnClickPendingIntent(R.id.close_button, buildActionPendingIntent(ReceiverAction.CLOSE_NOTIFICATION, 1, 0))
        return expanded
    }

    // 构建刷新状态视图
    private fun buildRefreshView(): RemoteViews {
        // With no cached coins, toIndex is min(refreshFromIndex + 3, 0) = 0. The range check then
        // fails and a bare layout is used, with only refresh and close wired.
        val toIndex = (refreshFromIndex + ITEMS_PER_PAGE).coerceAtMost(coins.size)
        // A valid page is drawn with VISIT so no time is stamped. The status text below then
        // overwrites the timestamp.
        val view = if (refreshFromIndex >= 0 && refreshFromIndex < toIndex) {
            buildExpandedLayout(coins, refreshFromIndex, toIndex, RefreshReason.VISIT)
        } else {
            RemoteViews(context.packageName, R.layout.sticky_price_collapsed)
        }
        view.setImageViewResource(R.id.refresh_button, refreshIcon)
        view.setOnClickPendingIntent(R.id.refresh_button, buildActionPendingIntent(ReceiverAction.REFRESH_NOTIFICATION, 1, refreshFromIndex))
        view.setOnClickPendingIntent(R.id.close_button, buildActionPendingIntent(ReceiverAction.CLOSE_NOTIFICATION, 1, 0))
        // The refresh icon above already reflects loadState, because refreshIcon reads it each
        // time it is built.
        when (loadState) {
            LoadState.REFRESHING -> {
                view.setTextViewText(R.id.timestamp, context.getString(R.string.crypto_prices_updating))
                view.setTextColor(R.id.timestamp, themeModel.currentPalette().colors().textSecondary())
            }
            LoadState.FAILED -> {
                view.setTextViewText(R.id.timestamp, context.getString(R.string.crypto_prices_update_failed))
                view.setTextColor(R.id.timestamp, themeModel.currentPalette().colors().negative())
            }
            LoadState.NONE, LoadState.SUCCESS -> {
            }
        }
        return view
    }

    /**
     * Trace: NEW always stamps the current time and stores it. Otherwise REFRESHING and FAILED
     * show status text. With NONE or SUCCESS, REFRESH stamps and stores a new time, while VISIT
     * shows the stored lastUpdateText again.
     */
    private fun updateTimestamp(view: RemoteViews, reason: RefreshReason) {
        when {
            reason == RefreshReason.NEW -> {
                val currentTime = SimpleDateFormat("HH:mm a, MMM dd", Locale.getDefault()).format(Date())
                lastUpdateText = currentTime
                view.setTextViewText(R.id.timestamp, context.getString(R.string.crypto_prices_updated, currentTime))
                view.setTextColor(R.id.timestamp, themeModel.systemPalette().colors().textSecondary())
                return
            }
            else -> {
                when (loadState) {
                    LoadState.REFRESHING -> {
                        view.setTextViewText(R.id.timestamp, context.getString(R.string.crypto_prices_updating))
                        view.setTextColor(R.id.timestamp, themeModel.systemPalette().colors().textSecondary())
                        return
                    }
                    LoadState.FAILED -> {
                        view.setTextViewText(R.id.timestamp, context.getString(R.string.crypto_prices_update_failed))
                        view.setTextColor(R.id.timestamp, themeModel.systemPalette().colors().negative())
                        return
                    }
                    LoadState.NONE, LoadState.SUCCESS -> {
                        // During a refresh, the REFRESHING call shows "updating". Only the later
                        // SUCCESS call reaches this branch and stamps the new time.
                        val updateTime = if (reason == RefreshReason.REFRESH) {
                            SimpleDateFormat("HH:mm a, MMM dd", Locale.getDefault()).format(Date())
                        } else {
                            lastUpdateText
                        }
                        lastUpdateText = updateTime
                        view.setTextViewText(R.id.timestamp, context.getString(R.string.crypto_prices_updated, updateTime))
                        view.setTextColor(R.id.timestamp, themeModel.systemPalette().colors().textSecondary())
                        return
                    }
                }
            }
        }
    }

    // 加载并显示币价信息通知
    internal fun showNotification(coins: List<CoinInfo>, fromIndex: Int, reason: RefreshReason) {
        // Out-of-range pages are dropped silently. For example, with 50 coins fromIndex 48 shows
        // two rows (48 and 49), while 50 or -3 returns without any change.
        if (coins.isEmpty() || fromIndex < 0 || fromIndex >= coins.size) return
        val toIndex = (fromIndex + ITEMS_PER_PAGE).coerceAtMost(coins.size)
        if (fromIndex >= toIndex) return

        val notification: Notification
        // The single-view layout is used below Android 12 or with isMiui. Otherwise a compact view
        // and a full view are combined under DecoratedCustomViewStyle.
        notification = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || isMiui) {
            builder2().setCustomContentView(buildExpandedLayout(coins, fromIndex, toIndex, reason)).build()
        } else {
            builder2().setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(buildCompactLayout(coins, fromIndex, toIndex))
                    .setCustomBigContentView(buildFullLayout(coins, fromIndex, toIndex, reason))
                    .build()
        }
        // The notification is posted by the service, not here; rebuilding a page means sending
        // START again with a new object.
        sendToService(CoinPriceNotificationBarService.ServiceAction.START_NOTIFICATION.action, notification)
    }

    // 向通知栏服务发送数据
    fun sendToService(action: String, notification: Notification? = null) {
        // The Notification travels as a Parcelable extra. STOP calls pass null.
        val intent = Intent(context, CoinPriceNotificationBarService::class.java)
                .setAction(action)
                .putExtra("extra_notification_object", notification)
        // From Android 8 a foreground-service start is used. If the platform refuses the start,
        // the exception is logged and this update is lost, and nothing retries it.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "failed to start coin price service", e)
        } catch (e: IllegalStateException) {
            Log.e(TAG, "failed to start coin price service", e)
        }
    }

    // 刷新币价信息通知
    fun refresh(fromIndex: Int) {
        // A refresh already running makes this a no-op, so repeated taps do not start parallel
        // fetches.
        if (loadState == LoadState.REFRESHING) return

        loadState = LoadState.REFRESHING
        // The loading state is shown before the network call so the user sees the change at once.
        refreshNotification(fromIndex)

        // The callback runs on an OkHttp thread. An empty list is the fetcher's only failure
        // signal, and the cached coins are kept in that case.
        coinInfoFetcher.fetchCoinList { coinList ->
            if (coinList.isEmpty()) {
                loadState = LoadState.FAILED
                refreshNotification(fromIndex)
            } else {
                loadState = LoadState.SUCCESS
                coins = coinList
                // The page index that was passed in is shown again with the fresh list. If that
                // list is shorter and the index falls past its end, showNotification drops the
                // update.
                showNotification(coinList, fromIndex, RefreshReason.REFRESH)
            }
        }
    }

    // 页码跳转后更新通知栏
    fun onVisit(fromIndex: Int) {
        // Paging only works over cached data and never fetches.
        if (coins.isEmpty()) return
        // Runs on blockingDispatcher because building the single-view layout can block on logo
        // loads.
        mainScope.launch(dispatchers.blockingDispatcher) {
            showNotification(coins, fromIndex, RefreshReason.VISIT)
        }
    }

    // 通知渠道
    fun createChannel() {
        // Channels exist only from Android 8. There, notifications posted with CHANNEL_ID need
        // this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.channel_name_price_tracker),
                    NotificationManager.IMPORTANCE_LOW).apply {
                // Hidden on the lock screen and shown without a launcher badge, matching
                // builder2's visibility.
                lockscreenVisibility = Notification.VISIBILITY_SECRET
                setShowBadge(false)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun RemoteViews.setBackgroundRes(viewId: Int, resourceId: Int) {
        // RemoteViews calls the named View method on the target view. The name must match a method
        // that RemoteViews allows.
        setInt(viewId, "setBackgroundResource", resourceId)
    }

    private fun RemoteViews.tintBackground(viewId: Int, color: Int) {
        setInt(viewId, "setBackgroundColor", color)
    }

    /**
     * The result is truncated. For example, 12 dp at density 2.2 is 26.4, which becomes 26 px.
     */
    private fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    private val upIconBase: Int
        get() = if (themeModel.isDarkMode()) {
            R.drawable.ic_sticky_price_up_icon_dark
        } else {
            R.drawable.ic_sticky_price_up_icon_light
        }

    private val upIconBaseAlt: Int
        get() = if (themeModel.isSystemDark()) {
            R.drawable.ic_sticky_price_up_icon_dark
        } else {
            R.drawable.ic_sticky_price_up_icon_light
        }

    private val downIconBase: Int
        get() = if (themeModel.isDarkMode()) {
            R.drawable.ic_sticky_price_down_icon_dark
        } else {
            R.drawable.ic_sticky_price_down_icon_light
        }

    private val downIconBaseAlt: Int
        get() = if (themeModel.isSystemDark()) {
            R.drawable.ic_sticky_price_down_icon_dark
        } else {
            R.drawable.ic_sticky_price_down_icon_light
        }

    private val closeIcon: Int
        get() = if (themeModel.isDarkMode()) {
            R.drawable.ic_sticky_price_close_icon_dark
        } else {
            R.drawable.ic_sticky_price_close_icon_light
        }

    private val closeIconAlt: Int
        get() = if (themeModel.isSystemDark()) {
            R.drawable.ic_sticky_price_close_icon_dark
        } else {
            R.drawable.ic_sticky_price_close_icon_light
        }

    /**
     * Used only as the fallback logo in loadLogo.
     */
    private val errorIcon: Int
        get() = if (themeModel.isDarkMode()) {
            R.drawable.ic_sticky_price_error_icon_dark
        } else {
            R.drawable.ic_sticky_price_error_icon_light
        }

    private val prevDisabledIcon: Int
        get() = if (themeModel.isSystemDark()) {
            R.drawable.ic_sticky_price_prev_disabled_dark
        } else {
            R.drawable.ic_sticky_price_prev_disabled_light
        }

    private val prevDisabledIconAlt: Int
        get() = if (themeModel.isSystemDark()) {
            R.drawable.ic_sticky_price_prev_disabled_alt_dark
        } else {
            R.drawable.ic_sticky_price_prev_disabled_alt_light
        }

    private val prevButtonIcon: Int
        get() = if (themeModel.isDarkMode()) {
            R.drawable.ic_sticky_price_prev_icon_dark
        } else {
            R.drawable.ic_sticky_price_prev_icon_light
        }

    private val prevButtonIcon2: Int
        get() = if (themeModel.isSystemDark()) {
            R.drawable.ic_sticky_price_prev_icon_dark
        } else {
            R.drawable.ic_sticky_price_prev_icon_light
        }

    private val trendIconBase: Int
        get() = if (themeModel.isDarkMode()) {
            R.drawable.bg_sticky_price_logo_dark
        } else {
            R.drawable.bg_sticky_price_logo_light
        }

    private val trendIconBaseAlt: Int
        get() = if (themeModel.isSystemDark()) {
            R.drawable.bg_sticky_price_logo_dark
        } else {
            R.drawable.bg_sticky_price_logo_light
        }

    /**
     * Shows the refreshing drawable while loadState is REFRESHING and the refresh drawable
     * otherwise, in the isDarkMode variant.
     */
    private val refreshIcon: Int
        get() {
            return if (themeModel.isDarkMode()) {
                if (loadState == LoadState.REFRESHING) {
                    R.drawable.ic_sticky_price_refreshing_icon_dark
                } else {
                    R.drawable.ic_sticky_price_refresh_icon_dark
                }
            } else {
                if (loadState == LoadState.REFRESHING) {
                    R.drawable.ic_sticky_price_refreshing_icon_light
                } else {
                    R.drawable.ic_sticky_price_refresh_icon_light
                }
            }
        }

    /**
     * Same as refreshIcon, but follows isSystemDark for the full layout.
     */
    private val refreshIconAlt: Int
        get() {
            return if (themeModel.isSystemDark()) {
                if (loadState == LoadState.REFRESHING) {
                    R.drawable.ic_sticky_price_refreshing_icon_dark
                } else {
                    R.drawable.ic_sticky_price_refresh_icon_dark
                }
            } else {
                if (loadState == LoadState.REFRESHING) {
                    R.drawable.ic_sticky_price_refreshing_icon_light
                } else {
                    R.drawable.ic_sticky_price_refresh_icon_light
                }
            }
        }

    private fun trendIcon(isUp: Boolean): Int = if (isUp) {
        R.drawable.ic_sticky_price_trend_up
    } else {
        R.drawable.ic_sticky_price_trend_down
    }

    // 加载币logo，异常时使用默认图标
    private fun loadLogo(row: RemoteViews, url: String, size: Int) {
        // Glide loads the logo synchronously with a circle crop through k_2, waiting at most 5
        // seconds. A page of three rows can therefore block for up to about 15 seconds.
        try {
            val logoUri = Uri.parse(url)
            val logoBitmap = GlideWith.with(context).asBitmap()
                    .load(logoUri)
                    .apply(k_2())
                    .submit(size, size)
                    .get(TimeUnit.SECONDS.toMillis(5L), TimeUnit.MILLISECONDS)
            row.setImageViewBitmap(R.id.logo, logoBitmap)
        } catch (e: Exception) {
            // Any exception, including a timeout, a bad URL or a load error, leaves the error
            // drawable in place of the logo.
            row.setImageViewResource(R.id.logo, errorIcon)
        }
    }

    /**
     * With removeGroup true the stored preference is also switched off. In both cases the service
     * is told to stop and loadState returns to NONE.
     */
    fun onDestroy(removeGroup: Boolean) {
        mainScope.launch(dispatchers.ioDispatcher, block = OnDestroyCoroutine(removeGroup, this))
    }

    // The receiver's name for onDestroy: closes the notification (closedManually also switches the setting off).
    fun close(closedManually: Boolean) = onDestroy(closedManually)

    // 初始化币价信息数据
    fun start(intent: Intent?) {
        // Runs on ioDispatcher because it fetches remote flags and reads preferences. It returns
        // quietly when the feature or the preference is off.
        mainScope.launch(dispatchers.ioDispatcher) {
            val flags = featureFlagsProvider.fetch()
            if (flags?.residentBarEnabled != true) return@launch

            val isEnabled = notificationbarPreferences.priceTrackerNotificationEnabled.get()
            if (!isEnabled) return@launch

            // clickIntent is stored before any rows are built, so every row built from here on
            // gets the detail click action.
            clickIntent = intent
            // A cached list is shown at once with NEW. Otherwise a fetch is started and
            // CoinListUpdater draws the first page when it completes.
            if (coins.isNotEmpty()) {
                showNotification(coins, 0, RefreshReason.NEW)
            } else {
                coinInfoFetcher.fetchCoinList(CoinListUpdater(this@CoinPriceNotificationProvider))
            }
        }
    }

    /**
     * Function object passed to fetchCoinList by start. It runs on the fetcher's callback thread.
     */
    class CoinListUpdater(private val provider: CoinPriceNotificationProvider) : (List<CoinInfo>) -> Unit {
        override fun invoke(coins: List<CoinInfo>) {
            onCoinListLoaded(coins)
        }

        fun onCoinListLoaded(coins: List<CoinInfo>) {
            // An empty result is still stored. showNotification then returns, so nothing is shown
            // and loadState stays unchanged.
            provider.coins = coins
            provider.showNotification(coins, 0, RefreshReason.NEW)
        }
    }

    // Run on destroy: optionally switches the preference off, then stops the notification.
    class OnDestroyCoroutine(
        private val updateConfiguration: Boolean,
        private val provider: CoinPriceNotificationProvider
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The preference is written before the stop is sent. Resetting to NONE afterwards lets a
         * later refresh run even if one was left in REFRESHING.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            if (updateConfiguration) {
                provider.notificationbarPreferences.updatePriceTrackerNotificationPreference(false)
            }
            provider.sendToService(CoinPriceNotificationBarService.ServiceAction.STOP_NOTIFICATION.action)
            provider.loadState = LoadState.NONE
        }
    }
}
