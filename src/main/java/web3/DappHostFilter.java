/*
 * Provides fixed Chain constants and two host lists for recognising dapp URLs. isNftHost and
 * isSolanaDappHost both pass a URL string to matchesHost. matchesHost parses the URL, takes its
 * host and checks it against the list, either exactly or as a subdomain, stopping at the first
 * hit. A URL without a host never matches, and the comparison is case-sensitive.
 */
package web3;

import android.net.Uri;

import com.opera.cryptobrowser.webapp.rpc.models.Chain;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Chain constants and host lists for matching dapp URLs.
 */
public final class DappHostFilter {

    /**
     * Each Chain is built from a long and an int. Only this one has a nonzero first argument; the
     * other five use 0 and differ by the second.
     */
    public static final Chain ethereumChain = new Chain(1L, 60);
    public static final Chain cosmosChain = new Chain(0L, 118);
    public static final Chain solanaChain = new Chain(0L, 501);
    public static final Chain elrondChain = new Chain(0L, 508);
    public static final Chain fioChain = new Chain(0L, 235);
    public static final Chain nearChain = new Chain(0L, 397);

    /**
     * Entries are compared against the parsed host, so they hold bare hosts without a scheme or
     * path.
     */
    private static final String[] nftHosts = new String[]{
        "adamantmine.com",
        "app.allbridge.io",
        "app.deversifi.com",
        "app.hop.exchange",
        "app.launchpool.xyz",
        "app.xwg.games",
        "beta.blockapescissors.com",
        "beta.curve.fi",
        "boredapeyachtclub.com",
        "bridge.roninchain.com",
        "bridge.umbria.network",
        "coinracer.io",
        "crazydefenseheroes.com",
        "cryptocars.me",
        "cryptoflowers.io",
        "cryptopioneers.co",
        "cryptounicorns.fun",
        "curve.fi",
        "dentedfeelsnft.com",
        "etherlambos.io",
        "foundation.app",
        "game.lordless.io",
        "guildfi.com",
        "hashelot.onrender.com",
        "knownorigin.io",
        "looksrare.org",
        "market.x.immutable.com",
        "marketplace.thetanarena.com",
        "matcha.xyz",
        "mcp3d.com",
        "metalink.com",
        "nft.gamestop.com",
        "niftychars.com",
        "opensea.io",
        "testnets.opensea.io",
        "phantomgalaxies.com",
        "play.mcp3d.com",
        "play.mydefipet.com",
        "play.pegaxy.io",
        "qorpo.world",
        "stake.lido.fi",
        "thedustland.com",
        "unstoppabledomains.com",
        "wolf.game",
        "www.binance.com",
        "www.cryptoblades.io",
        "www.kingofeth.com",
        "www.larvalabs.com",
        "www.mobox.io",
        "www.nagemon.com",
        "www.stateofthedapps.com",
        "www.thedustland.com",
        "www.vibehub.io",
        "www.voxels.com",
        "www.mintverse.com"
    };

    /**
     * opensea.io is in this list and in nftHosts, so its URLs pass both isNftHost and
     * isSolanaDappHost.
     */
    private static final String[] solanaHosts = new String[]{
        "app.saber.so",
        "tribeca.so",
        "projectlarix.com",
        "app.meanfi.com",
        "opensea.io",
        "rarible.com"
    };

    // Matches the listed host itself or any of its subdomains.
    private static boolean matchesHost(String[] hosts, String urlString) {
        // A string without a scheme, such as "opensea.io/x", parses as a relative path with no
        // host, so the method returns false.
        final String host = Uri.parse(urlString).getHost();
        if (host == null) return false;
        for (String host2Level : hosts) {
            // The leading dot blocks lookalikes: "notopensea.io" fails, while "pro.opensea.io"
            // ends with ".opensea.io" and passes. Case is kept, so "OpenSea.io" fails.
            if (Intrinsics.areEqual(host, host2Level)
                || StringsKt.endsWith(host, "." + host2Level, false)) {
                return true;
            }
        }
        return false;
    }

    public static Chain getEthereumChain() {
        return ethereumChain;
    }

    public static Chain getElrondChain() {
        return elrondChain;
    }

    public static Chain getFioChain() {
        return fioChain;
    }

    public static Chain getCosmosChain() {
        return cosmosChain;
    }

    public static Chain getNearChain() {
        return nearChain;
    }

    public static Chain getSolanaChain() {
        return solanaChain;
    }

    public static boolean isNftHost(String urlString) {
        return matchesHost(nftHosts, urlString);
    }

    public static boolean isSolanaDappHost(String urlString) {
        return matchesHost(solanaHosts, urlString);
    }
}
