package app.history;

import android.net.Uri;

public class LinkInfo {
  private final Uri url;

  private final String title;

  public LinkInfo(Uri url, String title) {
    rm.q_2.h(url, "url");
    rm.q_2.h(title, "title");
    this.url = url;
    this.title = title;
  }
}
