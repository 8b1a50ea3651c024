/*
 * Answers a WebView media PermissionRequest with the user's choice from the site permission
 * dialog, used as that dialog's Boolean callback.
 */
package app.pageview

import android.webkit.PermissionRequest
import com.opera.cryptobrowser.MediaCaptureNotificationService

internal class MediaPermissionCallback(
    private val chromeClient: PageViewChromeClient,
    private val info: SitePermissionDialogBuilder.Info,
    private val permissionRequest: PermissionRequest
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            // On grant, the page's media capture type is set from info.permissions before every
            // requested resource is granted, while a refusal denies the whole request.
            chromeClient.pageView.setMediaCaptureType(MediaCaptureNotificationService.typeFor(info.permissions))
            permissionRequest.grant(permissionRequest.resources)
        } else {
            permissionRequest.deny()
        }
    }
}
