package app.speeddial;

import favorites.Favorite;

public final class SpeedDialFavoritesKt {
   // Copies the favorite with only its second field replaced
   private static final Favorite copyFavorite(Favorite favorite) {
      return Favorite.copyWithDefaults$default(favorite, 0L, Favorite.Companion.getFACTORY().getId(), null, null, null, null, 0, 0, null, 509, null);
   }

   public static final Favorite sanitizeFavorite(Favorite favorite) {
      return copyFavorite(favorite);
   }
}
