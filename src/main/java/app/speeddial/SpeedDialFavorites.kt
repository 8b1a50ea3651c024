@file:JvmName("SpeedDialFavoritesExt")

package app.speeddial

import favicon.Favicon
import favorites.Favorite

/** Kotlin callers' form of [SpeedDialFavoritesKt.sanitizeFavorite]: the favorite as a speed dial (under the speed dial root). */
fun Favorite.sanitizeFavorite(): Favorite = SpeedDialFavoritesKt.sanitizeFavorite(this)

/** Kotlin callers' form of [SpeedDialItemKt.toFavoriteItem]: the favorite as a speed dial grid item with its icon. */
fun Favorite.toFavoriteItem(favicon: Favicon): SpeedDialItem.FavoriteItem = SpeedDialItemKt.toFavoriteItem(this, favicon)
