package app.speeddial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import favicon.Favicon
import favorites.Favorite

/** An item of the speed dial grid: a favorite, or an extra item (such as the plus button) that draws itself. */
sealed interface SpeedDialItem {
    val id: Long

    /** An item that is not a favorite; its [id] is negative so that it never clashes with a favorite's. */
    class ExtraItem(override val id: Long, val content: @Composable (Modifier) -> Unit) : SpeedDialItem {
        init {
            check(id < 0L) { "Extra speed dial items should have negative IDs" }
        }

        override fun equals(other: Any?): Boolean = this === other || (other is ExtraItem && id == other.id)

        override fun hashCode(): Int = id.hashCode()

        override fun toString(): String = "Extra(id=$id, content=$content)"
    }

    /** A favorite with its icon. */
    class FavoriteItem(val favorite: Favorite, val favicon: Favicon) : SpeedDialItem {
        override val id: Long get() = favorite.id

        override fun equals(other: Any?): Boolean =
            this === other || (other is FavoriteItem && favorite == other.favorite && favicon == other.favicon)

        override fun hashCode(): Int = favorite.hashCode() * 31 + favicon.hashCode()

        override fun toString(): String = "Entry(favorite=$favorite, favicon=$favicon)"
    }
}
