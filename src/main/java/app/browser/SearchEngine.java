/*
 * Describes one search provider's URL shape and uses it three ways: building a search URL from a
 * query, pulling the query back out of a URL, and recognising the provider's result pages. All
 * state is fixed at construction, so one instance can be shared. Default attribution parameters
 * are both added to built URLs and checked by isSearchUri; alternative sets are only checked, and
 * queryParams are only added.
 */
package app.browser;

import android.net.Uri;

import com.opera.cryptobrowser.R;

import java.util.List;
import java.util.Map;

import kotlin.text.Regex;

public class SearchEngine {
  private final int nameRes;
  private final int iconRes;
  private final String scheme;
  private final String authority;
  private final Regex authorityRegex;
  private final String path;
  private final String queryKey;
  private final Map<String, String> defaultAttributionParams;
  private final List<Map<String, String>> alternativeAttributionParamsSets;
  private final Map<String, String> queryParams;

  public SearchEngine(int nameRes, int iconRes, String scheme, String authority, Regex authorityRegex, String path, String queryKey, Map<String, String> defaultAttributionParams, List<? extends Map<String, String>> alternativeAttributionParamsSets, Map<String, String> queryParams) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheme, "scheme");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authority, "authority");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authorityRegex, "authorityRegex");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queryKey, "queryKey");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultAttributionParams, "defaultAttributionParams");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alternativeAttributionParamsSets, "alternativeAttributionParamsSets");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queryParams, "queryParams");
    this.nameRes = nameRes;
    this.iconRes = iconRes;
    this.scheme = scheme;
    this.authority = authority;
    this.authorityRegex = authorityRegex;
    this.path = path;
    this.queryKey = queryKey;
    this.defaultAttributionParams = defaultAttributionParams;
    // The list is only iterated in this class and never added to, so nothing is written through
    // the widened element type.
    this.alternativeAttributionParamsSets = (List<Map<String, String>>) (List) alternativeAttributionParamsSets;
    this.queryParams = queryParams;
  }

  // True when every given parameter is present in the uri's query with the same value
  private final boolean matchesQueryParams(Map<String, String> attributionParams, Uri uri) {
    // An empty map matches any uri. Otherwise an opaque uri, a missing key or a differing value
    // fails the whole check.
    if (!attributionParams.isEmpty()) {
      for (Map.Entry<String, String> next : attributionParams.entrySet()) {
        boolean matches = false;
        if (uri.isHierarchical()) {
          String value = uri.getQueryParameter(next.getKey());
          if (value != null) {
            matches = value.equals(next.getValue());
          }
        }

        if (!matches) {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Returns the value of queryKey, or the whole url when the url is opaque or lacks that key. With
   * key q, a query of q=cats yields cats, while plain typed text comes back unchanged.
   */
  public final String extractQuery(String url) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
    Uri uri = Uri.parse(url);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
    String queryParameter = null;
    if (uri.isHierarchical()) {
      queryParameter = uri.getQueryParameter(this.queryKey);
    }

    if (queryParameter == null) {
      queryParameter = url;
    }

    return queryParameter;
  }

  public final String buildSearchUrl(String query) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
    // Parameters are appended in this order: default attribution, then queryParams, then the query
    // key last, and the builder encodes each value. For Google and the query cats, the path
    // becomes /search?client=…&channel=new&espv=1&q=cats.
    Uri.Builder uriBuilder = (new Uri.Builder()).scheme(this.scheme).authority(this.authority).path(this.path);

    for (Map.Entry<String, String> next : this.defaultAttributionParams.entrySet()) {
      uriBuilder.appendQueryParameter(next.getKey(), next.getValue());
    }

    for (Map.Entry<String, String> next : this.queryParams.entrySet()) {
      uriBuilder.appendQueryParameter(next.getKey(), next.getValue());
    }

    uriBuilder.appendQueryParameter(this.queryKey, query);
    String result = uriBuilder.toString();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "uriBuilder.toString()");
    return result;
  }

  public final boolean isSearchUri(Uri uri, boolean matchDefaultAttributionParams) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
    // Default attribution counts only on a matching page. When matchDefaultAttributionParams is
    // false, an empty default set is skipped rather than matching vacuously. The alternative sets
    // are then tested on the query alone, without matchesSearchPage.
    if (this.matchesSearchPage(uri) && (matchDefaultAttributionParams || !this.defaultAttributionParams.isEmpty()) && this.matchesQueryParams(this.defaultAttributionParams, uri)) {
      return true;
    }

    for (Map<String, String> params : this.alternativeAttributionParamsSets) {
      if (this.matchesQueryParams(params, uri)) {
        return true;
      }
    }

    return false;
  }

  public final boolean matchesSearchPage(Uri uri) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
    if (kotlin.jvm.internal.Intrinsics.areEqual(this.scheme, uri.getScheme())) {
      String uriAuthority = uri.getAuthority();
      if (uriAuthority == null) {
        uriAuthority = "";
      }

      // matchEntire must cover the whole authority, so a port or user part makes it fail. The
      // query names are read only after both the scheme and the authority have matched.
      if (this.authorityRegex.matchEntire(uriAuthority) != null && uri.getQueryParameterNames().contains(this.queryKey)) {
        return true;
      }
    }

    return false;
  }

  public final int getIconRes() {
    return this.iconRes;
  }

  public final int getNameRes() {
    return this.nameRes;
  }

  public final boolean authorityContains(String text) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
    // Case-sensitive substring test on the fixed authority; an empty text is contained in every
    // authority.
    return kotlin.text.StringsKt.contains(this.authority, text, false);
  }

  public final boolean usesGenericIcon() {
    return this.iconRes == R.drawable.search_generic;
  }
}
