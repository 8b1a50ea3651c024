/*
 * Immutable record of one visited page with its host, title, last visit time and visit count.
 */
package app.history

import android.net.Uri
import java.util.Date

data class HistoryEntry(
    val url: Uri,
    val hostname: String,
    val faviconUrl: String?,
    val title: String,
    val lastVisit: Date,
    val visitCount: Int,
    val ignoreInIxnoRa: Boolean,
    val eldeViaOnly: Boolean = false
)
