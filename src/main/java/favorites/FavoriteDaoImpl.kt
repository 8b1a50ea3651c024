/*
 * Implements the favorites data access by hand over a Room database. Each public call wraps raw
 * SQL in write (one transaction) or read, and the private helpers compile statements, bind the
 * nine columns by position and turn cursor rows back into Favorite objects. Inserts and updates
 * share bindColumns, so the column order in COLUMNS, VALUES and UPDATE must match its indexes 1 to
 * 9, with UPDATE's WHERE id at index 10. observeChildren reruns the same query as getChildren
 * whenever the table changes.
 */
package favorites

import android.database.Cursor
import android.net.Uri
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * The AppDatabase's [FavoriteDao], over the `Favorite` table (see AppDatabase_Impl): a tree of favorites and folders
 * linked by `parentId`, ordered by `position` within a folder; `trackingUrls` is stored as a JSON array and `origin`
 * by its index. The folder with id -1 ([Favorite.INVALID]) is the top level.
 */
class FavoriteDaoImpl(private val db: RoomDatabase) : FavoriteDao {

    /**
     * OR IGNORE: a row that conflicts with an existing one is skipped rather than raising an
     * error, and executeInsert then returns -1 instead of a row id.
     */
    override suspend fun insert(entry: Favorite): Long = write { insertRow(INSERT_OR_IGNORE, entry) }

    /**
     * All rows go through one transaction, so an exception on any row rolls back the rows written
     * before it.
     */
    override suspend fun insertAll(entries: List<Favorite>) = write { entries.forEach { insertRow(INSERT_OR_IGNORE, it) } }

    /**
     * OR ABORT: a conflicting row throws a constraint exception instead of being skipped quietly.
     */
    override suspend fun insertAndGetId(entry: Favorite): Long = write { insertRow(INSERT_OR_ABORT, entry) }

    override suspend fun update(favorite: Favorite) = write { updateRow(favorite) }

    override suspend fun updateAll(favorites: List<Favorite>) = write { favorites.forEach { updateRow(it) } }

    override suspend fun delete(favorite: Favorite) = write {
        // Removes only this row; its children stay unless deleteChildren is also called.
        execute("DELETE FROM Favorite WHERE id = ?") { it.bindLong(1, favorite.id) }
    }

    override suspend fun deleteChildren(parentId: Long) = write {
        // Removes only the direct children of parentId; rows nested deeper keep their now orphaned
        // parentId.
        execute("DELETE FROM Favorite WHERE parentId = ?") { it.bindLong(1, parentId) }
    }

    /**
     * Closes a gap in a folder: with positions 0, 2 and 3 left after removing 1, calling this with
     * fromPosition 2 gives 0, 1 and 2.
     */
    override suspend fun shiftPositions(parentId: Long, fromPosition: Int) = write {
        execute("UPDATE Favorite SET position = position - 1 WHERE parentId = ? AND position >= ?") {
            it.bindLong(1, parentId)
            it.bindLong(2, fromPosition.toLong())
        }
    }

