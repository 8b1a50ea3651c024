package app.browser;

import com.opera.cryptobrowser.R;

import kotlin.text.Regex;

public final class WikipediaEngine extends SearchEngine {
  public static final WikipediaEngine instance = new WikipediaEngine();

  // No name string of its own yet: shown under the setting's title.
  private WikipediaEngine() {
    super(R.string.settingDefaultSearchEngine, R.drawable.search_generic, "https", "en.m.wikipedia.org", new Regex("^([a-z]+\\.)*wikipedia.org$"), "/w/index.php", "search", kotlin.collections.MapsKt.emptyMap(), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.MapsKt.emptyMap());
  }
}
