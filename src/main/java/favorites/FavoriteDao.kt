/*
 * Defines storage operations for favorites grouped by `parentId` and ordered by `position` within
 * each parent. Implementations supply the abstract queries, and the default methods combine them.
 * `addToParent` appends an entry at `nextPosition`. `deleteAndReorder` removes an entry and then
 * calls `shiftPositions` for the siblings after it. `searchByTitle` escapes the text before the
 * query runs, and `replace` swaps an entry in place by deleting it and then inserting the new one.
 */
package favorites

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import java.util.Locale

interface FavoriteDao {
    // Inserts the invalid placeholder entry.
    suspend fun insertRoot() {
        insert(Favorite.INVALID)
    }

    suspend fun insert(entry: Favorite): Long

    suspend fun insertAll(entries: List<Favorite>)

    suspend fun update(favorite: Favorite)

    suspend fun updateAll(favorites: List<Favorite>)

    suspend fun delete(favorite: Favorite)

    fun observeChildren(parentId: Long): Flow<List<Favorite>>

    suspend fun getChildren(parentId: Long): List<Favorite>

    suspend fun getById(id: Long): Favorite?

    suspend fun nextPosition(parentId: Long): Int

    suspend fun shiftPositions(parentId: Long, fromPosition: Int)

    suspend fun deleteChildren(parentId: Long)

    suspend fun findByUrl(
        parentId: Long,
        url: Uri,
    ): List<Favorite>

    suspend fun insertAndGetId(entry: Favorite): Long

    suspend fun searchByEscapedTitle(parentId: Long, title: String, limit: Int): List<Favorite>

    suspend fun addToParent(
        parentId: Long,
        favorite: Favorite,
    ): Favorite? {
        // A parent id of 0 throws IllegalStateException; 0 is the default id of a record that has
        // not been stored yet.
        check(parentId != 0L)
        val nextPosition = nextPosition(parentId)
        val newFavorite = favorite.copy(parentId = parentId, position = nextPosition)
        val id = insert(newFavorite)
        // An id of 0 or less counts as a failed insert; only the returned copy carries the new id.
        return if (id > 0) newFavorite.copy(id = id) else null
    }

    suspend fun deleteAndReorder(favorite: Favorite) {
        // Deleting the entry at position 2 calls shiftPositions with 3, so only later siblings are
        // touched; an entry without a parent skips the shift.
        delete(favorite)
        favorite.parentId?.let { parentId -> shiftPositions(parentId, favorite.position + 1) }
    }

    // Lowercases the text and escapes the LIKE wildcards.
    private fun escapeLike(text: String): String {
        // For example, "50%_OFF" becomes "50\%\_off"; lowercasing uses the default locale.
        return text
            .lowercase(Locale.getDefault())
            .replace("%", "\\%")
            .replace("_", "\\_")
    }

    suspend fun searchByTitle(
        parentId: Long,
        title: String,
        limit: Int,
    ): List<Favorite> {
        // The query receives text that is already lowercased and escaped.
        return searchByEscapedTitle(parentId, escapeLike(title), limit)
    }

    /**
     * Deletes `oldFavorite` and inserts `newFavorite` in its place.
     * Requires `oldFavorite.id != 0 && newFavorite.id == 0`
     * along with `oldFavorite.parentId == newFavorite.parentId`
     * and `oldFavorite.position == newFavorite.position`.
     *
     * Returns `newFavorite` with its new id, or null if the insert did not yield a valid id.
     */
    suspend fun replace(
        oldFavorite: Favorite,
        newFavorite: Favorite,
    ): Favorite? {
        // Any failed check throws before anything is deleted.
        check(oldFavorite.id != 0L && newFavorite.id == 0L)
        check(oldFavorite.parentId == newFavorite.parentId)
        check(oldFavorite.position == newFavorite.position)

        // The new entry reuses the old position, so no sibling shift is needed.
        delete(oldFavorite)
        val newId = insertAndGetId(newFavorite)
        return if (newId > 0L) newFavorite.copy(id = newId) else null
    }
}
