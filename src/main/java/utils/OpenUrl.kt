package utils

import app.history.Originator
import com.opera.cryptobrowser.MainActivity

/** Opens [url] in a new tab of the main screen (a link from a page's long-press menu). */
fun MainActivity.openUrl(url: String) = openUrl(url, Originator.Default)
