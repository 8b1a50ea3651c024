package app.crash

import android.content.Context
import android.provider.Settings
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Crash reporting switches that depend on where the app runs. */
object CrashReporting {

    /**
     * Turns crash reporting on when the app runs in Firebase Test Lab (which marks its devices with the
     * "firebase.test.lab" system setting), so that crashes found by automated test runs are reported.
     */
    fun enableReportingIfTesting(context: Context) {
        if (isRunningInTestLab(context)) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        }
    }

    private fun isRunningInTestLab(context: Context): Boolean =
        Settings.System.getString(context.contentResolver, "firebase.test.lab") == "true"
}
