/*
 * Singleton Baidu engine: queries go in the word parameter on the /s path of the mobile host, and
 * the host regex also accepts lowercase alphanumeric subdomains.
 */
package app.browser;

import com.opera.cryptobrowser.R;

import kotlin.text.Regex;

public final class BaiduEngine extends SearchEngine {
  public static final BaiduEngine instance = new BaiduEngine();

  private BaiduEngine() {
    super(R.string.settingDefaultSearchEngineBaidu, R.drawable.search_baidu, "https", "m.baidu.com", new Regex("^([a-z0-9]+\\.)*baidu.com$"), "/s", "word", kotlin.collections.MapsKt.emptyMap(), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.MapsKt.emptyMap());
  }
}
