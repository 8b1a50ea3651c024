/*
 * Models one tile of the speed dial grid as either a favorite or an extra entry with its own
 * composable content, and both kinds expose a long id. ExtraItem reserves negative ids and
 * compares by id alone. FavoriteItem takes its id from the wrapped favorite and compares by both
 * favorite and favicon.
 */
package app.speeddial;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import favicon.Favicon;

import favorites.Favorite;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public interface SpeedDialItem {
   long getId();

   public static final class ExtraItem implements SpeedDialItem {
      private final long itemId;
      private final Function3<Modifier, Composer, Integer, Unit> content;

      public ExtraItem(long id, Function3<? super Modifier, ? super Composer, ? super Integer, Unit> content) {
         Intrinsics.checkNotNullParameter(content, "content");
         this.itemId = id;
         this.content = (Function3<Modifier, Composer, Integer, Unit>) content;
         boolean negative;
         // Throws IllegalStateException for any id of zero or more, so -1 passes and 0 fails,
         // which keeps extras apart from the sample favorites with ids 0 to 5.
         if (this.getId() < 0L) {
            negative = true;
         } else {
            negative = false;
         }

         if (!negative) {
            throw new IllegalStateException("Extra speed dial items should have negative IDs".toString());
         }
      }

      /**
       * Content is ignored here, so two extras with the same id but different content are equal,
       * and hashCode agrees by hashing only the id.
       */
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SpeedDialItem.ExtraItem)) {
            return false;
         } else {
            return this.getId() == ((SpeedDialItem.ExtraItem)other).getId();
         }
      }

      public final Function3<Modifier, Composer, Integer, Unit> getContent() {
         return this.content;
      }

      public long getId() {
         return this.itemId;
      }

      public int hashCode() {
         return Long.hashCode(this.getId());
      }

      /**
       * Prints as Extra(id=..., content=...) and uses the content's own string form.
       */
      public String toString() {
         long id = this.getId();
         Function3<Modifier, Composer, Integer, Unit> content = this.content;
         StringBuilder builder = new StringBuilder();
         builder.append("Extra(id=");
         builder.append(id);
         builder.append(", content=");
         builder.append(content);
         builder.append(")");
         return builder.toString();
      }
   }

   public static final class FavoriteItem implements SpeedDialItem {
      private final Favorite favorite;
      private final Favicon favicon;

      public FavoriteItem(Favorite favorite, Favicon favicon) {
         Intrinsics.checkNotNullParameter(favorite, "favorite");
         Intrinsics.checkNotNullParameter(favicon, "favicon");
         this.favorite = favorite;
         this.favicon = favicon;
      }

      /**
       * Equal only when both the favorite and the favicon match, so a new favicon makes the items
       * unequal even though getId is the same.
       */
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (other instanceof SpeedDialItem.FavoriteItem) {
            SpeedDialItem.FavoriteItem otherItem = (SpeedDialItem.FavoriteItem)other;
            if (!Intrinsics.areEqual(this.favorite, otherItem.favorite)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.favicon, otherItem.favicon);
            }
         } else {
            return false;
         }
      }

      public final Favicon getFavicon() {
         return this.favicon;
      }

      public final Favorite getFavorite() {
         return this.favorite;
      }

      public long getId() {
         return this.favorite.getId();
      }

      public int hashCode() {
         // Combines the same two fields that equals compares: favorite hash times 31 plus favicon
         // hash, so hashes 1 and 2 give 33.
         return this.favorite.hashCode() * 31 + this.favicon.hashCode();
      }

      public String toString() {
         Favorite favorite = this.favorite;
         Favicon favicon = this.favicon;
         StringBuilder builder = new StringBuilder();
         builder.append("Entry(favorite=");
         builder.append(favorite);
         builder.append(", favicon=");
         builder.append(favicon);
         builder.append(")");
         return builder.toString();
      }
   }
}