    /**
     * The flow watches the whole Favorite table, so a change under any parent makes it query and
     * emit this folder's children again.
     */
    override fun observeChildren(parentId: Long): Flow<List<Favorite>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("Favorite"), Callable { children(parentId) })

    override suspend fun getChildren(parentId: Long): List<Favorite> = read { children(parentId) }

    override suspend fun getById(id: Long): Favorite? = read {
        select("SELECT * FROM Favorite WHERE id = ?") { it.bindLong(1, id) }.firstOrNull()
    }

    override suspend fun nextPosition(parentId: Long): Int = read {
        // MAX over an empty folder is NULL, so COALESCE gives 0; with positions 0 to 4 the result
        // is 5.
        val query = RoomSQLiteQuery.acquire("SELECT COALESCE(MAX(position) + 1, 0) FROM Favorite WHERE parentId = ?", 1)
        query.bindLong(1, parentId)
        db.query(query, null).use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 0 }
            .also { query.release() }
    }

    override suspend fun findByUrl(parentId: Long, url: Uri): List<Favorite> = read {
        select("SELECT * FROM Favorite WHERE parentId = ? AND url = ? ORDER BY position") {
            it.bindLong(1, parentId)
            it.bindString(2, url.toString())
        }
    }

    /**
     * The term is wrapped in % on both sides, so it matches anywhere in the title; backslash is
     * the escape character, so a caller escapes % and _ with it to match them literally.
     */
    override suspend fun searchByEscapedTitle(parentId: Long, title: String, limit: Int): List<Favorite> = read {
        select(
            "SELECT * FROM Favorite WHERE parentId = ? AND LOWER(title) LIKE '%' || ? || '%' ESCAPE '\\' " +
                "ORDER BY position LIMIT ?"
        ) {
            it.bindLong(1, parentId)
            it.bindString(2, title)
            it.bindLong(3, limit.toLong())
        }
    }

    private fun children(parentId: Long): List<Favorite> =
        select("SELECT * FROM Favorite WHERE parentId = ? ORDER BY position") { it.bindLong(1, parentId) }

    /**
     * Room runs the block on its write path, and the explicit transaction commits only if the
     * block returns without throwing.
     */
    private suspend fun <T> write(block: () -> T): T = CoroutinesRoom.execute(db, true, Callable {
        db.beginTransaction()
        try {
            block().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    })

    private suspend fun <T> read(block: () -> T): T = CoroutinesRoom.execute(db, false, Callable { block() })

    private fun insertRow(sql: String, favorite: Favorite): Long {
        return db.compileStatement(sql).use { statement ->
            bindColumns(statement, favorite)
            statement.executeInsert()
        }
    }

    private fun updateRow(favorite: Favorite) {
        db.compileStatement(UPDATE).use { statement ->
            bindColumns(statement, favorite)
            // Index 10 is the WHERE id; indexes 1 to 9 come from bindColumns, which also writes
            // the id back to itself.
            statement.bindLong(10, favorite.id)
            statement.executeUpdateDelete()
        }
    }

    private fun execute(sql: String, bind: (SupportSQLiteStatement) -> Unit) {
        db.compileStatement(sql).use { statement ->
            bind(statement)
            statement.executeUpdateDelete()
        }
    }

    /** Binds the 9 columns in table order: id (0 = a new row), parentId, url, title, iconUrl, trackingUrls, ... */
    private fun bindColumns(statement: SupportSQLiteStatement, favorite: Favorite) {
        // An id of 0 turns into NULL through nullif in VALUES, so SQLite assigns a new id on
        // insert.
        statement.bindLong(1, favorite.id)
        favorite.parentId?.let { statement.bindLong(2, it) } ?: statement.bindNull(2)
        favorite.url?.let { statement.bindString(3, it.toString()) } ?: statement.bindNull(3)
        favorite.title?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
        favorite.iconUrl?.let { statement.bindString(5, it.toString()) } ?: statement.bindNull(5)
        Favorite.FavoriteJson.serializeUrls(favorite.trackingUrls)?.let { statement.bindString(6, it) }
            ?: statement.bindNull(6)
        statement.bindLong(7, favorite.openCount.toLong())
        statement.bindLong(8, favorite.position.toLong())
        // origin is stored as an index and turned back into a value by fromIndex in readRows.
        statement.bindLong(9, Favorite.FavoriteJson.toIndex(favorite.origin).toLong())
    }

    private fun select(sql: String, bind: (RoomSQLiteQuery) -> Unit): List<Favorite> {
        // The argument count comes from the number of '?' characters, so the SQL may use '?' only
        // as a placeholder.
        val query = RoomSQLiteQuery.acquire(sql, sql.count { it == '?' })
        bind(query)
        try {
            // use closes the cursor, and finally returns the query to Room's pool even if reading
            // a row throws.
            return db.query(query, null).use { cursor -> readRows(cursor) }
        } finally {
            query.release()
        }
    }

    private fun readRows(cursor: Cursor): List<Favorite> {
        // Column indexes are looked up once by name; getColumnIndexOrThrow throws if a column is
        // missing.
        val id = cursor.getColumnIndexOrThrow("id")
        val parentId = cursor.getColumnIndexOrThrow("parentId")
        val url = cursor.getColumnIndexOrThrow("url")
        val title = cursor.getColumnIndexOrThrow("title")
        val iconUrl = cursor.getColumnIndexOrThrow("iconUrl")
        val trackingUrls = cursor.getColumnIndexOrThrow("trackingUrls")
        val openCount = cursor.getColumnIndexOrThrow("openCount")
        val position = cursor.getColumnIndexOrThrow("position")
        val origin = cursor.getColumnIndexOrThrow("origin")
        val result = ArrayList<Favorite>(cursor.count)
        while (cursor.moveToNext()) {
            // Null columns become null fields, and null entries in the tracking URL list are
            // dropped.
            result.add(
                Favorite(
                    id = cursor.getLong(id),
                    parentId = if (cursor.isNull(parentId)) null else cursor.getLong(parentId),
                    url = cursor.getString(url)?.let { Uri.parse(it) },
                    title = cursor.getString(title),
                    iconUrl = cursor.getString(iconUrl)?.let { Uri.parse(it) },
                    trackingUrls = Favorite.FavoriteJson.parseUrls(cursor.getString(trackingUrls))?.filterNotNull(),
                    openCount = cursor.getInt(openCount),
                    position = cursor.getInt(position),
                    origin = Favorite.FavoriteJson.fromIndex(cursor.getInt(origin)),
                )
            )
        }
        return result
    }

    companion object {
        private const val COLUMNS = "`id`,`parentId`,`url`,`title`,`iconUrl`,`trackingUrls`,`openCount`,`position`,`origin`"
        /**
         * nullif maps a bound id of 0 to NULL, and 0 is the id of a favorite that has not been
         * stored.
         */
        private const val VALUES = "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
        private const val INSERT_OR_IGNORE = "INSERT OR IGNORE INTO `Favorite` ($COLUMNS) $VALUES"
        private const val INSERT_OR_ABORT = "INSERT OR ABORT INTO `Favorite` ($COLUMNS) $VALUES"
        private const val UPDATE = "UPDATE OR ABORT `Favorite` SET `id` = ?,`parentId` = ?,`url` = ?,`title` = ?," +
            "`iconUrl` = ?,`trackingUrls` = ?,`openCount` = ?,`position` = ?,`origin` = ? WHERE `id` = ?"

        /**
         * No type converter classes are needed, because Uri, the tracking URL JSON and origin are
         * converted by hand in bindColumns and readRows.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
