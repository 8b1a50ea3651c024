/*
 * Resolves a host to a drawable id for a bundled site icon, or null if there is none. resolveId
 * first tries exact keys in the lazily built known-domain map, dropping the leftmost label after
 * each miss. Only if nothing matches does it pass the original host to lookupSiteId. That method
 * uses Guava's public-suffix parsing to find the label just under the registry suffix and looks it
 * up in knownSiteIds; google also needs a prefix check.
 */
package favicon;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

import java.util.Map;

import com.google.common.collect.ImmutableList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;

import com.google.common.net.InternetDomainName;



import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FaviconResolver {
    public static final int $stable;

    public static final FaviconResolver INSTANCE = new FaviconResolver();

    /**
     * Built by KnownDomains on the first getKnownDomains call and reused afterwards. LazyKt.lazy
     * without a mode is synchronized, so concurrent first calls build the map once.
     */
    private static final Lazy<Map<String, ? extends Integer>> knownDomains = LazyKt.lazy(KnownDomains.INSTANCE);

    /**
     * Keyed by a bare label, so amazon.com, amazon.de and amazon.co.uk all reach "amazon" through
     * topDomain.
     */
    private static final Map<String, Integer> knownSiteIds = MapsKt.mapOf(
            TuplesKt.to("amazon", Integer.valueOf(FaviconDrawables.amazon)),
            TuplesKt.to("bonprix", Integer.valueOf(FaviconDrawables.bonprix)),
            TuplesKt.to("ebay", Integer.valueOf(FaviconDrawables.ebay)),
            TuplesKt.to("lamoda", Integer.valueOf(FaviconDrawables.lamoda)));

    static {
        $stable = 8;
    }

    private FaviconResolver() {
    }

    private final Map<String, Integer> getKnownDomains() {
        return (Map) knownDomains.getValue();
    }

    private final String topDomain(String host) {
        if (!InternetDomainName.isValid(host)) {
            return null;
        }
        InternetDomainName domainName = InternetDomainName.from(host);
        if (!domainName.isUnderRegistrySuffix()) {
            return null;
        }
        ImmutableList<String> parts = domainName.topDomainUnderRegistrySuffix().parts();
        Intrinsics.checkNotNullExpressionValue(parts, "domainName.topDomainUnderRegistrySuffix().parts()");
        return (String) CollectionsKt.first(parts);
    }

    private final Integer lookupSiteId(String host) {
        String domain = topDomain(host);
        if (domain == null) {
            return null;
        }
        // "google" is not a knownSiteIds key; only hosts accepted by googleIconId get the icon, so
        // mail.google.com gives null.
        if (Intrinsics.areEqual(domain, "google")) {
            return googleIconId(host);
        }
        return knownSiteIds.get(domain);
    }

    private final Integer googleIconId(String host) {
        return (StringsKt.startsWith(host, "google.", false) || StringsKt.startsWith(host, "www.google.", false) || StringsKt.startsWith(host, "m.google.", false) || StringsKt.startsWith(host, "accounts.google.", false))
                ? Integer.valueOf(FaviconDrawables.google) : null;
    }

    public final Integer resolveId(String host) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (StringsKt.isBlank(host)) {
            return null;
        }
        // Try the host itself, then drop its leading label each round.
        String subdomain = host;
        while (subdomain.length() > 0) {
            // Keys compare as exact strings, so different letter case or a trailing dot prevents a
            // match.
            Integer idByExactHost = getKnownDomains().get(subdomain);
            if (idByExactHost != null) {
                return idByExactHost;
            }
            String parentDomain = subdomain;
            int length = subdomain.length();
            int i = 0;
            // Finds the first '.' and sets parentDomain to the text before it. If there is no dot,
            // parentDomain stays the whole string.
            while (true) {
                if (i < length) {
                    char it = subdomain.charAt(i);
                    if ((it != '.' ? 1 : 0) == 0) {
                        parentDomain = subdomain.substring(0, i);
                        Intrinsics.checkNotNullExpressionValue(parentDomain, "this as java.lang.String…ing(startIndex, endIndex)");
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            // For "m.youtube.com", parentDomain is "m", and the two removePrefix calls leave
            // "youtube.com", which then hits. For a dotless host the result is empty and the outer
            // loop ends.
            subdomain = StringsKt.removePrefix(StringsKt.removePrefix(subdomain, parentDomain), ".");
        }
        // Reached only after every shorter suffix missed; it works on the full original host.
        return lookupSiteId(host);
    }

    /**
     * Builds the exact-host map. The Lazy calls it once.
     */
    static final class KnownDomains extends Lambda<Map<String, ? extends Integer>> implements Function0<Map<String, ? extends Integer>> {
        public static final KnownDomains INSTANCE = new KnownDomains();

        KnownDomains() {
            super(0);
        }

        @Override
        public final Map<String, Integer> invoke() {
            return MapsKt.mapOf(
                    TuplesKt.to("youtube.com", Integer.valueOf(FaviconDrawables.youtube)),
                    TuplesKt.to("opensea.io", Integer.valueOf(FaviconDrawables.opensea)),
                    TuplesKt.to("coinmarketcap.com", Integer.valueOf(FaviconDrawables.coinmarketcap)),
                    TuplesKt.to("messari.io", Integer.valueOf(FaviconDrawables.messari)),
                    TuplesKt.to("opera.dappradar.com", Integer.valueOf(FaviconDrawables.dappradar)),
                    TuplesKt.to("coindesk.com", Integer.valueOf(FaviconDrawables.coindesk)),
                    TuplesKt.to("y.at", Integer.valueOf(FaviconDrawables.yat)),
                    TuplesKt.to("aave.com", Integer.valueOf(FaviconDrawables.aave)));
        }
    }
}
