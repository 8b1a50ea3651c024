/*
 * Mutable record of one browser tab and where it was opened from.
 */
package app.history

import java.util.Date

data class TabEntry(
    var url: String,
    var position: Int,
    var title: String,
    var faviconUrl: String?,
    var lastInteraction: Date?,
    var isDesktopMode: Boolean,
    val deviceId: String? = null,
    var remoteId: Long? = null,
    val isPrivate: Boolean,
    var originatorId: Long = -1,
    var originatorIsPrivate: Boolean = false,
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var sortKey: Long = 0
}
