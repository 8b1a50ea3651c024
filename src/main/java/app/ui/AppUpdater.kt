/*
 * Drives Play in-app updates and keeps their progress in Preferences so it survives restarts. On
 * construction it either resets stored state after a version change or finishes an update that was
 * already downloaded. Later, resumeUpdate queries the update manager once the stored next-check
 * time has passed and records an UpdateState; a triggered check publishes the AppUpdateInfo
 * through pendingUpdate for startFlexibleUpdate. Install progress reaches onInstallStatus through
 * onStateUpdate between registerListener and unregisterListener, or from a check that reports
 * availability 3, and the terminal statuses send analytics events. The immediate flag sets both
 * scheduling delays to zero.
 */
package app.ui

import android.content.Context
import android.content.IntentSender
import android.os.Build
import analytics.Analytics
import analytics.AnalyticsEvent.AppUpdate as AppUpdateEvent
import app.browser.NullableMutableObservable
import app.history.Preferences
import app.ui.AppUpdater.UpdateState.*
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.opera.cryptobrowser.MainActivity
import java.util.Date
import java.util.concurrent.TimeUnit

class AppUpdater(
        private val immediate: Boolean,
        private val appContext: Context,
        private val analytics: Analytics
) : InstallStateUpdatedListener {

    /**
     * Holds the update info once a triggered check finds an allowed update, and is cleared to null
     * when an install fails or is cancelled.
     */
    val pendingUpdate = NullableMutableObservable<AppUpdateInfo?>()

    /**
     * Must stay above the init block, because property initializers and init blocks run in order
     * and init may call completeUpdate on it.
     */
    private val appUpdateManager = AppUpdateManagerFactory.create(appContext)
    /**
     * Default wait before the next check. For example, a non-immediate updater that finds nothing
     * schedules the next check one day ahead, while an immediate one schedules it at the current
     * time, so the next resumeUpdate after that moment checks again.
     */
    private val delayMillis = if (immediate) {
        0L
    } else {
        TimeUnit.DAYS.toMillis(1)
    }
    /**
     * Used only when an update is found but not triggered: ten days when not immediate, zero
     * otherwise. Once that time passes, resumeUpdate sees AVAILABLE and runs a triggered check.
     */
    private val maxAgeMillis = if (!immediate) {
        TimeUnit.DAYS.toMillis(10)
    } else {
        0L
    }

    init {
        // A stored version code that differs from the running one, as after the app itself was
        // updated, clears all stored update state. Otherwise a DOWNLOADED state left by an earlier
        // session is finished with completeUpdate.
        if (versionCode != Preferences.appUpdateVersionCode.get()) {
            reset()
        } else if (UpdateState.fromCode(Preferences.appUpdateState.get()) == DOWNLOADED) {
            log("App init - completing update")
            appUpdateManager.completeUpdate()
        }
    }

    /**
     * Has a getter and no backing field, so init can use it although it is declared below. It is
     * read fresh from the package manager on each access, and on P and later the long version code
     * is truncated to Int.
     */
    private val versionCode: Int get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).longVersionCode.toInt()
    } else {
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionCode
    }

    /**
     * resumeUpdate acts only on AVAILABLE and UP_TO_DATE, so no further check starts while FAILED
     * is stored.
     */
    private fun onUpdateFailed() {
        log("Update failed - will try again.")
        pendingUpdate.set(null)
        Preferences.appUpdateFailureCount.apply {
            set(get() + 1)
        }
        Preferences.appUpdateState.set(FAILED.code)
    }

    private fun onUpdateRejected() {
        log("Update rejected")
        pendingUpdate.set(null)
        Preferences.appUpdateState.set(REJECTED.code)
        // A next-check time of -1 makes isCheckExpired return false, so no check runs while this
        // is stored.
        Preferences.appUpdateNextCheck.set(-1)
    }

    /**
     * trigger decides what an allowed available update leads to: true marks UPDATING and publishes
     * the info through pendingUpdate, false only marks AVAILABLE and schedules a triggered check
     * after maxAgeMillis. CHECKING is stored before the asynchronous query, so resumeUpdate
     * ignores the updater until one of the listeners writes a result.
     */
    private fun checkForUpdate(trigger: Boolean) {
        log("Checking for update | $trigger")
        Preferences.appUpdateState.set(CHECKING.code)
        val task = appUpdateManager.appUpdateInfo
        task.addOnSuccessListener { info ->
            log("New update info | ${info.updateAvailability()}")
            // Availability 0 and 1 both count as up to date, and 3 marks UPDATING and feeds the
            // reported install status to onInstallStatus. Any other value leaves the state at
            // CHECKING.
            when (info.updateAvailability()) {
                0, 1 -> {
                    Preferences.appUpdateState.set(UP_TO_DATE.code)
                    setNextCheckTime()
                }
                // Installs more than 7 versions behind the available one count as too old
                2 -> if (versionCode + 7 >= info.availableVersionCode()) {
                    // When update type 0 is not allowed, the update is recorded as UP_TO_DATE and
                    // checked again after delayMillis.
                    if (info.isUpdateTypeAllowed(0)) {
                        if (trigger) {
                            log("Update available | Triggering update")
                            Preferences.appUpdateState.set(UPDATING.code)
                            pendingUpdate.set(info)
                        } else {
                            log("Update available | Flexible")
                            Preferences.appUpdateState.set(AVAILABLE.code)
                            setNextCheckTime(maxAgeMillis)
                        }
                    } else {
                        log("Update available | Immediate")
                        Preferences.appUpdateState.set(UP_TO_DATE.code)
                        setNextCheckTime()
                    }
                } else {
                    log("Update available | To old")
                    Preferences.appUpdateState.set(TO_OLD.code)
                    setNextCheckTime()
                }
                3 -> {
                    Preferences.appUpdateState.set(UPDATING.code)
                    onInstallStatus(info.installStatus())
                }
            }
        }
        task.addOnFailureListener { exception -> onUpdateCheckFailed(exception) }
    }

    /**
     * A failed query is treated like having no update and is retried after delayMillis.
     */
    private fun onUpdateCheckFailed(e: Exception) {
        log("Update check failed | $e")
        Preferences.appUpdateState.set(UP_TO_DATE.code)
        setNextCheckTime()
    }

    private fun isCheckExpired(): Boolean {
        val nextCheck = Preferences.appUpdateNextCheck.get()
        // -1 means no check is pending. Any other value counts as expired only once the current
        // time is strictly past it.
        return nextCheck != -1L && Date().time > nextCheck
    }

    private fun onInstallStatus(status: Int) {
        // Statuses 4, 5 and 6 send success, failure and cancellation events. Status 11 stores
        // DOWNLOADED, so the next construction with the same version completes the install.
        // Statuses 1 to 3 only log.
        when (status) {
            1 -> {
                log("Update install pending")
            }
            2 -> {
                log("Update install downloading")
            }
            3 -> {
                log("Update install installing")
            }
            4 -> {
                log("Update install installed")
                sendUpdateEvent(UPDATE_RESULT_SUCCESS)
            }
            5 -> {
                log("Update install failed")
                // The state is read before onUpdateFailed overwrites it with FAILED. This lets the
                // reason tell a failure during UPDATING ("download") from one after DOWNLOADED
                // ("install"); any other state sends no reason.
                val state = UpdateState.fromCode(Preferences.appUpdateState.get())
                sendUpdateEvent(UPDATE_RESULT_FAILED, when (state) {
                    UPDATING -> "download"
                    DOWNLOADED -> "install"
                    else -> null
                })
                onUpdateFailed()
            }
            6 -> {
                log("Update install canceled")
                sendUpdateEvent(UPDATE_RESULT_REJECTED, reason = UPDATE_REJECTED_CANCELLED)
                onUpdateRejected()
            }
            11 -> {
                log("Update install downloaded")
                Preferences.appUpdateState.set(DOWNLOADED.code)
            }
            else -> {
                log("Other update install status: $status")
            }
        }
    }

    /**
     * Stores the running version code last, so that init does not reset again for this version.
     */
    fun reset() {
        log("Resetting")
        Preferences.appUpdatePrompt.reset()
        Preferences.appUpdateFailureCount.reset()
        Preferences.appUpdateState.reset()
        Preferences.appUpdateNextCheck.reset()
        Preferences.appUpdateVersionCode.set(versionCode)
    }

    fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo?, activity: MainActivity) {
        // Does nothing for null info or when flexible updates are disabled in Preferences. It
        // passes update type 0, the same type checkForUpdate tests for.
        if (appUpdateInfo != null && Preferences.flexibleUpdateEnabled.get()) {
            log("Starting flexible update flow")
            try {
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        0,
                        activity,
                        REQUEST_CODE_FLEXIBLE_UPDATE
                )
            } catch (e: IntentSender.SendIntentException) {
                val state = Preferences.appUpdateState
                log("Flexible update flow start failed, state=${UpdateState.fromCode(state.get())}. $e")
                sendUpdateEvent(UPDATE_RESULT_FAILED, reason = UPDATE_FAILED_START)
                // Only a state of UPDATING, as left by a triggered check, falls back to UP_TO_DATE
                // with a delayed recheck; other states are left as they are.
                if (UpdateState.fromCode(state.get()) == UPDATING) {
                    state.set(UP_TO_DATE.code)
                    setNextCheckTime()
                }
            }
        }
    }

    fun resumeUpdate() {
        // Only AVAILABLE and UP_TO_DATE lead to a check, and only after the stored time has
        // passed; AVAILABLE runs the triggered check.
        if (isCheckExpired()) {
            when (UpdateState.fromCode(Preferences.appUpdateState.get())) {
                AVAILABLE -> checkForUpdate(true)
                UP_TO_DATE -> checkForUpdate(false)
                else -> Unit
            }
        }
    }

    private fun setNextCheckTime(millisFromNow: Long = delayMillis) {
        // Stores an absolute wall-clock time in milliseconds, which isCheckExpired compares
        // against.
        Preferences.appUpdateNextCheck.set(Date().time + millisFromNow)
    }

    private fun sendUpdateEvent(result: String, reason: String? = null) {
        analytics.logEvent(AppUpdateEvent(result, reason))
    }

    private fun log(text: String) {
        // Intentionally a no-op.
    }

    fun registerListener() {
        // onStateUpdate is only called while this listener is registered.
        appUpdateManager.registerListener(this)
    }

    fun unregisterListener() {
        appUpdateManager.unregisterListener(this)
    }

    override fun onStateUpdate(state: InstallState) {
        onInstallStatus(state.installStatus())
    }

    /* types */

    enum class UpdateState(val code: Int) {

        UP_TO_DATE(0),
        CHECKING(1),
        AVAILABLE(2),
        TO_OLD(3),
        UPDATING(4),
        DOWNLOADED(5),
        REJECTED(6),
        FAILED(7);

        companion object {

            private val stateByCode = values().associateBy { it.code }

            /**
             * Unknown codes fall back to UP_TO_DATE; for example, a stored 9 reads as UP_TO_DATE
             * and lets resumeUpdate check again.
             */
            fun fromCode(code: Int) = stateByCode[code] ?: UP_TO_DATE

        }
    }

    companion object {

        private const val REQUEST_CODE_FLEXIBLE_UPDATE = 6
        private const val UPDATE_RESULT_SUCCESS = "success"
        private const val UPDATE_RESULT_FAILED = "failed"
        private const val UPDATE_RESULT_REJECTED = "rejected"
        private const val UPDATE_REJECTED_CANCELLED = "cancelled"
        private const val UPDATE_FAILED_START = "start"
    }
}
