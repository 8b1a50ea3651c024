package app.browser;

import com.opera.cryptobrowser.R;

import kotlin.text.Regex;

public final class DuckDuckGoEngine extends SearchEngine {
  public static final DuckDuckGoEngine instance = new DuckDuckGoEngine();

  // No name string of its own yet: shown under the setting's title.
  private DuckDuckGoEngine() {
    super(R.string.settingDefaultSearchEngine, R.drawable.search_generic, "https", "duckduckgo.com", new Regex("^(www\\.)?duckduckgo.com$"), "/", "q", kotlin.collections.MapsKt.emptyMap(), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.MapsKt.emptyMap());
  }
}
