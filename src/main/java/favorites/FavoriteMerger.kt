package favorites

import javax.inject.Inject

/**
 * Merges a list of incoming favorites (bundled or pushed speed dials) into the favorites stored under one parent:
 * an incoming favorite whose URL is already stored updates that entry (keeping its id, parent, open count and
 * position), the others are appended after the stored ones.
 */
class FavoriteMerger @Inject constructor() {

    class Result(
        val toInsert: List<Favorite>,
        val toUpdate: List<Favorite>,
    )

    fun merge(current: List<Favorite>, incoming: List<Favorite>): Result {
        val byUrl = current.filter { it.url != null }.associateBy { it.url }
        // Without a stored entry or a parent of its own, an incoming favorite goes under the speed dial root.
        val parentId = current.firstOrNull()?.parentId ?: Favorite.INVALID.id
        var nextPosition = (current.maxOfOrNull { it.position } ?: -1) + 1
        val toInsert = mutableListOf<Favorite>()
        val toUpdate = mutableListOf<Favorite>()
        val seen = mutableSetOf<Any?>()
        for (favorite in incoming) {
            if (!seen.add(favorite.url)) continue
            val existing = byUrl[favorite.url]
            if (existing != null) {
                val merged = existing.merge(favorite)
                if (merged != existing) toUpdate.add(merged)
            } else {
                toInsert.add(
                    favorite.copy(
                        id = 0,
                        parentId = favorite.parentId ?: parentId,
                        position = nextPosition++,
                    )
                )
            }
        }
        return Result(toInsert, toUpdate)
    }
}
