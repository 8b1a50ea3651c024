/*
 * Builds the push notification settings screen: five switches bound to stored boolean items, plus
 * a price tracker switch bound to a flow from the injected NotificationBarPreferences. The price
 * tracker entry is shown only if the remote feature flag residentBarEnabled comes back true,
 * checked in a coroutine after the screen is built. Toggling that entry stores the new value in a
 * coroutine and, right away, shows or closes the coin price notification through MainActivity. The
 * small activity at the end only supplies this fragment to its Hilt-enabled base.
 */
package com.opera.cryptobrowser.settings

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.settings.SettingsFragment.CbSwitchPreference
import dagger.hilt.android.AndroidEntryPoint
import app.history.Preferences
import javax.inject.Inject
import kotlinx.coroutines.launch
import preferences.NotificationBarPreferences
import app.remoteconfig.FeatureFlagsConfig

@AndroidEntryPoint
class PushNotificationSettingsFragment : HiltSettingsFragmentSupportW() {

    /**
     * Hilt fills this in when the entry point fragment is attached, which is before
     * onCreatePreferences runs; reading it earlier throws.
     */
    @Inject
    lateinit var notificationbarPreferences: NotificationBarPreferences

    @Inject
    lateinit var featureFlagsProvider: FeatureFlagsConfig

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        val context = screen.context

        val transactionUpdatesPreference =
            CbSwitchPreference(context, themeModel).apply {
                bindOptionPreference(
                    Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.TransactionUpdates.instance,
                    this
                )
                // Turned off so androidx.preference keeps no copy of its own; the same applies to
                // each switch below.
                isPersistent = false
                setTitle(R.string.settingTransactionUpdatesNotifications)
            }
        screen.addPreference(transactionUpdatesPreference)

        val priceAlertsPreference =
            CbSwitchPreference(context, themeModel).apply {
                bindOptionPreference(
                    Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.PriceAlerts.instance,
                    this
                )
                isPersistent = false
                setTitle(R.string.settingPriceAlertsNotifications)
            }
        screen.addPreference(priceAlertsPreference)

        val topStoriesPreference =
            CbSwitchPreference(context, themeModel).apply {
                bindOptionPreference(
                    Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.TopStories.instance,
                    this
                )
                isPersistent = false
                setTitle(R.string.settingTopStoriesNotifications)
            }
        screen.addPreference(topStoriesPreference)

        val hackEventsPreference =
            CbSwitchPreference(context, themeModel).apply {
                bindOptionPreference(
                    Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.HackEvents.instance,
                    this
                )
                isPersistent = false
                setTitle(R.string.settingHackEventNotifications)
            }
        screen.addPreference(hackEventsPreference)

        val airdropPreference =
            CbSwitchPreference(context, themeModel).apply {
                bindOptionPreference(
                    Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.Airdrops.instance,
                    this
                )
                isPersistent = false
                setTitle(R.string.settingAirdropNotifications)
            }
        screen.addPreference(airdropPreference)

        val priceTrackerNotificationPreference =
            CbSwitchPreference(context, themeModel).apply {
                // Unlike the switches above, this one takes its value from a flow and is given an
                // explicit key string.
                bindFlowPreference(
                    notificationbarPreferences.priceTrackerNotificationEnabled,
                    "price_tracker_notification_enabled",
                    this
                )
                isPersistent = false
                setTitle(R.string.settingPriceTrackerNotifications)
                // Returning true lets androidx accept the change and flip the switch; the cast
                // holds because a switch reports its new value as a Boolean.
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                    onPriceTrackerClicked(newValue as Boolean)
                    true
                }
            }

        screen.addPreference(priceTrackerNotificationPreference)

        // Until the fetch completes, the entry keeps androidx's default visibility, so it can
        // appear briefly. A null result or a missing flag counts as false and hides it. The
        // coroutine is tied to the fragment's lifecycle.
        lifecycleScope.launch {
            val isEnabled = featureFlagsProvider.fetch()?.residentBarEnabled ?: false
            priceTrackerNotificationPreference.isVisible = isEnabled
        }

        preferenceScreen = screen
    }

    /**
     * The store update runs in a launched coroutine, so the notification is shown or closed before
     * the new value is saved. Both branches call requireContext, so this must run while the
     * fragment is attached.
     */
    private fun onPriceTrackerClicked(newValue: Boolean) {
        lifecycleScope.launch {
            notificationbarPreferences.updatePriceTrackerNotificationPreference(
                newValue
            )
        }
        if (newValue) {
            MainActivity.showCoinPriceNotification(requireContext())
        } else {
            MainActivity.closeCoinPriceNotification(requireContext())
        }
    }
}

/**
 * The push notification settings screen (opened from the settings panel of the main UI): hosts
 * [PushNotificationSettingsFragment] under the "Push notifications" top bar. Injected by the activity component.
 */
class PushNotificationSettingsActivity :
    HiltPushNotificationActivitySupport(R.string.settingsCategoryPushNotifications, R.id.settingsLayoutId) {
    /**
     * Returns a new fragment on each call.
     */
    override fun getSettingsFragment(): SettingsFragment = PushNotificationSettingsFragment()
}
