/*
 * Offers one suggestion per search engine that the registry finds for the query text, titled with
 * the engine's name and pointing at that engine's search URL.
 */
package app.history;

import android.content.Context;

import app.browser.SearchEngine;
import app.browser.SearchEngineRegistry;
import app.history.Suggestions.SuggestionItem;
import app.history.Suggestions.SuggestionProvider;
import app.history.Suggestions.SuggestionResult;
import app.history.Suggestions.SuggestionType;

import com.opera.cryptobrowser.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class SearchEngineSuggestionProvider implements SuggestionProvider {
   private final Context context;

   public SearchEngineSuggestionProvider(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   @Override
   public Object query(String query, Continuation<? super SuggestionResult> $completion) {
      // The registry decides which engines fit the text; when none are found the result holds an
      // empty list, not null.
      Iterable<SearchEngine> engines = SearchEngineRegistry.instance.findEnginesForText(query);
      int capacity = CollectionsKt.collectionSizeOrDefault(engines, 10);
      ArrayList<SuggestionItem> suggestions = new ArrayList<>(capacity);
      for (SearchEngine engine : engines) {
         // The engine's name resource is resolved first and then formatted into the
         // searchSuggestionSearchEngineTitle template.
         String title = this.context.getResources().getString(R.string.searchSuggestionSearchEngineTitle, this.context.getResources().getString(engine.getNameRes()));
         Intrinsics.checkNotNullExpressionValue(title, "context.resources.getStr\u2026nameId)\n                )");
         // The URL is built with an empty search term rather than the typed query.
         String url = engine.buildSearchUrl("");
         SuggestionType type = SuggestionType.SearchEngine;
         suggestions.add(new SuggestionItem(title, url, type, null, null));
      }

      SuggestionType type = SuggestionType.SearchEngine;
      return new SuggestionResult(type, suggestions);
   }
}
