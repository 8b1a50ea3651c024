package app.browser;

import com.opera.cryptobrowser.R;

import kotlin.text.Regex;

public final class GoogleImageEngine extends SearchEngine {
  public static final GoogleImageEngine instance = new GoogleImageEngine();

  private GoogleImageEngine() {
    super(R.string.settingDefaultSearchEngineGoogle, R.drawable.search_generic, "https", "www.google.com", new Regex("^(www\\.)?google.com$"), "/searchbyimage", "image_url", kotlin.collections.m0_2.c(gm.q_2.a("client", "YOUR_CLIENT_ID")), kotlin.collections.u_2.k(), kotlin.collections.m0_2.i(gm.q_2.a("channel", "new"), gm.q_2.a("espv", "1")));
  }
}
