/*
 * Builds the contents of a sample speed dial grid, six fixed favorites plus one plus tile, and
 * lays them out with gridLayout. Both lists are held in remembered mutable state, so they are
 * created on the first composition and reused on later ones. Each favorite becomes a FavoriteItem
 * whose favicon the factory makes from its host and icon URL. The extra list holds one ExtraItem
 * wrapping gridLambda3, which draws the plus tile.
 */
package app.speeddial;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.browser.UriParser;

import favicon.FaviconFactory;

import favorites.Favorite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableLambda4 extends Lambda implements Function2 {
   public static final ComposableLambda4 INSTANCE = new ComposableLambda4();

   ComposableLambda4() {
      super(2);
   }

   public final void invoke(Composer composer, int changed) {
      // Skips the whole body when the flags masked by 11 equal 2 and the composer allows it, so
      // neither remembered group is visited.
      if ((changed & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1181713062, changed, -1, "com.opera.cryptobrowser.speeddial.ComposableSingletons\u0024SpeedDialGridKt.lambda-4.<anonymous> (SpeedDialGrid.kt:310)");
         }

         // A new factory is made on every run, but it is consulted only while the favorites are
         // first built below.
         FaviconFactory faviconFactory = new FaviconFactory();
         composer.startReplaceableGroup(-492369756);
         Object cachedFavorites = composer.rememberedValue();
         Object favoritesState = cachedFavorites;
         // The Empty marker means nothing is remembered at this slot yet, so the list is built
         // once per position in the composition.
         if (cachedFavorites == Composer.Companion.getEmpty()) {
            // Fixed sample favorites, remembered as grid state
            Iterable favorites = CollectionsKt.listOf(new Favorite[]{new Favorite(0L, null, UriParser.parse("https://aave.com/"), "AAVE", UriParser.parse("https://icons.example/sd/1/THUMBNAIL/site_icon_aave.png"), null, 0, 0, null, 482, null), new Favorite(1L, null, UriParser.parse("https://m.youtube.com"), "YouTube", UriParser.parse("https://m.youtube.com/static/favicon.ico"), null, 0, 0, null, 482, null), new Favorite(2L, null, UriParser.parse("https://coindesk.com/"), "Coindesk", UriParser.parse("https://icons.example/sd/1/THUMBNAIL/site_icon_coindesk.png"), null, 0, 0, null, 482, null), new Favorite(3L, null, UriParser.parse("https://opensea.io/"), "Opensea", UriParser.parse("https://icons.example/sd/1/THUMBNAIL/site_icon_opensea.png"), null, 0, 0, null, 482, null), new Favorite(4L, null, UriParser.parse("https://coinmarketcap.com/"), "Coinmarketcap", UriParser.parse("https://icons.example/sd/1/THUMBNAIL/site_icon_coinmarketcap.png"), null, 0, 0, null, 482, null), new Favorite(5L, null, UriParser.parse("https://y.at/"), "Yat", UriParser.parse("https://icons.example/sd/1/THUMBNAIL/site_icon_yat.png"), null, 0, 0, null, 482, null)});
            // collectionSizeOrDefault gives the list's own size, six here, because it is a
            // Collection; 10 applies only to other iterables.
            Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(favorites, 10));
            Iterator iterator = favorites.iterator();

            while(iterator.hasNext()) {
               Favorite favorite = (Favorite)iterator.next();
               String host = favorite.getHost();
               Uri iconUri = favorite.getIconUrl();
               String iconUrl;
               // A favorite with no icon Uri passes null instead of failing on toString.
               if (iconUri != null) {
                  iconUrl = iconUri.toString();
               } else {
                  iconUrl = null;
               }

               items.add(SpeedDialItemKt.toFavoriteItem(favorite, FaviconFactory.create$default(faviconFactory, host, iconUrl, null, 4, null)));
            }

            favoritesState = SnapshotStateKt.mutableStateOf$default(items, null, 2, null);
            composer.updateRememberedValue(favoritesState);
         }

         composer.endReplaceableGroup();
         MutableState favoriteItems = (MutableState)favoritesState;
         // The key repeats the one above, so Compose tells the two groups apart by their order,
         // and the two remember blocks must stay in this order.
         composer.startReplaceableGroup(-492369756);
         Object cachedExtras = composer.rememberedValue();
         Object extrasState = cachedExtras;
         if (cachedExtras == Composer.Companion.getEmpty()) {
            // The id -1 meets ExtraItem's rule that extra ids are negative; a zero or positive id
            // would throw there.
            extrasState = SnapshotStateKt.mutableStateOf$default(CollectionsKt.listOf(new SpeedDialItem.ExtraItem(-1L, SpeedDialGridComposables.INSTANCE.getGridLambda3())), null, 2, null);
            composer.updateRememberedValue(extrasState);
         }

         composer.endReplaceableGroup();
         // Hands over both remembered states as they are, with null and false for the remaining
         // options.
         SpeedDialGridKt.gridLayout(favoriteItems, (MutableState)extrasState, null, false, false, false, null, null, null, composer, 54, 508);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
