/*
 * Normalizes a favorite by copying it with one field reset to the id of Favorite's INVALID
 * instance. The public sanitizeFavorite only forwards to the private copy helper.
 */
package app.speeddial;

import favorites.Favorite;

public final class SpeedDialFavoritesKt {
   // Copies the favorite with only its second field replaced
   private static final Favorite copyFavorite(Favorite favorite) {
      return favorite.copy(favorite.getId(), Favorite.FACTORY.getINVALID().getId(), favorite.getUrl(), favorite.getTitle(), favorite.getIconUrl(), favorite.getTrackingUrls(), favorite.getOpenCount(), favorite.getPosition(), favorite.getOrigin());
   }

   public static final Favorite sanitizeFavorite(Favorite favorite) {
      return copyFavorite(favorite);
   }
}
