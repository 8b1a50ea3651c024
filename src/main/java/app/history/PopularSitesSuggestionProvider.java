/*
 * Suggests entries from a bundled list of popular sites whose text contains the typed query. The
 * list is a string array resource picked by the device's default language on first use and cached
 * in a lazy delegate. Later queries reuse that list, so a language change after the first query is
 * not picked up. query filters the list without regard to case and wraps each hit as a Link
 * suggestion.
 */
package app.history;

import android.content.Context;
import android.content.res.Resources;

import app.history.Suggestions.SuggestionItem;
import app.history.Suggestions.SuggestionProvider;
import app.history.Suggestions.SuggestionResult;
import app.history.Suggestions.SuggestionType;

import com.opera.cryptobrowser.R;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PopularSitesSuggestionProvider implements SuggestionProvider {
   private final Context context;
   /**
    * Holds the String[] loaded by the lambda in the constructor; it is read only through
    * getPopularSites.
    */
   private final Lazy popularSites$delegate;

   public PopularSitesSuggestionProvider(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.popularSites$delegate = LazyKt.lazy((Function0)(new Function0<String[]>() {
         public final String[] invoke() {
            Resources resources = PopularSitesSuggestionProvider.this.getContext().getResources();
            String language = Locale.getDefault().getLanguage();
            int arrayId;
            resolved: {
               if (language != null) {
                  // The switch on the hash picks a candidate, and equals confirms it because
                  // different strings can share a hash; a confirmed match leaves the labelled
                  // block with its array id.
                  switch (language.hashCode()) {
                     case 3201:
                        if (language.equals("de")) {
                           arrayId = R.array.popular_sites_de;
                           break resolved;
                        }
                        break;
                     case 3580:
                        if (language.equals("pl")) {
                           arrayId = R.array.popular_sites_pl;
                           break resolved;
                        }
                        break;
                     case 3651:
                        if (language.equals("ru")) {
                           arrayId = R.array.popular_sites_ru;
                           break resolved;
                        }
                  }
               }

               // Any other language, a hash hit that fails equals, or a null language falls
               // through to the default list.
               arrayId = R.array.popular_sites;
            }

            return resources.getStringArray(arrayId);
         }
      }));
   }

   private final String[] getPopularSites() {
      return (String[])this.popularSites$delegate.getValue();
   }

   public final Context getContext() {
      return this.context;
   }

   @Override
   public Object query(String query, Continuation<? super SuggestionResult> continuation) {
      SuggestionType type = SuggestionType.Link;
      String[] pages = this.getPopularSites();
      Intrinsics.checkNotNullExpressionValue(pages, "pages");
      ArrayList<String> matching = new ArrayList<>();
      for (String page : pages) {
         Intrinsics.checkNotNullExpressionValue(page, "it");
         // The third argument ignores case, so "WIKI" and "wiki" hit the same entries; an empty
         // query is contained in every string and returns the whole list.
         if (StringsKt.contains(page, query, true)) {
            matching.add(page);
         }
      }

      // matching is a collection, so its size is used; 10 is only the fallback for iterables of
      // unknown size.
      int capacity = CollectionsKt.collectionSizeOrDefault(matching, 10);
      ArrayList<SuggestionItem> suggestions = new ArrayList<>(capacity);
      for (String page : matching) {
         Intrinsics.checkNotNullExpressionValue(page, "it");
         SuggestionType linkType = SuggestionType.Link;
         // Each suggestion has an empty title, and the site text serves as its URL.
         suggestions.add(new SuggestionItem("", page, linkType, null, null));
      }

      return new SuggestionResult(type, suggestions);
   }
}
