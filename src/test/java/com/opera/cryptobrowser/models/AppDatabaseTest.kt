/*
 * Opens the app database through AppDatabase.create under the file name "db" and checks two
 * things: its stores return what was written, and a file left at schema version 15 is migrated
 * when it is opened again. Each test opens and closes its own instances with main-thread queries
 * allowed, so the runBlocking bodies call the stores directly.
 */
package com.opera.cryptobrowser.models

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import app.history.HostnameSettings
import com.opera.cryptobrowser.WorkManagerReset
import com.opera.cryptobrowser.webapp.rpc.models.Chain
import favorites.Favorite
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app database ("db", as DatabaseModule builds it): its stores keep what they are given; old databases migrate. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @get:Rule
    val workManager = WorkManagerReset()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new instance over the same "db" file, which the migration test relies on
     * to reopen the file after changing it by hand.
     */
    private fun open() = AppDatabase.create(app, "db") { allowMainThreadQueries() }

    @Test
    fun storesKeepHistoryFavoritesAndSiteSettings() = runBlocking {
        val db = open()
        val history = db.getFavoriteDao()
        history.addVisit(Uri.parse("https://example.com/a"), "Example", Date())
        assertEquals(listOf("Example"), history.searchVisits("example", 10).map { it.title })

        val favorites = db.getWalletStorageDao()
        favorites.insertRoot()
        val added = favorites.addToParent(Favorite.INVALID.id, Favorite(url = Uri.parse("https://dapp.example")))!!
        assertEquals(listOf(added), favorites.getChildren(Favorite.INVALID.id))

        db.getTabDao().saveSiteSettings(HostnameSettings("example.com", excludedFromAdblock = true))
        assertTrue(db.getTabDao().findSiteSettings("example.com", false).excludedFromAdblock)
        // a network chosen in a private tab is kept apart from the site's own settings
        db.getTabDao().setChain("example.com", true, Chain(56, 60))
        // Storing a chain with the private flag true must leave the settings looked up with false
        // untouched: the first lookup finds Chain(56, 60), the second finds null.
        assertEquals(Chain(56, 60), db.getTabDao().findSiteSettings("example.com", true).preferredWeb3Network)
        assertEquals(null, db.getTabDao().findSiteSettings("example.com", false).preferredWeb3Network)
        db.close()
    }

    @Test
    fun version15SpeedDialEntriesBecomeFavoritesOrBlacklistedOnUpgrade() = runBlocking {
        // Opening the writable database once creates the file at the current schema, so the raw
        // SQL below can change its tables before the version is set back.
        open().apply { openHelper.writableDatabase; close() }
        SQLiteDatabase.openDatabase(app.getDatabasePath("db").path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            execSQL("DROP TABLE Favorite")
            execSQL("DROP TABLE BlacklistedFavorite")
            execSQL("INSERT INTO EldeViaEntry (hostname, title, openUrl, lastVisit, visitCount, userEdited) VALUES ('a.example', 'A', 'https://a.example', 1, 3, 1)")
            execSQL("INSERT INTO EldeViaEntry (hostname, title, openUrl, lastVisit, visitCount, userEdited) VALUES ('b.example', 'B', 'https://b.example', 2, 0, 0)")
            // Marking the file as version 15 makes the next open run the migrations from there:
            // a.example (userEdited 1, three visits) must become the only favourite, with origin
            // USER, and b.example (userEdited 0, no visits) the only blacklisted URL.
            version = 15
            close()
        }
        val db = open()
        val favorite = db.getWalletStorageDao().getChildren(Favorite.INVALID.id).single()
        assertEquals(Uri.parse("https://a.example"), favorite.url)
        assertEquals(Favorite.Origin.USER, favorite.origin)
        val blacklisted = db.query("SELECT url FROM BlacklistedFavorite", null).use { it.moveToFirst(); it.getString(0) }
        assertEquals("https://b.example", blacklisted)
        db.close()
    }
}
