package app.browser;

import com.opera.cryptobrowser.R;

import kotlin.text.Regex;

public final class YandexEngine extends SearchEngine {
  public static final YandexEngine instance = new YandexEngine();

  // No name string of its own yet: shown under the setting's title.
  private YandexEngine() {
    super(R.string.settingDefaultSearchEngine, R.drawable.search_generic, "https", "yandex.com", new Regex("^(www\\.)?yandex.(com|ru)$"), "/search/", "text", kotlin.collections.MapsKt.emptyMap(), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.MapsKt.emptyMap());
  }
}
