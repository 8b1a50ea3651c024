package app.browser;

import com.opera.cryptobrowser.R;

import kotlin.text.Regex;

public final class BingEngine extends SearchEngine {
  public static final BingEngine instance = new BingEngine();

  private BingEngine() {
    super(R.string.settingDefaultSearchEngineBing, R.drawable.search_bing, "https", "www.bing.com", new Regex("^(www\\.)?bing.com$"), "/search", "q", kotlin.collections.MapsKt.emptyMap(), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.MapsKt.emptyMap());
  }
}
