// Stand-in for androidx.room:room-paging 2.6.1 (LimitOffsetPagingSource), which no registry reachable here serves
// (Maven Central has only room-paging 2.8.x, which needs Room 2.8). Same constructor and convertRows() as the real one.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import java.util.concurrent.atomic.AtomicBoolean

/** A PagingSource over a Room query that loads pages with LIMIT/OFFSET and invalidates itself when [tables] change. */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val registered = AtomicBoolean(false)

    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    override val jumpingSupported: Boolean
        get() = true

    /** Turns the rows of one page into items. */
    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        if (registered.compareAndSet(false, true)) {
            db.invalidationTracker.addWeakObserver(observer)
        }
        return try {
            db.withTransaction {
                // This stub counts the rows again, inside one transaction, on every load, whereas
                // Room's LimitOffsetPagingSource counts on the first load and reuses that count
                // for later appends and prepends.
                val itemCount = count()
                val key = params.key ?: 0
                val (offset, limit) = when (params) {
                    is LoadParams.Prepend -> maxOf(0, key - params.loadSize) to minOf(key, params.loadSize)
                    is LoadParams.Append -> key to params.loadSize
                    is LoadParams.Refresh ->
                        (if (key >= itemCount) maxOf(0, itemCount - params.loadSize) else key) to params.loadSize
                }
                val rows = query("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset") { convertRows(it) }
                val nextPos = offset + rows.size
                if (invalid) {
                    LoadResult.Invalid()
                } else {
                    LoadResult.Page(
                        data = rows,
                        prevKey = if (offset <= 0 || rows.isEmpty()) null else offset,
                        nextKey = if (rows.isEmpty() || rows.size < limit || nextPos >= itemCount) null else nextPos,
                        itemsBefore = offset,
                        itemsAfter = maxOf(0, itemCount - nextPos),
                    )
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    private fun count(): Int =
        query("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )") { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun <T> query(sql: String, read: (Cursor) -> T): T {
        val query = RoomSQLiteQuery.acquire(sql, sourceQuery.argCount)
        query.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(query, null)
        try {
            return read(cursor)
        } finally {
            cursor.close()
            query.release()
        }
    }
}
