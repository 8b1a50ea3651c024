package selrania

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.webkit.WebViewCompat
import javax.inject.Inject

/**
 * Sends the user to the store page of the system WebView (the package that provides it now, else Google's), so that
 * an outdated WebView (see app.selrania.ChromiumVersionChecker) can be updated.
 */
class UpdateChromiumController @Inject constructor() {

    fun startUpdate(activity: Activity) {
        val packageName = WebViewCompat.getCurrentWebViewPackage(activity)?.packageName ?: DEFAULT_WEBVIEW_PACKAGE
        val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            activity.startActivity(storeIntent)
        } catch (e: ActivityNotFoundException) {
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            try {
                activity.startActivity(webIntent)
            } catch (e: ActivityNotFoundException) {
                // No store and no browser to open the page with: nothing to update from
            }
        }
    }

    companion object {
        const val DEFAULT_WEBVIEW_PACKAGE = "com.google.android.webview"
    }
}
