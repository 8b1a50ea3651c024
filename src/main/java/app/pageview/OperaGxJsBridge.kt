package app.pageview

import android.webkit.DownloadListener
import app.history.FileDownloadRequest
import app.history.Originator
import com.opera.cryptobrowser.MainActivity

/**
 * The page's link to the browser (the "OperaGX" script interface) and its download listener: a download that the page
 * starts (a link to a file, a form that returns one) goes to the activity's downloads handling, which asks where to
 * save it and hands it on to the downloads model. The tab of the page is the download's originator.
 */
class OperaGxJsBridge(
    private val activity: MainActivity,
    private val pageView: TabWebView,
) : DownloadListener {

    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        val request = FileDownloadRequest(url, userAgent, contentDisposition, mimetype, pageView.url, contentLength)
        request.originator = Originator(pageView.tab.id, pageView.tab.isPrivate)
        activity.handleRequest(request)
    }
}
