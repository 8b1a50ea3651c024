/*
 * Decides whether a page URL is exempt from its host alone. The host comes from DataUriParser;
 * after HostNormalizer it must equal one of the search engine names exactly, otherwise the raw
 * host is tested against each dapp domain with matchesDomain. Any match returns true at once.
 */
package contentfilter;

import app.browser.DataUriParser;
import app.browser.HostNormalizer;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

/** Tells whether a page host is one of the listed search engine or dapp hosts. */
public final class DappSiteChecker {
   private final String[] searchEngineHosts = new String[]{"google", "baidu", "duckduckgo", "yandex", "facebook"};
   private final String[] dappHosts = new String[]{"apexcrypto.xyz", "savi.xyz"};

   public final boolean isExempt(String pageUrl) {
      Intrinsics.checkNotNullParameter(pageUrl, "pageUrl");
      String host = DataUriParser.INSTANCE.parse(pageUrl).getHost();
      // A URL with no host is never exempt.
      if (host == null) {
         return false;
      } else if (ArraysKt.contains(this.searchEngineHosts, HostNormalizer.INSTANCE.normalize(host))) {
         return true;
      } else {
         String[] hosts = this.dappHosts;
         int count = hosts.length;

         // The first dapp domain that matches ends the loop; order only affects speed, not the
         // result.
         for(int i = 0; i < count; ++i) {
            String domain = hosts[i];
            if (DataUriParser.INSTANCE.matchesDomain(host, domain)) {
               return true;
            }
         }

         return false;
      }
   }
}
