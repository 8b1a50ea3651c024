package resources

import com.opera.cryptobrowser.R

/** Icons shared by several screens and services. */
object Icons {
    /** The small (status bar) icon of the app's notifications. */
    val notification: Int = R.drawable.ic_notification
}
