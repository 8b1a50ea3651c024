package app.browser;

import com.opera.cryptobrowser.R;

import kotlin.text.Regex;

public final class YahooEngine extends SearchEngine {
  public static final YahooEngine instance = new YahooEngine();

  // No name string of its own yet: shown under the setting's title.
  private YahooEngine() {
    super(R.string.settingDefaultSearchEngine, R.drawable.search_generic, "https", "search.yahoo.com", new Regex("^([a-z0-9]+\\.)*search.yahoo.com$"), "/search", "p", kotlin.collections.MapsKt.emptyMap(), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.MapsKt.emptyMap());
  }
}
