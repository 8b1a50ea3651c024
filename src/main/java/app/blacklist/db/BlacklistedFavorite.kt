/*
 * Records one blacklisted URL with its id and the time it was added.
 */
package app.blacklist.db

import android.net.Uri
import java.util.Date

data class BlacklistedFavorite(
    val id: Long = 0,
    val url: Uri,
    val addedAt: Date = Date()
)
