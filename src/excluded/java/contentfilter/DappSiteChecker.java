package contentfilter;

import app.browser.DataUriParser;
import app.browser.HostNormalizer;

import kotlin.collections.l_2;

import rm.q_2;

/** Tells whether a page host is one of the listed search engine or dapp hosts. */
public final class DappSiteChecker {
   private final String[] searchEngineHosts = new String[]{"google", "baidu", "duckduckgo", "yandex", "facebook"};
   private final String[] dappHosts = new String[]{"apexcrypto.xyz", "savi.xyz"};

   public final boolean isExempt(String pageUrl) {
      q_2.h(pageUrl, "pageUrl");
      String host = DataUriParser.INSTANCE.parse(pageUrl).getHost();
      if (host == null) {
         return false;
      } else if (l_2.G(this.searchEngineHosts, HostNormalizer.INSTANCE.normalize(host))) {
         return true;
      } else {
         String[] hosts = this.dappHosts;
         int count = hosts.length;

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
