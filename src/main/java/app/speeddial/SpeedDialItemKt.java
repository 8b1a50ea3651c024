/*
 * Wraps a favorite and its favicon in a FavoriteItem after null checks, and the sample grid builds
 * each favorite tile this way.
 */
package app.speeddial;

import favicon.Favicon;

import favorites.Favorite;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedDialItemKt {
   public static final SpeedDialItem.FavoriteItem toFavoriteItem(Favorite favorite, Favicon favicon) {
      Intrinsics.checkNotNullParameter(favorite, "<this>");
      Intrinsics.checkNotNullParameter(favicon, "favicon");
      return new SpeedDialItem.FavoriteItem(favorite, favicon);
   }
}
