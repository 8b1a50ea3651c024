package app.util

import android.net.Uri

/** The key of a history entry: the page's url as the history store keeps it. */
object HistoryItem {
    /** The history key of the page at [url] (an empty url gives an empty key). */
    @JvmStatic
    fun parse(url: String): Uri = Uri.parse(url.trim())
}
