/*
 * Singleton with Google's name, icon, host and parameters but with the /searchbyimage path and the
 * image_url key. Its built URLs carry the text as an image address, and matchesSearchPage needs
 * image_url instead of q.
 */
package app.browser;

import com.opera.cryptobrowser.R;

import kotlin.text.Regex;

public final class GoogleImageEngine extends SearchEngine {
  public static final GoogleImageEngine instance = new GoogleImageEngine();

  private GoogleImageEngine() {
    super(R.string.settingDefaultSearchEngineGoogle, R.drawable.search_generic, "https", "www.google.com", new Regex("^(www\\.)?google.com$"), "/searchbyimage", "image_url", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("client", "YOUR_CLIENT_ID")), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("channel", "new"), kotlin.TuplesKt.to("espv", "1")));
  }
}
