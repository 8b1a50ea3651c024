package app.history

import android.net.Uri
import androidx.paging.DataSource
import app.browser.AppDispatchers
import app.browser.LiveDataWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.Locale

/**
 * Every write and delete runs on dbDispatcher inside mainScope, so callers never block on the
 * store.
 */
class HistoryModel(
    private val mainScope: CoroutineScope,
    private val dao: HistoryStore,
    private val privateModeModel: SiteDataCleaner
) {

    val count = LiveDataWrapper(this.dao.countLive())

    val historyFactory
        get() = this.dao.getPagingSource()

    fun searchFactory(text: String): DataSource.Factory<Int, HistoryEntry> {
        // Prefix '&' and '_' with a backslash before building the LIKE pattern
        val text = text.lowercase(Locale.getDefault())
            .replace("([&_])".toRegex(), "\\$1")
        // Matches the lowercased text anywhere: "News" becomes "%news%".
        return this.dao.searchPaged("%$text%")
    }

    fun updateFaviconUrl(url: Uri, faviconUrl: String) {
        // In private mode the update is dropped, not deferred.
        if (!this.privateModeModel.isPrivateMode()) {
            this.mainScope.launch(AppDispatchers.dbDispatcher) {
                this@HistoryModel.dao.renameVisit(url, faviconUrl)
            }
        }
    }

    fun updateTitle(url: Uri, title: String) {
        if (!this.privateModeModel.isPrivateMode()) {
            this.mainScope.launch(AppDispatchers.dbDispatcher) {
                this@HistoryModel.dao.setTitle(url, title)
            }
        }
    }

    fun visit(url: Uri, timestamp: Date = Date(), title: String = "") {
        // Records only URLs with a host and a scheme in UrlSchemes.schemes; private mode records
        // nothing.
        if (!this.privateModeModel.isPrivateMode() && url.host != null && url.scheme?.lowercase(Locale.getDefault()) in UrlSchemes.schemes) {
            this.mainScope.launch(AppDispatchers.dbDispatcher) {
                this@HistoryModel.dao.addVisit(url, title, timestamp)
            }
        }
    }

    /**
     * Returns the Job and, unlike the writes above, runs in private mode too.
     */
    fun clearAll() = this.mainScope.launch(AppDispatchers.dbDispatcher) {
        this@HistoryModel.dao.clear()
    }

    fun delete(url: Uri) = this.mainScope.launch(AppDispatchers.dbDispatcher) {
        this@HistoryModel.dao.deleteHistory(url)
    }

    /**
     * Same pattern as searchFactory, but returns at most limit rows.
     */
    suspend fun search(text: String, limit: Int): List<HistoryEntry> {
        return withContext(AppDispatchers.dbDispatcher) {
            val text = text.lowercase(Locale.getDefault())
                .replace("([&_])".toRegex(), "\\$1")
            this@HistoryModel.dao.searchVisits("%$text%", limit)
        }
    }
}
