package ratings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.history.Preferences
import app.sheet.BottomSheetCoordinator
import java.util.concurrent.TimeUnit

/**
 * Asks a user who has been browsing for a while to rate the app ([RateUsSheet]), once; "sure" opens the app's page in
 * the Play store. The developer setting [Preferences.ForceRateSheet] shows the sheet on every start.
 * MainActivity calls [start] from onCreate.
 */
class RateUsController(
    private val context: Context,
    private val bottomSheetCoordinator: BottomSheetCoordinator,
) : DefaultLifecycleObserver {

    fun start(activity: ComponentActivity) {
        activity.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (shouldShow()) {
            show()
        }
    }

    fun shouldShow(): Boolean {
        if (Preferences.ForceRateSheet.get()) return true
        if (shownTime.get() != 0L) return false
        return Preferences.PageLoadCounter.get() >= MIN_PAGE_LOADS &&
            Preferences.Prefs.Local.Entries.Longs.UsageTime.get() >= MIN_USAGE_MILLIS
    }

    private fun show() {
        shownTime.set(System.currentTimeMillis())
        Preferences.ForceRateSheet.set(false)
        bottomSheetCoordinator.show({ callback ->
            RateUsSheet(
                onAccept = {
                    openStorePage()
                    callback.perform()
                },
                onCancel = { callback.perform() }
            )
        })
    }

    private fun openStorePage() {
        val packageName = context.packageName
        try {
            context.startActivity(storeIntent("market://details?id=$packageName"))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(storeIntent("https://play.google.com/store/apps/details?id=$packageName"))
        }
    }

    private fun storeIntent(uri: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    companion object {
        private const val MIN_PAGE_LOADS = 30
        private val MIN_USAGE_MILLIS = TimeUnit.HOURS.toMillis(1)

        /** When the sheet was shown (0 = never). */
        private val shownTime = Preferences.LongValue("rate_us.shown_time", 0L, Preferences.StorageScope.LOCAL)
    }
}
