/*
 * Reads cookies straight from the WebView's SQLite cookie file and writes cookies back through the
 * platform CookieManager. getCookies opens the database once per process and flushes
 * CookieManager. It then maps every row of the cookies table to a Cookie. removeCookies either
 * writes the given cookies at once, or clears all cookies and writes them from the removal
 * callback. The database handle and the missing-column log flag live in companion objects, shared
 * by all callers.
 */
package app.pageview

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.webkit.CookieManager
import android.webkit.ValueCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Arrays
import java.util.concurrent.TimeUnit

class CookieStore {

    /**
     * A class that reads directly from the WebView's SQLite cookie database.
     */
    private class CookieDatabase(context: Context) {
        /**
         * The Default profile path is tried first. The path directly under the webview directory
         * is used only when that open throws SQLiteCantOpenDatabaseException.
         */
        private val database: SQLiteDatabase = try {
            SQLiteDatabase.openDatabase(getDefaultDbPath(context), null, OPEN_FLAGS)
        } catch (exception: SQLiteCantOpenDatabaseException) {
            SQLiteDatabase.openDatabase(getLegacyDbPath(context), null, OPEN_FLAGS)
        }

        private fun getExpiresSeconds(cursor: Cursor): Long {
            val expiresUtcIndex = cursor.getColumnIndex("expires_utc")
            // expires_utc holds microseconds since 1601. Subtracting the offset and dividing by
            // 1000 gives Unix milliseconds, so a stored value of offset plus 5,000,000 becomes
            // 5000. A null column gives -1, which means no expiry.
            return if (cursor.isNull(expiresUtcIndex)) {
                -1L  // Session cookie, the expiration long will be hidden
            } else {
                (cursor.getLong(expiresUtcIndex) - WEBKIT_EPOCH_OFFSET_MICROS) / 1000
            }
        }

        /**
         * Construct a [Cookie] from the current location of the [Cursor]
         */
        fun readCookie(cursor: Cursor) = Cookie(
            domain = cursor.getString(cursor.getColumnIndex("host_key")),
            expiresMillis = getExpiresSeconds(cursor),
            isHttpOnly = getIntColumn(httpOnlyColumns, cursor) != 0,
            name = cursor.getString(cursor.getColumnIndex("name")),
            path = cursor.getString(cursor.getColumnIndex("path")),
            isSecure = getIntColumn(secureColumns, cursor) != 0,
            value = cursor.getString(cursor.getColumnIndex("value"))
        )

        /**
         * Query the database and read all cookies
         */
        fun readAllCookies(): List<Cookie> {
            val cookies = ArrayList<Cookie>()
            try {
                // On an empty table moveToFirst leaves the cursor after the last row, so the loop
                // is skipped and an empty list comes back. The use block closes the cursor even
                // when a read throws.
                database.rawQuery("SELECT * FROM cookies", null)?.use { cursor ->
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        cookies.add(readCookie(cursor))
                        cursor.moveToNext()
                    }
                }
            } catch (e: SQLiteException) {
                // Keep whatever was read before the failure.
            }
            return cookies
        }

        /**
         * Reads an integer flag from the first of the candidate columns that exists, since the
         * column names differ between database versions ("secure" or "is_secure", "httponly" or
         * "is_httponly").
         *
         * @param candidates Possible column names for database.
         * @param cursor Database that is being queried for columns.
         * @return The value of the first existing column, or 1 if none exists.
         */
        fun getIntColumn(
            candidates: Array<String>,
            cursor: Cursor,
        ): Int {
            // The first candidate with an index other than -1 wins, so the older column name is
            // used when both names exist.
            candidates.forEach {
                val index = cursor.getColumnIndex(it)
                if (index != -1) {
                    return cursor.getInt(index)
                }
            }
            // The flag is set before logging, so later fallbacks skip the Crashlytics log.
            if (!loggedMissingColumn) {
                loggedMissingColumn = true
                FirebaseCrashlytics.getInstance().log(
                    "createCookieFromCursor: " + Arrays.toString(cursor.columnNames)
                )
            }
            // A missing flag column reads as 1, so secure and HttpOnly both default to true.
            return 1
        }

        /**
         * Called before reading, so cookies still held by CookieManager are written to the file
         * that is then queried.
         */
        fun flush2() = CookieManager.getInstance().flush()

        fun getLegacyDbPath(context: Context) = "${context.getDir("webview", 0)}/Cookies"
        fun getDefaultDbPath(context: Context) =
            "${context.getDir("webview", 0)}/Default/Cookies"

        companion object {
            fun create(context: Context) = CookieDatabase(context)

            private const val OPEN_FLAGS = SQLiteDatabase.OPEN_READONLY or
                SQLiteDatabase.NO_LOCALIZED_COLLATORS or
                SQLiteDatabase.CREATE_IF_NECESSARY

            private var loggedMissingColumn = false

            // Number of microseconds between the Webkit epoch (1601) and the Unix epoch (1970)
            private val WEBKIT_EPOCH_OFFSET_MICROS = TimeUnit.SECONDS.toMicros(11644473600)
            private val httpOnlyColumns = arrayOf("httponly", "is_httponly")
            private val secureColumns = arrayOf("secure", "is_secure")
        }
    }

    companion object {
        private var cookieStore: CookieDatabase? = null

        /**
         * If neither database path opens, the exception from the second attempt propagates out of
         * here.
         */
        fun getCookies(context: Context): List<Cookie> {
            ensureInitialized(context)
            cookieStore?.flush2()
            return cookieStore?.readAllCookies() ?: emptyList()
        }

        fun removeCookies(deferCookieDeletion: Boolean, cookies: Collection<Cookie>) {
            if (deferCookieDeletion) {
                // All cookies are cleared first, and the given cookies are written from the
                // callback only after the clear has completed.
                removeAllCookies2 { deleteCookies(cookies) }
            } else {
                deleteCookies(cookies)
            }
        }

        fun hasCookies2() = CookieManager.getInstance().hasCookies()

        private fun buildUrl(cookie: Cookie) = buildString {
            if (cookie.isSecure) {
                append("https://")
            } else {
                append("")
            }
            if (cookie.domain.startsWith(".")) {
                append(cookie.domain.substring(1))
            } else {
                append(cookie.domain)
            }
            append(cookie.path)
        }

        private fun ensureInitialized(context: Context) {
            if (cookieStore == null) {
                // The application context is used so that the cached database does not keep an
                // Activity alive.
                cookieStore = CookieDatabase.create(context.applicationContext)
            }
        }

        /**
         * Writes each cookie's toString value at its built URL. An empty collection returns before
         * CookieManager is touched.
         */
        private fun deleteCookies(cookies: Collection<Cookie>) {
            var remaining = cookies.size
            if (remaining == 0) return
            cookies.forEach {
                if (--remaining == 0) {
                    setCookie2(it)
                } else {
                    setCookie2(it)
                }
            }
        }

        fun removeAllCookies2(callback: ValueCallback<Boolean>) =
            CookieManager.getInstance().removeAllCookies(callback)

        private fun setCookie2(cookie: Cookie) {
            CookieManager.getInstance().setCookie(buildUrl(cookie), cookie.toString())
        }
    }
}
