package contextutils

import android.app.ActivityManager
import android.content.Context

/** The launcher's icon size (px) and density (dpi), as the activity manager reports them. */
class LauncherIconInfo private constructor(val launcherLargeIconSize: Int, val launcherLargeIconDensity: Int) {
    companion object {
        @JvmStatic
        fun get(context: Context): LauncherIconInfo {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return LauncherIconInfo(activityManager.launcherLargeIconSize, activityManager.launcherLargeIconDensity)
        }
    }
}
