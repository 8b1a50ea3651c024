/*
 * Home-screen search widget provider. updateWidget renders one widget instance as RemoteViews with
 * a search field, a QR button and, only when Play Services is available, a microphone button. Each
 * of these opens MainActivity with its own action. onUpdate and onDeleted keep a stored integer
 * preference in line with the number of placed widgets, and onUpdate then redraws the requested
 * instances. App.updateSearchWidget requests such a redraw at app start.
 */
package com.opera.cryptobrowser

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import analytics.Analytics
import app.history.Preferences.PreferenceItem.StringEnumPreferenceItem
import intents.IntentFactory
import javax.inject.Inject
import app.browser.PlayServicesChecker

/**
 * Implementation of App Widget functionality.
 */
class HomeScreenSearchWidget : HomeScreenSearchWidgetBase() {

    companion object {
        /**
         * All three PendingIntents use request code 0 but differ in intent action, so the system
         * keeps them apart. FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
         */
        private fun createTextPendingIntent(context: Context): PendingIntent {
            val intent = IntentFactory.createIntent(context, MainActivity::class.java, emptyArray()).apply {
                setAction("open_search")
                putExtra("is_search_widget", true)
            }

            return PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        private fun createQrPendingIntent(context: Context): PendingIntent {
            val intent = IntentFactory.createIntent(context, MainActivity::class.java, emptyArray()).apply {
                setAction("scar_qr")
                putExtra("is_search_widget", true)
            }

            return PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        private fun createVoicePendingIntent(context: Context): PendingIntent {
            val intent = IntentFactory.createIntent(context, MainActivity::class.java, emptyArray()).apply {
                setAction("voice_search")
                putExtra("is_search_widget", true)
            }

            return PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        private const val hiddenVisibility = View.GONE

        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // This is checked once per render and decides both whether the mic icon is shown and
            // whether it gets a click handler, so the two always agree.
            val playServicesAvailable =
                PlayServicesChecker.INSTANCE.isPlayServicesAvailable(context)
            val widgetView = RemoteViews(context.packageName, R.layout.home_screen_search_widget)
            widgetView.setInt(
                R.id.home_screen_search_widget_main,
                "setBackgroundResource",
                R.drawable.home_screen_search_widget_background
            )
            widgetView.setImageViewResource(
                R.id.home_screen_search_widget_qr_button,
                R.drawable.home_screen_qr
            )
            if (playServicesAvailable) {
                widgetView.setImageViewResource(
                    R.id.home_screen_search_widget_mic_button,
                    R.drawable.home_screen_mic
                )
            } else {
                // Without Play Services, the mic button is removed from the layout (GONE) rather
                // than just made invisible, and it gets no click intent below.
                widgetView.setViewVisibility(R.id.home_screen_search_widget_mic_button, hiddenVisibility)
            }
            widgetView.setOnClickPendingIntent(
                R.id.home_screen_search_widget_text,
                createTextPendingIntent(context)
            )
            widgetView.setOnClickPendingIntent(
                R.id.home_screen_search_widget_qr_button,
                createQrPendingIntent(context)
            )
            if (playServicesAvailable) {
                widgetView.setOnClickPendingIntent(
                    R.id.home_screen_search_widget_mic_button,
                    createVoicePendingIntent(context)
                )
            }

            // Replaces the whole view set for this widget ID, so every setting above must be
            // applied again on each render.
            appWidgetManager.updateAppWidget(appWidgetId, widgetView);
        }
    }

    @Inject
    lateinit var analytics: Analytics

    /**
     * Ignores appWidgetIds and recounts the widgets still placed; the stored value can only be
     * lowered here. For example, a stored 3 with one widget removed, leaving 2, becomes 2, while a
     * stored 1 stays 1.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val preference = StringEnumPreferenceItem.IntPreferenceItem.EthereumNetworkPreference
        val networkId = preference.readValue()
        val widgetManager = AppWidgetManager.getInstance(context)
        val remainingWidgetCount = widgetManager.getAppWidgetIds(
            ComponentName(context.packageName, HomeScreenSearchWidget::class.java.name)
        ).size
        // Lower the stored count when widgets have been removed
        if (networkId > remainingWidgetCount) {
            preference.setValue(remainingWidgetCount)
        }
    }

    /**
     * The stored value can only be raised here, to the total count of placed widgets rather than
     * the size of appWidgetIds. For example, a stored 1 with 2 widgets placed becomes 2. Only the
     * IDs passed in are redrawn.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val networkIdPreference = StringEnumPreferenceItem.IntPreferenceItem.EthereumNetworkPreference
        val networkId = networkIdPreference.readValue()
        val widgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context.packageName, HomeScreenSearchWidget::class.java.name)
        )
        // Raise the stored count when widgets have been added
        if (networkId < widgetIds.size) {
            networkIdPreference.setValue(widgetIds.size)
        }

        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }
}
