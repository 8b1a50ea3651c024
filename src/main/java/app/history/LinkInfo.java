/*
 * Holds a link's URL and title. The constructor rejects null for either one with Kotlin's
 * parameter check, and both fields are final.
 */
package app.history;

import android.net.Uri;

public class LinkInfo {
  private final Uri url;

  private final String title;

  public LinkInfo(Uri url, String title) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
    this.url = url;
    this.title = title;
  }

  public Uri getUrl() {
    return this.url;
  }

  public String getTitle() {
    return this.title;
  }
}
