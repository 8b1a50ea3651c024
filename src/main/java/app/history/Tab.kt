package app.history

import android.graphics.Bitmap
import app.browser.NonNullMutableObservable
import app.browser.NullableMutableObservable
import java.util.Date

/**
 * A live browser tab: the in-memory form of a stored [TabEntry], whose url, title and favicon can be observed.
 * [TabModel] creates it from the database row and writes it back through [TabStore.saveTab].
 */
class Tab(entry: TabEntry) {
    /** The database key of the tab. */
    val key: Long = entry.sortKey
    val id: Long get() = key

    val url = NonNullMutableObservable(entry.url)
    val title = NonNullMutableObservable(entry.title)
    val titleObservable: NonNullMutableObservable<String> get() = title
    val faviconUrl = NullableMutableObservable(entry.faviconUrl)
    val favicon = NullableMutableObservable<Bitmap>()

    // The site picture of the tab's card (TabsUIViewHolders): its icon
    val thumbnail: NullableMutableObservable<Bitmap> get() = favicon
    val thumbnailUrl: NullableMutableObservable<String> get() = faviconUrl

    var lastInteraction: Date? = entry.lastInteraction
    var isDesktopMode: Boolean = entry.isDesktopMode
    val isPrivate: Boolean = entry.isPrivate

    /** The tab (or [Originator] kind) that opened this tab. */
    var originatorId: Long = entry.originatorId
    var isOriginatorPrivate: Boolean = entry.originatorIsPrivate

    /** Set by [TabFlagSetter]: the tab asks for the desktop version of pages. */
    var flag: Boolean
        get() = isDesktopMode
        set(value) {
            isDesktopMode = value
        }

    /** Version of the saved thumbnail, raised by [ThumbnailSaver] each time a new one is written. */
    var sortKey: Int = 0

    /** Image cache signature of the thumbnail: changes with each saved thumbnail. */
    val themeColor: Int get() = sortKey

    val parentId: Long get() = originatorId
    val isUnknown: Boolean get() = originatorId == Originator.UNKNOWN.id
    val isFromExternal: Boolean get() = originatorId == Originator.External.id
}
