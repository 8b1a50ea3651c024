/*
 * Keeps the top-level speed dials, stored as favorites whose parent id is Favorite.invalid.id, and
 * fills them from the AMG fetcher, using the bundled list only on first run. A lazily started job
 * on mainScope first waits for the favorite repository's init, then either seeds an empty root or
 * merges freshly fetched dials; callers wait on it through ensureInitialized. Writes launch on
 * mainScope and return their Job, while reads go straight to the DAO.
 */
package app.speeddial

import android.net.Uri

import app.dapps.BundledSpeedDialLoader

import com.opera.cryptobrowser.speeddial.amg.AMGSpeedDialFetcher as AmgSpeedDialFetcher

import favorites.Favorite
import favorites.FavoriteDao
import favorites.FavoriteRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

import java.util.Locale

class SpeedDialRepository(
    private val mainScope: CoroutineScope,
    private val favoriteRepo: FavoriteRepository,
    private val favoriteDao: FavoriteDao,
    private val amgSpeedDialFetcher: AmgSpeedDialFetcher,
    private val bundledSpeedDialLoader: BundledSpeedDialLoader,
) {
    // Started on first access only.
    private val initJob: Job by lazy {
        // The first call to ensureInitialized starts this job, and every later call gets the same
        // Job, so doInit runs at most once.
        mainScope.launch { doInit() }
    }

    private suspend fun doInit() {
        // The favorite repository must finish its init before the root's children are read.
        favoriteRepo.init().join()
        val children = favoriteDao.getChildren(Favorite.invalid.id)
        // An empty root means first run; otherwise only a fetched list can change the stored
        // dials.
        if (children.isEmpty()) {
            populateInitially()
        } else {
            updateIfNeeded()
        }
    }

    private suspend fun populateInitially() {
        val amgDials = amgSpeedDialFetcher.fetch()
            ?.map { it.sanitizeFavorite() }
            ?.takeIf { list -> list.isNotEmpty() }

        // A null result and an empty list both fall through to the bundled dials.
        if (amgDials != null) {
            favoriteRepo.merge(Favorite.invalid.id, amgDials)
            return
        }

        // Fall back to the dials shipped with the app.
        val bundledDials = bundledSpeedDialLoader.load(Locale.getDefault())
            ?.map { it.sanitizeFavorite() }
            ?.takeIf { list -> list.isNotEmpty() }

        if (bundledDials != null) {
            favoriteRepo.merge(Favorite.invalid.id, bundledDials)
        }
    }

    /**
     * A failed or empty fetch leaves the stored dials as they are, and the bundled list is not
     * used here.
     */
    private suspend fun updateIfNeeded() {
        val amgDials = amgSpeedDialFetcher.fetch()
            ?.map { it.sanitizeFavorite() }
            ?.takeIf { list -> list.isNotEmpty() }
            ?: return

        favoriteRepo.merge(Favorite.invalid.id, amgDials)
    }

    fun ensureInitialized(): Job = initJob

    fun observeFavorites(
        parentId: Long = Favorite.invalid.id
    ): Flow<List<Favorite>> = favoriteDao.observeChildren(parentId)

    /** The speed dials, as the explore screen reads them to leave out the dapps that are already pinned. */
    fun observeIxnoRa(): Flow<List<Favorite>> = observeFavorites()

    fun save(url: Uri, title: String, faviconUrl: String): Job = mainScope.launch {
        favoriteRepo.add(Favorite.invalid.id, title, url, faviconUrl)
    }

    suspend fun isSaved(url: Uri): Boolean {
        return findByUrl(url).isNotEmpty()
    }

    suspend fun findByUrl(url: Uri): List<Favorite> =
        favoriteDao.findByUrl(Favorite.invalid.id, url)

    suspend fun search(query: String): List<Favorite> =
        favoriteDao.searchByTitle(Favorite.invalid.id, query, 10)

    fun deleteByUrl(url: Uri): Job = mainScope.launch {
        // Removes every top-level favorite with this URL, so duplicates go too.
        findByUrl(url).forEach { removeFavorite(it) }
    }

    suspend fun removeFavorite(favorite: Favorite) {
        favoriteRepo.delete(favorite)
    }

    fun incrementOpenCount(id: Long): Job = mainScope.launch {
        // An unknown id is skipped; otherwise the stored count rises by one, e.g. from 4 to 5.
        favoriteDao.getById(id)?.let { favoriteDao.update(it.copy(openCount = it.openCount + 1)) }
    }
}
