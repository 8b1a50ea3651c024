package favorites

import android.webkit.URLUtil
import androidx.lifecycle.ViewModel
import app.browser.DataUriParser
import javax.inject.Inject

/**
 * Backs [EditFavoriteBottomSheet]: edits [favorite] (or adds it, when it has not been stored yet, i.e. its id is 0)
 * with the title and URL typed into the sheet.
 */
class EditFavoriteViewModel(
    val favorite: Favorite,
    private val repository: FavoriteRepository,
) : ViewModel() {

    /** Whether [url] (with or without its scheme) is a web address that can be saved. */
    fun isUrlValid(url: String): Boolean {
        val text = url.trim()
        if (text.isEmpty() || text.any { it.isWhitespace() }) return false
        val uri = DataUriParser.parseUrl(text)
        return URLUtil.isValidUrl(uri.toString()) && !uri.host.isNullOrBlank()
    }

    /** Stores the favorite with the given title and URL; returns the stored favorite, or null if nothing was saved. */
    suspend fun saveFavorite(title: String, url: String): Favorite? {
        if (!isUrlValid(url)) return null
        val uri = DataUriParser.normalize(DataUriParser.parseUrl(url.trim()))
        val name = title.trim().ifEmpty { uri.host ?: url.trim() }
        return if (favorite.id == 0L) {
            repository.add(favorite.parentId ?: Favorite.INVALID.id, name, uri)
        } else {
            repository.update(favorite.id, name, uri)
        }
    }

    /** Creates the view model for one favorite; the app injects it where the sheet is shown. */
    open class Factory @Inject constructor(private val repository: FavoriteRepository) {
        fun create(favorite: Favorite): EditFavoriteViewModel = EditFavoriteViewModel(favorite, repository)
    }
}
