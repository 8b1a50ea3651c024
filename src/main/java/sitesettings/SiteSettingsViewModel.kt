/*
 * Backs a site-settings screen for the page in the active tab. The suspend factory reads the page
 * URL, loads the site's stored settings and its defaults, and returns null when no stored settings
 * exist. Each permission setter writes to the PermissionStore, updates currentPermissions and
 * rebuilds toggleItems, so observers get a fresh list. Two preference-backed flags are mirrored
 * into StateFlows by observers bound to the activity. onClose compares the stored state and those
 * flags with snapshots taken at construction and reloads the page when anything differs.
 */
package sitesettings

import android.content.Context
import android.location.LocationManager
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebStorage
import app.history.HostnameSettings
import app.history.PermissionStore
import app.history.Preferences
import app.pageview.ActivePageViewModel
import app.pageview.CookieStore
import app.pageview.PageViewsController
import app.pageview.TabWebView
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from create, which guarantees that
 * currentPermissions starts non-null.
 */
class SiteSettingsViewModel private constructor(
    val siteUri: Uri,
    private val permissionPolicy: ActivePageViewModel,
    var currentPermissions: HostnameSettings,
    val siteSettingsRepository: PermissionStore,
    private val defaultPermissions: HostnameSettings?,
    private val browserController: PageViewsController,
    private val coroutineScope: CoroutineScope,
    private val activity: BaseActivity2
) {
    companion object {
        suspend fun create(
            permissionPolicy: ActivePageViewModel,
            browserController: PageViewsController,
            coroutineScope: CoroutineScope,
            activity: BaseActivity2,
            siteSettingsRepository: PermissionStore
        ): SiteSettingsViewModel? {
            // The URL is read once, so siteUri stays fixed even if the tab navigates later, and
            // every store call below targets this site.
            val uri = Uri.parse(permissionPolicy.getUrl())
            // Defaults may be null and are kept as loaded, but a null from loadSettings aborts
            // creation.
            val defaults = siteSettingsRepository.defaultSettingsFor(uri, activity.isPrivateModeEnabled)
            val currentPermissions = siteSettingsRepository.loadSettings(uri, activity.isPrivateModeEnabled)
                ?: return null
            return SiteSettingsViewModel(
                uri,
                permissionPolicy,
                currentPermissions,
                siteSettingsRepository,
                defaults,
                browserController,
                coroutineScope,
                activity
            )
        }
    }

    /**
     * One row in the permission list: textRes labels it, changeAction is a setter of this class
     * bound by reference, enabled is the effective grant, and disabledInOS is set only for
     * geolocation when the device has no location provider on.
     */
    data class SitePermissionToggleInfo(
        val textRes: Int,
        val changeAction: (Boolean) -> Unit,
        val enabled: Boolean = false,
        val disabledInOS: Boolean = false
    )

    /**
     * Starts from the preference's current value, or from its default when the flow holds null;
     * the init observers keep it updated afterwards.
     */
    private val _primaryAllowed = MutableStateFlow<Boolean>(
        Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.PrimaryAllowed.flow.value
            ?: Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.PrimaryAllowed.defaultValue
    )
    val primaryAllowed: StateFlow<Boolean> = _primaryAllowed.asStateFlow()
    /**
     * Snapshot taken at construction; onClose compares it with the live value to detect a change
     * made while the screen was open.
     */
    private val primaryAllowedValue = primaryAllowed.value

    private val _secondaryAllowed = MutableStateFlow<Boolean>(
        Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.SecondaryAllowed.flow.value
            ?: Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.SecondaryAllowed.defaultValue
    )
    val secondaryAllowed: StateFlow<Boolean> = _secondaryAllowed.asStateFlow()
    private val secondaryAllowedValue = secondaryAllowed.value

    private val osPermissionsDisabled = Preferences.PreferenceItem.CookieSettings.ToggleOptionSetting.BlockCookieDialogsPreference.valueFlow.value

    /**
     * Calling buildToggles during construction works because it reads only constructor properties
     * and the activity.
     */
    private val _toggleItems = MutableStateFlow<List<SitePermissionToggleInfo>>(buildToggles())
    val toggleItems: StateFlow<List<SitePermissionToggleInfo>> = _toggleItems.asStateFlow()

    /**
     * For example, a site with geolocationGranted null and a default of false gets a geolocation
     * row with enabled false, while a permission that is null in both is left out.
     */
    private fun buildToggles(): List<SitePermissionToggleInfo> {
        val list = ArrayList<SitePermissionToggleInfo>()
        // Site values fall back to the defaults; only permissions with a value get a toggle.
        val permissions = currentPermissions.copy(
            audioCaptureGranted = currentPermissions.audioCaptureGranted ?: defaultPermissions?.audioCaptureGranted,
            geolocationGranted = currentPermissions.geolocationGranted ?: defaultPermissions?.geolocationGranted,
            midiSysExGranted = currentPermissions.midiSysExGranted ?: defaultPermissions?.midiSysExGranted,
            videoCaptureGranted = currentPermissions.videoCaptureGranted ?: defaultPermissions?.videoCaptureGranted,
            web3Granted = currentPermissions.web3Granted ?: defaultPermissions?.web3Granted
        )
        // The order of these calls fixes the row order: audio, geolocation, MIDI SysEx, video,
        // wallet.
        list.addToggle(
            permissions.audioCaptureGranted,
            SitePermissionToggleInfo(
                R.string.siteSettingsPermissionAudioCapture,
                ::setAudioCaptureGranted
            )
        )
        list.addToggle(
            permissions.geolocationGranted,
            SitePermissionToggleInfo(
                R.string.siteSettingsPermissionGeolocation,
                ::setGeolocationGranted,
                disabledInOS = isLocationDisabled(activity.applicationContext)
            )
        )
        list.addToggle(
            permissions.midiSysExGranted,
            SitePermissionToggleInfo(
                R.string.siteSettingsPermissionMidiSysEx,
                ::setMidiSysExGranted
            )
        )
        list.addToggle(
            permissions.videoCaptureGranted,
            SitePermissionToggleInfo(
                R.string.siteSettingsPermissionVideoCapture,
                ::setVideoCaptureGranted
            )
        )
        list.addToggle(
            permissions.web3Granted,
            SitePermissionToggleInfo(
                R.string.siteSettingsPermissionWallet,
                ::setWeb3Granted
            )
        )
        return list
    }

    /**
     * True for any dapp security level other than None, and read afresh on each access.
     */
    val hasPolicyOverride get() = permissionPolicy.getDappSecurityLevel() != ActivePageViewModel.DappSecurityLevel.None

    /**
     * Location counts as off only when both the GPS and network providers are disabled; one
     * enabled provider is enough to return false.
     */
    private fun isLocationDisabled(context: Context): Boolean {
        val locationManager = context.getLocationManager()
        return !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Setters replace currentPermissions with copies, so this keeps the object that was present
     * when the screen opened.
     */
    private val initialPermissions = currentPermissions

    /**
     * The observers follow the activity's lifecycle, and a null preference value is stored as
     * false.
     */
    init {
        Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.PrimaryAllowed.flow.observe(activity) {
            _primaryAllowed.value = it == true
        }
        Preferences.PreferenceItem.StringEnumPreferenceItem.BooleanPreferenceItem.SecondaryAllowed.flow.observe(activity) {
            _secondaryAllowed.value = it == true
        }
    }

    /**
     * Runs in coroutineScope and returns the launched Job.
     */
    fun onClose() = coroutineScope.launch {
        val loadedPermissions = siteSettingsRepository.loadSettings(siteUri, activity.isPrivateModeEnabled)
        // Compared with equals against the snapshot from open time; a null load also counts as a
        // change because the snapshot is non-null.
        val permissionsChanged = initialPermissions != loadedPermissions
        val defaultsChanged = siteSettingsRepository.defaultSettingsFor(siteUri, activity.isPrivateModeEnabled) != defaultPermissions
        // Something changed while the settings were open: take over the stored settings.
        if (permissionsChanged
            || defaultsChanged
            || primaryAllowedValue != primaryAllowed.value
            || secondaryAllowedValue != secondaryAllowed.value
        ) {
            // A null load keeps the in-memory permissions but still triggers the reload.
            loadedPermissions?.let { currentPermissions = it }
            browserController.activePageViewModel.reloadOrLoadHome()
        }
    }

    /**
     * Inverts the flag, so blocked true stores allowed false. No toggle rebuild is needed because
     * no toggle row shows this setting.
     */
    fun setCookiesBlocked(blocked: Boolean) {
        siteSettingsRepository.setCookiesAllowed(siteUri, activity.isPrivateModeEnabled, !blocked)
        currentPermissions = currentPermissions.copy(excludedFromAdblock = blocked.not())
    }

    fun setJavascriptBlocked(blocked: Boolean) {
        siteSettingsRepository.setJavascriptAllowed(siteUri, activity.isPrivateModeEnabled, !blocked)
        currentPermissions = currentPermissions.copy(excludedFromTrackerBlocking = blocked.not())
    }

    /**
     * Each permission setter follows the same three steps: persist, mirror the value into
     * currentPermissions, and rebuild the toggles. The explicit value replaces a null, so the
     * default no longer applies to that permission after a set.
     */
    fun setVideoCaptureGranted(granted: Boolean) {
        siteSettingsRepository.setPermission(
            PermissionStore.PermissionType.VIDEO_CAPTURE,
            siteUri,
            activity.isPrivateModeEnabled,
            granted
        )
        currentPermissions = currentPermissions.copy(videoCaptureGranted = granted)
        updateToggles()
    }

    fun setAudioCaptureGranted(granted: Boolean) {
        siteSettingsRepository.setPermission(
            PermissionStore.PermissionType.AUDIO_CAPTURE,
            siteUri,
            activity.isPrivateModeEnabled,
            granted
        )
        currentPermissions = currentPermissions.copy(audioCaptureGranted = granted)
        updateToggles()
    }

    fun setGeolocationGranted(granted: Boolean) {
        siteSettingsRepository.setPermission(
            PermissionStore.PermissionType.GEOLOCATION,
            siteUri,
            activity.isPrivateModeEnabled,
            granted
        )
        currentPermissions = currentPermissions.copy(geolocationGranted = granted)
        updateToggles()
    }

    /**
     * Unlike the other setters, the wallet grant passes externalStorageIfAvailable and the current
     * tab id.
     */
    fun setWeb3Granted(granted: Boolean) {
        siteSettingsRepository.setPermission(
            PermissionStore.PermissionType.WEB3,
            siteUri,
            activity.isPrivateModeEnabled,
            granted,
            externalStorageIfAvailable = true,
            tabId = browserController.currentTabId()
        )
        currentPermissions = currentPermissions.copy(web3Granted = granted)
        updateToggles()
    }

    fun setMidiSysExGranted(granted: Boolean) {
        siteSettingsRepository.setPermission(
            PermissionStore.PermissionType.MIDI_SYSEX,
            siteUri,
            activity.isPrivateModeEnabled,
            granted
        )
        currentPermissions = currentPermissions.copy(midiSysExGranted = granted)
        updateToggles()
    }

    /**
     * Delegates entirely to the store; currentPermissions and toggleItems are left as they are.
     */
    fun resetPermissions() = siteSettingsRepository.resetPermissions(siteUri, activity.isPrivateModeEnabled, externalStorageIfAvailable = false)

    fun clearSiteData() {
        siteUri.host?.let { host ->
            CookieManager.getInstance().let {
                val hostWithDot = ".$host"
                val cookies = CookieStore.getCookies(activity.applicationContext).filter {
                    it.domain != host && it.domain != hostWithDot
                }
                CookieStore.removeCookies(true, cookies)
            }
        }
        // The cast uses as, so a null page simply skips the script.
        val tabWebView = browserController.activePageViewModel.getActivePage().value as TabWebView?
        tabWebView?.evaluateJavascript("localStorage.clear(); sessionStorage.clear()", null)
        // Also drops WebStorage data for the origin, then reloads so the page starts without it.
        WebStorage.getInstance().deleteOrigin(siteUri.toString())
        browserController.activePageViewModel.reloadOrLoadHome()
    }

    /**
     * Scoped to the current tab id as well as to the site and private mode.
     */
    fun clearSiteSettings() {
        siteSettingsRepository.clearSiteSettings(browserController.currentTabId(), siteUri, activity.isPrivateModeEnabled)
    }

    /**
     * True when any of the five permissions has either a site value or a default value; a default
     * counts even when the site itself has none.
     */
    fun hasCustomPermissions() =
        currentPermissions.audioCaptureGranted != null
                || currentPermissions.geolocationGranted != null
                || currentPermissions.midiSysExGranted != null
                || currentPermissions.videoCaptureGranted != null
                || currentPermissions.web3Granted != null
                || defaultPermissions?.audioCaptureGranted != null
                || defaultPermissions?.geolocationGranted != null
                || defaultPermissions?.midiSysExGranted != null
                || defaultPermissions?.videoCaptureGranted != null
                || defaultPermissions?.web3Granted != null

    private fun Context.getLocationManager(): LocationManager =
        getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Replaces the whole list so the StateFlow emits; a list equal to the current one is not
     * emitted again.
     */
    private fun updateToggles() {
        _toggleItems.value = buildToggles()
    }
}

/**
 * Adds the row only for a non-null value, copying it with enabled set to that value.
 */
private fun MutableList<SiteSettingsViewModel.SitePermissionToggleInfo>.addToggle(
    valueState: Boolean?,
    toggle: SiteSettingsViewModel.SitePermissionToggleInfo
) {
    valueState?.let { add(toggle.copy(enabled = it)) }

}
