/*
 * Singleton that maps the stored search-engine preference to engine instances and answers lookups
 * for the rest of the browser. The current engine goes through resolveEngine and the default
 * engine through resolveDefaultEngine. Both read the preference afresh on every call.
 */
package app.browser;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import app.history.Preferences.PreferenceItem.CookieSettings.ListSettingOptions.DefaultSearchEngine;
import app.history.Preferences.PreferenceItem.CookieSettings.ListSettingOptions.DefaultSearchEngine.SearchEngineType;

public final class SearchEngineRegistry {
  public static final SearchEngineRegistry instance = new SearchEngineRegistry();

  private final SearchEngine resolveDefaultEngine(SearchEngineType type) {
    // Both branches yield GoogleImageEngine, so getDefaultEngine and buildDefaultSearchUrl use it
    // for every type, null included.
    SearchEngine engine = type == SearchEngineType.Google ? (SearchEngine) GoogleImageEngine.instance : (SearchEngine) GoogleImageEngine.instance;
    return engine;
  }

  private final SearchEngine resolveEngine(SearchEngineType type) {
    SearchEngine engine;
    // A null type resolves to Google; any constant without a case here throws
    // NoWhenBranchMatchedException.
    switch (type == null ? SearchEngineType.Google : type) {
      case Google:
        engine = (SearchEngine) GoogleEngine.instance;
        break;
      case Bing:
        engine = (SearchEngine) BingEngine.instance;
        break;
      case Yahoo:
        engine = (SearchEngine) YahooEngine.instance;
        break;
      case DuckDuckGo:
        engine = (SearchEngine) DuckDuckGoEngine.instance;
        break;
      case Qwant:
        engine = (SearchEngine) QwantEngine.instance;
        break;
      case Wikipedia:
        engine = (SearchEngine) WikipediaEngine.instance;
        break;
      case Yandex:
        engine = (SearchEngine) YandexEngine.instance;
        break;
      case Baidu:
        engine = (SearchEngine) BaiduEngine.instance;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    return engine;
  }

  /**
   * Tries the types in enum declaration order and returns the first engine whose page matcher
   * accepts the uri, paired with its type, or null when none does. GoogleImageEngine is never
   * among the candidates.
   */
  public final Pair<SearchEngineType, SearchEngine> findEngineForUri(Uri uri) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
    SearchEngineType[] searchEngineList = SearchEngineType.values();
    int searchEngineListSize = searchEngineList.length;

    int i;
    for(i = 0; i < searchEngineListSize; ++i) {
      SearchEngineType type = searchEngineList[i];
      SearchEngine engine = this.resolveEngine(type);
      if (engine.matchesSearchPage(uri)) {
        return new Pair(type, engine);
      }
    }

    return null;
  }

  /**
   * Returns the current engine first when its authority contains text, then every other matching
   * engine in enum order, skipping any already added. An empty text therefore lists all engines,
   * with the current one first.
   */
  public final List<SearchEngine> findEnginesForText(String text) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
    ArrayList matchedEngines = new ArrayList();
    if (this.getCurrentEngine().authorityContains(text)) {
      matchedEngines.add(this.getCurrentEngine());
    }

    SearchEngineType[] searchEngineList = SearchEngineType.values();
    int searchEngineListSize = searchEngineList.length;

    for(int i = 0; i < searchEngineListSize; ++i) {
      SearchEngineType type = searchEngineList[i];
      SearchEngine engine = this.resolveEngine(type);
      if (engine.authorityContains(text) && !matchedEngines.contains(engine)) {
        matchedEngines.add(engine);
      }
    }

    return (List)matchedEngines;
  }

  /**
   * Independent of getCurrentEngine: the same preference value goes through a different resolver.
   */
  public final SearchEngine getDefaultEngine() {
    return this.resolveDefaultEngine(DefaultSearchEngine.instance.getValue());
  }

  public final String buildDefaultSearchUrl(String query) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
    return this.getDefaultEngine().buildSearchUrl(query);
  }

  public final SearchEngine getCurrentEngine() {
    return this.resolveEngine(DefaultSearchEngine.instance.getValue());
  }

  public final String extractQuery(String url) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
    return this.getCurrentEngine().extractQuery(url);
  }

  public final String buildCurrentSearchUrl(String query) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
    return this.getCurrentEngine().buildSearchUrl(query);
  }

  public final boolean isSearchUrl(String url) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
    SearchEngine engine = this.getCurrentEngine();
    Uri uri = Uri.parse(url);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
    // Passing true lets an engine with no attribution parameters count any of its result pages as
    // a search URL.
    return engine.isSearchUri(uri, true);
  }

  private SearchEngineRegistry() {
  }
}
