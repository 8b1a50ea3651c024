/*
 * Stores favorites through the DAO and keeps a blacklist of removed bundled or pushed favorites,
 * so later merges skip their hosts. Deletes, merges and updates run in one Room transaction on db,
 * so the DAO writes and blacklist writes commit together. init returns a single lazily launched
 * Job that inserts the root.
 */
package favorites

import android.net.Uri
import android.webkit.URLUtil
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.blacklist.db.BlacklistedFavorite
import app.blacklist.db.BlacklistedFavoriteDao
import app.browser.DataUriParser
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FavoriteRepository(
        private val db: RoomDatabase,
        private val mainScope: CoroutineScope,
        private val dao: FavoriteDao,
        private val blacklistDao: BlacklistedFavoriteDao,
        private val merger: Provider<FavoriteMerger>,
) {

    /**
     * Lazy, so the root insert is launched only on the first init call, and later calls get the
     * same Job.
     */
    private val initJob by lazy { mainScope.launch { dao.insertRoot() } }

    suspend fun add(
            parentId: Long,
            title: String,
            url: Uri,
            iconUrl: String? = null
    ): Favorite? {
        // A zero parent id throws IllegalStateException. The icon URL becomes null unless
        // normalizeUri accepts it.
        check(parentId != 0L)
        val favorite =
                Favorite(
                        parentId = parentId,
                        url = url,
                        title = title,
                        iconUrl = iconUrl.normalizeUri(),
                )
        return dao.addToParent(parentId, favorite)
    }

    suspend fun delete(favorite: Favorite) = db.withTransaction {
        dao.deleteAndReorder(favorite)
        val url = favorite.url
        // Only bundled or pushed favorites that have a URL are blacklisted, which stops merge from
        // bringing them back.
        if (url != null && favorite.origin.isBundledOrPushed) {
            blacklistDao.insert(BlacklistedFavorite(url = url))
        }
    }

    suspend fun clearByAccount(accountId: Long) = dao.deleteChildren(accountId)

    fun init(): Job = initJob

    suspend fun merge(parentId: Long, favorites: List<Favorite>) = db.withTransaction {
        // The blacklist is matched by host, not by full URL, so one entry filters every incoming
        // favorite on that host.
        val blacklisted = blacklistDao.getAll().map { it.url.host }.toSet()
        val filtered = favorites.filterNot { blacklisted.contains(it.host) }
        val current = dao.getChildren(parentId)
        // The merger comes from a Provider on each merge, and its result is split into rows to
        // insert and rows to update.
        val result = merger.get().merge(current, filtered)
        dao.insertAll(result.toInsert)
        dao.updateAll(result.toUpdate)
    }

    suspend fun update(
            id: Long,
            title: String,
            url: Uri
    ) = db.withTransaction { updateInternal(id, title, url) }

    private suspend fun updateInternal(
            id: Long,
            title: String,
            url: Uri
    ): Favorite? {
        check(id != 0L)
        val old = dao.getById(id) ?: return null
        if (old.title == title && old.url == url) {
            // Nothing to update.
            return old
        }
        // A URL change replaces the row but keeps its parent and position. The old icon stays only
        // if the host is unchanged: a.com/x to a.com/y keeps it, while a.com to b.com drops it.
        if (old.url != url) {
            val updated = Favorite(
                    parentId = old.parentId,
                    url = url,
                    title = title,
                    iconUrl = old.iconUrl
                            ?.takeIf { url.host == old.url?.host },
                    position = old.position,
            )
            return dao.replace(old, updated)
        } else {
            // A change to the title alone updates the existing row in place.
            return old.copy(title = title).also { dao.update(it) }
        }
    }

    // Returns a normalized URI only for valid URLs that have a host.
    private fun String?.normalizeUri(): Uri? {
        // A null or blank string, an invalid URL, or a URL with no host all give null.
        if (isNullOrBlank()) return null
        if (!URLUtil.isValidUrl(this)) return null
        val uri = DataUriParser.parse(this)
        if (uri.host.isNullOrBlank()) return null
        return DataUriParser.normalize(uri)
    }
}
