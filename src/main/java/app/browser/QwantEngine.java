/*
 * Singleton Qwant engine: searches use the root path with q and a fixed t=web parameter. Because
 * it has no attribution sets, isSearchUri accepts its pages only when asked to match default
 * attribution.
 */
package app.browser;

import com.opera.cryptobrowser.R;

import kotlin.text.Regex;

public final class QwantEngine extends SearchEngine {
  public static final QwantEngine instance = new QwantEngine();

  private QwantEngine() {
    super(R.string.settingDefaultSearchEngineQwant, R.drawable.search_qwant, "https", "www.qwant.com", new Regex("^(www\\.)?qwant.com$"), "/", "q", kotlin.collections.MapsKt.emptyMap(), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("t", "web")));
  }
}
