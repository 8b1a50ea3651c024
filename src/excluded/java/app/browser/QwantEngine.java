package app.browser;

import com.opera.cryptobrowser.R;

import kotlin.text.Regex;

public final class QwantEngine extends SearchEngine {
  public static final QwantEngine instance = new QwantEngine();

  private QwantEngine() {
    super(R.string.settingDefaultSearchEngineQwant, R.drawable.search_qwant, "https", "www.qwant.com", new Regex("^(www\\.)?qwant.com$"), "/", "q", kotlin.collections.m0_2.e(), kotlin.collections.u_2.k(), kotlin.collections.m0_2.c(gm.q_2.a("t", "web")));
  }
}
